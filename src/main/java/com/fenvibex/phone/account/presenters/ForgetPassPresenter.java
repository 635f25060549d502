/*
 * Contract for the presenter behind ForgetPassView: check a phone number and request a
 * forgot-password code, each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.ForgetPassView;

public interface ForgetPassPresenter extends BasePresenter<ForgetPassView> {
    void checkPhone(CheckPhone.Request request);

    void getCode(GetCodeForgetPass.Request request);
}
