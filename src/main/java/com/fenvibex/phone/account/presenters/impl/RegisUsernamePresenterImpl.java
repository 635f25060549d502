/*
 * Drives the username step of registration. checkValid and getCode each show loading, run their
 * use case asynchronously, then hide loading and dispatch on the string result code, calling
 * showError if the use case fails. The two use cases are created in the constructor and stopped
 * together in stopUseCase. The getCode result mapping repeats the one in the OTP presenter, so the
 * two copies have to be edited together to keep them in step.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckValidUseCase;
import com.fenvibex.appcore.usecases.Account.GetCodeUsecase;
import com.fenvibex.phone.account.presenters.RegisUsernamePresenter;
import com.fenvibex.phone.account.views.RegisUsernameView;

public class RegisUsernamePresenterImpl extends BasePresenterImpl<RegisUsernameView> implements RegisUsernamePresenter {
    private CheckValidUseCase checkValidUseCase;
    private GetCodeUsecase getCodeUsecase;

    public RegisUsernamePresenterImpl(RegisUsernameView view) {
        super(view);
        checkValidUseCase = new CheckValidUseCase();
        getCodeUsecase = new GetCodeUsecase();
    }

    /**
     * Must stop both use case fields; a use case added to this class also needs a stop() call
     * here.
     */
    @Override
    protected void stopUseCase() {
        checkValidUseCase.stop();
        getCodeUsecase.stop();
    }

    @Override
    public void checkValid(CheckValid.Request request) {
        // An absent view means the request is never sent and loading is never shown.
        if (getView() == null) return;

        getView().showLoading();

        checkValidUseCase.call(request, new ResponseCallback<CheckValid.Response>() {
            @Override
            public void onSuccess(CheckValid.Response response) {
                // The view is checked again when the response arrives, since it may be gone by
                // then.
                if (getView() == null) return;

                getView().hideLoading();
                // Here "3" has its own meaning with datacheckValidInvalid, unlike getCode, where
                // "3" is the full-user case; any other code only hides the loading indicator.
                switch (response.getContent().getResult()){
                    case "1":
                        getView().datacheckValidSuccess(response);
                        break;
                    case "0":
                        getView().datacheckValidFail(response);
                        break;
                    case "3":
                        getView().datacheckValidInvalid(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }

    @Override
    public void getCode(GetCode.Request request) {
        if (getView() == null) return;

        getView().showLoading();

        getCodeUsecase.call(request, new ResponseCallback<GetCode.Response>() {
            @Override
            public void onSuccess(GetCode.Response response) {
                if (getView() == null) return;

                getView().hideLoading();
                // "2", "0" and every unlisted code end in dataGetCodeFail, so a result of "5", for
                // example, is reported as a failure rather than ignored.
                switch (response.getContent().getResult()){
                    case "1":
                        getView().dataGetCodeSuccess(response);
                        break;
                    case "2":
                        getView().dataGetCodeFail(response);
                        break;
                    case "3":
                        getView().dataGetCodeFullUser(response);
                        break;
                    case "4":
                        getView().dataGetCodeWait(response);
                        break;
                    case "7":
                        getView().dataGetCodePassWrong(response);
                        break;
                    case "0":
                    default:
                        getView().dataGetCodeFail(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Failures bypass the result codes and reach showError once the loading indicator
                // is hidden.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }
}
