/*
 * Contract for the presenter behind RegisOtpView, with three requests: check an entered code,
 * request a new code, and register, each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.models.account.Register;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.RegisOtpView;

public interface RegisOtpPresenter extends BasePresenter<RegisOtpView> {

    void checkCode(CheckCode.Request request);

    void getCode(GetCode.Request request);

    void register(Register.Request request);
}
