/*
 * Callbacks for setting a new password after it was forgotten: four outcomes of the password
 * change, six of a sign-in and three of a GetCodeAnotherDevice request. The sign-in and get-code
 * methods have the same signatures as those in LoginMainView, so a class implementing both
 * interfaces needs only one method for each.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.ChangeForgotPassword;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.views.BaseView;

public interface ForgetNewPassView extends BaseView{
    void dataChangePassSuccess(ChangeForgotPassword.Response response);
    void dataChangePassFail(ChangeForgotPassword.Response response);
    void dataChangePassInvalid(ChangeForgotPassword.Response response);
    void dataChangePassUserNotSignup(ChangeForgotPassword.Response response);
    void dataSignInSuccess(SignIn.Response response);
    void dataSignInFail(SignIn.Response response);
    void dataSignInPassWrong(SignIn.Response response);
    void dataSignInNotSignUp(SignIn.Response response);
    void dataSignInError(SignIn.Response response);
    void dataSignInAnotherDevice(SignIn.Response response);
    void dataGetCodeSuccess(GetCodeAnotherDevice.Response response);
    void dataGetCodeFail(GetCodeAnotherDevice.Response response);
    void dataGetCodeWaitFail(GetCodeAnotherDevice.Response response);
}
