/*
 * Callbacks for the registration phone screen. They match ForgetAccountView's seven methods and
 * add dataCheckPhoneSuccessFirst, a second success case for the phone check.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.views.BaseView;

public interface RegisPhoneView extends BaseView {
    void dataCheckPhoneSuccess(CheckPhone.Response response);
    void dataCheckPhoneSuccessFirst(CheckPhone.Response response);
    void dataCheckPhoneFail(CheckPhone.Response response);
    void dataCheckPhoneInvalid(CheckPhone.Response response);
    void dataGetListUserSuccess(GetListUser.Response response);
    void dataGetListUserFail(GetListUser.Response response);
    void dataGetListUserError(GetListUser.Response response);
    void dataGetListUserWait(GetListUser.Response response);
}
