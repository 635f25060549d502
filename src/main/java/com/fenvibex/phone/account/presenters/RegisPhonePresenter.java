/*
 * Contract for the presenter behind RegisPhoneView: check a phone number and fetch a user list,
 * each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.RegisPhoneView;

public interface RegisPhonePresenter extends BasePresenter<RegisPhoneView> {
    void checkPhone(CheckPhone.Request request);

    void getListUser(GetListUser.Request request);
}
