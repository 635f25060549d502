/*
 * Callbacks for the account-recovery screen. A phone check has three outcomes and a user-list
 * request has four, and each callback gets the server response. ForgetAccountViewImpl sends the
 * list request only after a phone check succeeds.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.views.BaseView;

public interface ForgetAccountView extends BaseView{
    void dataCheckPhoneSuccess(CheckPhone.Response response);
    void dataCheckPhoneFail(CheckPhone.Response response);
    void dataCheckPhoneInvalid(CheckPhone.Response response);
    void dataGetListUserSuccess(GetListUser.Response response);
    void dataGetListUserFail(GetListUser.Response response);
    void dataGetListUserError(GetListUser.Response response);
    void dataGetListUserWait(GetListUser.Response response);
}
