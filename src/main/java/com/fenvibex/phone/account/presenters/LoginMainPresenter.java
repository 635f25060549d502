/*
 * Contract for the presenter behind LoginMainView, offering three requests, a validity check,
 * sign-in, and a code for another device, each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.LoginMainView;

public interface LoginMainPresenter extends BasePresenter<LoginMainView> {

    void checkValid(CheckValid.Request request);
    void signIn(SignIn.Request request);
    void getCodeAnotherDevice(GetCodeAnotherDevice.Request request);
}
