/*
 * Contract for the presenter behind ForgetAccountView: a phone check and a user-list request, each
 * taking its request model and reporting to the view.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.ForgetAccountView;

public interface ForgetAccountPresenter extends BasePresenter<ForgetAccountView> {
    void checkPhone(CheckPhone.Request request);

    void getListUser(GetListUser.Request request);
}
