/*
 * Contract for the presenter behind ForgetPassOtpView: check an entered code and request a
 * forgot-password code, each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.ForgetPassOtpView;

public interface ForgetPassOtpPresenter extends BasePresenter<ForgetPassOtpView> {

    void checkCode(CheckCode.Request request);

    void getCode(GetCodeForgetPass.Request request);

}
