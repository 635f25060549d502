/*
 * Presenter for a one-time-code screen: it sends a code check or a new code request through its
 * own use-case objects and turns each reply into one view call. Both public methods run the same
 * way: return if there is no view, show loading, call the use case with an anonymous callback,
 * then on the reply check the view again, hide loading and branch on the string result code in the
 * response content. Failures reach onFailure and go to showError instead of the switch. Both use
 * cases are created with the presenter and stopped together in stopUseCase.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckCodeUsecase;
import com.fenvibex.appcore.usecases.Account.GetCodeForgetPassUsecase;
import com.fenvibex.phone.account.presenters.ForgetPassOtpPresenter;
import com.fenvibex.phone.account.views.ForgetPassOtpView;

public class ForgetPassOtpPresenterImpl extends BasePresenterImpl<ForgetPassOtpView> implements ForgetPassOtpPresenter {

    /**
     * Created once for each presenter and reused for every checkCode call; stopUseCase stops it
     * together with the code-request use case.
     */
    CheckCodeUsecase checkCodeUsecase = new CheckCodeUsecase();
    GetCodeForgetPassUsecase getCodeForgetPassUsecase = new GetCodeForgetPassUsecase();


    public ForgetPassOtpPresenterImpl(ForgetPassOtpView view) {
        super(view);
    }

    @Override
    protected void stopUseCase() {
        getCodeForgetPassUsecase.stop();
        checkCodeUsecase.stop();
    }

    @Override
    public void checkCode(CheckCode.Request request) {
        // With no view the method returns before showLoading, so the use case is not called at
        // all.
        if (getView() == null) return;
        getView().showLoading();
        checkCodeUsecase.call(request, new ResponseCallback<CheckCode.Response>() {
            @Override
            public void onSuccess(CheckCode.Response response) {
                // The view may be gone by the time the reply arrives, so it is checked again
                // before any view call.
                if (getView() == null) return;
                getView().hideLoading();

                // Codes are compared as strings; a result such as "3" matches no case, so the view
                // gets only hideLoading and no result callback.
                switch (response.getContent().getResult()) {
                    case "0":
                        getView().dataCheckCodeFail(response);
                        break;
                    //Check success
                    case "1":
                        getView().datacheckCodeSuccess(response);
                        break;
                    //Check fail
                    case "2":
                        getView().dataCheckCodeError(response);
                        break;

                }
            }

            @Override
            public void onFailure(Exception e) {
                // Loading is hidden before the error is shown, so the indicator does not stay up
                // behind the error.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void getCode(GetCodeForgetPass.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        getCodeForgetPassUsecase.call(request, new ResponseCallback<GetCodeForgetPass.Response>() {
            @Override
            public void onSuccess(GetCodeForgetPass.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Codes "0" to "6" are all handled; "0" and "2" both go to dataGetCodeFail, and
                // any other value leaves the view with loading hidden and nothing else.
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
