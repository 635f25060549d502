/*
 * Runs the server requests for the account-recovery screen. Each public method shows the loading
 * indicator, hands its request to a use case, and on reply hides the indicator and calls the view
 * method chosen by the response's result string. Exceptions go to showError instead. A reply can
 * arrive after the view has detached, so every entry point and every callback returns early when
 * getView() is null. Both use cases are built once in the constructor and stopped together in
 * stopUseCase.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckPhoneUsecase;
import com.fenvibex.appcore.usecases.Account.GetListUserUsecase;
import com.fenvibex.phone.account.presenters.ForgetAccountPresenter;
import com.fenvibex.phone.account.views.ForgetAccountView;

public class ForgetAccountPresenterImpl extends BasePresenterImpl<ForgetAccountView> implements ForgetAccountPresenter {
    /**
     * One instance of each use case is reused for every call this presenter makes.
     */
    CheckPhoneUsecase checkPhoneUsecase;
    GetListUserUsecase getListUserUsecase;

    public ForgetAccountPresenterImpl(ForgetAccountView view) {
        super(view);
        checkPhoneUsecase = new CheckPhoneUsecase();
        getListUserUsecase = new GetListUserUsecase();
    }

    @Override
    protected void stopUseCase() {
        checkPhoneUsecase.stop();
        getListUserUsecase.stop();
    }

    @Override
    public void checkPhone(CheckPhone.Request request) {
        // Returns before showing loading when no view is attached, so no request is sent without a
        // screen to receive it.
        if (getView() == null) return;
        getView().showLoading();
        checkPhoneUsecase.call(request, new ResponseCallback<CheckPhone.Response>() {
            @Override
            public void onSuccess(CheckPhone.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Codes other than "1", "0" and "6" match no case. For example, a result of "2"
                // only hides the loading indicator and calls nothing else on the view.
                switch (response.getContent().getResult()) {
                    case "1":
                        getView().dataCheckPhoneSuccess(response);
                        break;
                    case "0":
                        getView().dataCheckPhoneFail(response);
                        break;
                    case "6":
                        getView().dataCheckPhoneInvalid(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception ex) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(ex);
            }
        });
    }

    @Override
    public void getListUser(GetListUser.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        getListUserUsecase.call(request, new ResponseCallback<GetListUser.Response>() {
            @Override
            public void onSuccess(GetListUser.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Result "4" goes to dataGetListUserWait. A code outside the four listed hides the
                // indicator and calls no further view method.
                switch (response.getContent().getResult()) {
                    case "1": // thành công
                        getView().dataGetListUserSuccess(response);
                        break;
                    case "2": // lỗi
                        getView().dataGetListUserError(response);
                        break;
                    case "0": // số điện thoại không tồn tại
                        getView().dataGetListUserFail(response);
                        break;
                    case "4":
                        getView().dataGetListUserWait(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception ex) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(ex);
            }
        });
    }
}
