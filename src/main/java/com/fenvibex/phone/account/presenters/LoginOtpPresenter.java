/*
 * Contract for the presenter behind LoginOtpView: check an entered code and request a code for
 * another device, each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.LoginOtpView;

public interface LoginOtpPresenter extends BasePresenter<LoginOtpView> {
    void checkCode(CheckCode.Request request);

    void getCodeAnotherDevice(GetCodeAnotherDevice.Request request);
}
