/*
 * Presenter for a password-recovery screen that checks a phone and requests a recovery code, each
 * through its own use case, and maps the string result code of each reply to one view method. Each
 * public method skips work when no view is attached, shows loading, and calls its use case with an
 * anonymous callback that checks the view again and hides loading before branching. Nothing in
 * this class requires checkPhone to run before getCode. Exceptions from either use case go to
 * showError, and stopUseCase stops both use cases.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckPhoneUsecase;
import com.fenvibex.appcore.usecases.Account.GetCodeForgetPassUsecase;
import com.fenvibex.phone.account.presenters.ForgetPassPresenter;
import com.fenvibex.phone.account.views.ForgetPassView;

public class ForgetPassPresenterImpl extends BasePresenterImpl<ForgetPassView> implements ForgetPassPresenter {

    /**
     * Package-private and created with the presenter, so each presenter instance has its own
     * phone-check use case.
     */
    CheckPhoneUsecase checkPhoneUsecase =  new CheckPhoneUsecase();
    GetCodeForgetPassUsecase getCodeForgetPassUsecase = new GetCodeForgetPassUsecase();

    public ForgetPassPresenterImpl(ForgetPassView view) {
        super(view);
    }

    @Override
    protected void stopUseCase() {
        checkPhoneUsecase.stop();
        getCodeForgetPassUsecase.stop();
    }

    @Override
    public void checkPhone(CheckPhone.Request request) {
        // Without a view no request is sent and showLoading is not called.
        if (getView() == null) return;
        getView().showLoading();
        checkPhoneUsecase.call(request, new ResponseCallback<CheckPhone.Response>() {
            @Override
            public void onSuccess(CheckPhone.Response response) {
                // Guards against a view that was removed while the request was running.
                if (getView() == null) return ;
                getView().hideLoading();
                // Only "0", "1" and "6" are handled; a reply with "2" matches nothing, so the view
                // only has loading hidden.
                switch (response.getContent().getResult()) {
                    case "0":
                        getView().dataCheckPhoneFail(response);
                        break;
                    //Check success
                    case "1":
                        getView().dataCheckPhoneSuccess(response);
                        break;
                    case "6":
                        getView().dataCheckPhoneInvalid(response);
                        break;

                }

            }

            @Override
            public void onFailure(Exception e) {
                // Errors skip the result switch; hideLoading comes first so the view does not stay
                // in the loading state.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void getCode(GetCodeForgetPass.Request request) {
        if(getView() == null) return;
        getView().showLoading();
        getCodeForgetPassUsecase.call(request, new ResponseCallback<GetCodeForgetPass.Response>() {
            @Override
            public void onSuccess(GetCodeForgetPass.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // The mapping matches getCode in the OTP presenter: "0" and "2" both reach
                // dataGetCodeFail, and codes outside "0" to "6" get no result call.
                switch (response.getContent().getResult()) {
                    case "0":
                        getView().dataGetCodeFail(response);
                        break;
                    //Check success
                    case "1":
                        getView().dataGetCodeSuccess(response);
                        break;
                    //Check fail
                    case "2":
                        getView().dataGetCodeFail(response);
                        break;

                    case "3":
                        getView().dataGetCodeUserNotSigup(response);
                        break;

                    case "4":
                        getView().dataGetCodeWait(response);
                        break;

                    case "5":
                        getView().dataGetCodePhoneNotSignup(response);
                        break;
                    case "6":
                        getView().dataGetCodePhoneInvalid(response);
                        break;

                }

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });

    }
}
