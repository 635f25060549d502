/*
 * Callbacks for the main sign-in screen: six sign-in outcomes, three from a CheckValid request and
 * three from a GetCodeAnotherDevice request.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.views.BaseView;

public interface LoginMainView  extends BaseView{
    void dataSignInSuccess(SignIn.Response response);
    void dataSignInFail(SignIn.Response response);
    void dataSignInPassWrong(SignIn.Response response);
    void dataSignInNotSignUp(SignIn.Response response);
    void dataSignInError(SignIn.Response response);
    void dataSignInAnotherDevice(SignIn.Response response);
    void dataCheckValidSuccess(CheckValid.Response  response);
    void dataCheckValidFail(CheckValid.Response  response);
    /**
     * Written with a lower-case c, unlike the two methods above, so implementers must match this
     * exact spelling.
     */
    void datacheckValidInvalid(CheckValid.Response  response);
    void dataGetCodeSuccess(GetCodeAnotherDevice.Response response);
    void dataGetCodeFail(GetCodeAnotherDevice.Response response);
    void dataGetCodeWaitFail(GetCodeAnotherDevice.Response response);

}
