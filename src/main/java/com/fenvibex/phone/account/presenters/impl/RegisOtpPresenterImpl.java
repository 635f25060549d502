/*
 * Drives the OTP step of registration. Each of the three public methods shows a loading indicator
 * on the attached view, runs one use case asynchronously through a ResponseCallback, then hides
 * the indicator and maps the server's string result code to a matching view method. Failures
 * reported by a use case go to showError instead. The three use cases are created once in the
 * constructor and kept for the presenter's lifetime, and stopUseCase stops all of them together.
 * Nothing here stops a second request from starting while an earlier one is still pending.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.models.account.Register;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckCodeUsecase;
import com.fenvibex.appcore.usecases.Account.GetCodeUsecase;
import com.fenvibex.appcore.usecases.Account.RegisterUsecase;
import com.fenvibex.phone.account.presenters.RegisOtpPresenter;
import com.fenvibex.phone.account.views.RegisOtpView;

public class RegisOtpPresenterImpl extends BasePresenterImpl<RegisOtpView> implements RegisOtpPresenter {
    /**
     * Each use case instance is reused for every call of its method rather than created per
     * request.
     */
    private CheckCodeUsecase checkCodeUseCase;
    private RegisterUsecase registerUsecase;
    private GetCodeUsecase getCodeUsecase;

    public RegisOtpPresenterImpl(RegisOtpView view) {
        super(view);
        checkCodeUseCase = new CheckCodeUsecase();
        registerUsecase = new RegisterUsecase();
        getCodeUsecase = new GetCodeUsecase();


    }

    /**
     * Hook from BasePresenterImpl that stops every use case field, so a use case added to this
     * class also needs a matching stop() call here.
     */
    @Override
    protected void stopUseCase() {
        checkCodeUseCase.stop();
        registerUsecase.stop();
        getCodeUsecase.stop();
    }

    @Override
    public void checkCode(CheckCode.Request request) {
        // With no attached view there is nowhere to show a result, so the request is not sent at
        // all.
        if (getView() == null) return;

        getView().showLoading();

        checkCodeUseCase.call(request, new ResponseCallback<CheckCode.Response>() {
            @Override
            public void onSuccess(CheckCode.Response response) {
                // getView() is read again because the response arrives later and the view may be
                // gone by then; hideLoading runs before the dispatch so the indicator is cleared
                // for every code.
                if (getView() == null) return;

                getView().hideLoading();
                // Result codes are strings: "1" is success, "0" is fail and "2" is error; any
                // other value only hides the loading indicator and calls no result method, so the
                // screen stays as it was.
                switch (response.getContent().getResult()){
                    case "1":
                        getView().datacheckCodeSuccess(response);
                        break;
                    case "0":
                        getView().dataCheckCodeFail(response);
                        break;
                    case "2":
                        getView().dataCheckCodeError(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Failures from the use case carry no result code, so they take the generic
                // showError path instead of a dataCheckCode method.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }

    @Override
    public void register(Register.Request request) {
        if (getView() == null) return;

        getView().showLoading();

        registerUsecase.call(request, new ResponseCallback<Register.Response>() {
            @Override
            public void onSuccess(Register.Response response) {
                if (getView() == null) return;

                getView().hideLoading();
                // Seven codes map to seven view methods; "6" and any other unlisted code call
                // none, so a result of "6" just hides the loading indicator.
                switch (response.getContent().getResult()){
                    case "1":
                        getView().dataRegisterSuccess(response);
                        break;
                    case "0":
                        getView().dataRegisterFail(response);
                        break;
                    case "2":
                        getView().dataRegisterError(response);
                        break;
                    case "3":
                        getView().dataRegisterFullUser(response);
                        break;
                    case "4":
                        getView().dataRegisterCodeWrong(response);
                        break;
                    case "5":
                        getView().dataRegisterUserExit(response);
                        break;
                    case "7":
                        getView().dataRegisterPassWrong(response);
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
                // Unlike the other two switches, this one has a default: "0", "2" and any unknown
                // code such as "9" all reach dataGetCodeFail, so the view always receives one
                // result call.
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
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }
}
