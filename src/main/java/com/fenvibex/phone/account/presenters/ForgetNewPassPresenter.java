/*
 * Contract for the presenter behind ForgetNewPassView, with three requests: change a forgotten
 * password, sign in, and get a code for another device. Each result is passed back to the view.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.ChangeForgotPassword;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.ForgetNewPassView;

public interface ForgetNewPassPresenter extends BasePresenter<ForgetNewPassView> {
    void getCodeAnotherDevice(GetCodeAnotherDevice.Request request);

    void signIn(SignIn.Request request);

    void changeForgotPass(ChangeForgotPassword.Request request);
}
