/*
 * Presenter for the main login screen, offering three requests: a validity check, sign-in, and a
 * request for a code when the account is used on another device. Each request follows one pattern:
 * return if no view, show loading, call the matching use case, and in the callback re-check the
 * view, hide loading, then map the string result code to a view method. The methods differ in how
 * they treat unknown codes: checkValid ignores them, while signIn and getCodeAnotherDevice send
 * them to their fail callbacks. Exceptions go to showError, and stopUseCase stops all three use
 * cases.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckValidUseCase;
import com.fenvibex.appcore.usecases.Account.GetCodeAnotherDeviceUsecase;
import com.fenvibex.appcore.usecases.Account.SignInUseCase;
import com.fenvibex.phone.account.presenters.LoginMainPresenter;
import com.fenvibex.phone.account.views.LoginMainView;

public class LoginMainPresenterImpl extends BasePresenterImpl<LoginMainView> implements LoginMainPresenter {

    /**
     * Private and created with the presenter; the three use cases are separate objects, so one
     * request can run while another is in progress.
     */
    private CheckValidUseCase checkValidUseCase = new CheckValidUseCase();
    private SignInUseCase signInUseCase = new SignInUseCase();
    private GetCodeAnotherDeviceUsecase getCodeAnotherDeviceUsecase = new GetCodeAnotherDeviceUsecase();

    public LoginMainPresenterImpl(LoginMainView view) {
        super(view);
    }

    @Override
    protected void stopUseCase() {
        checkValidUseCase.stop();
        signInUseCase.stop();
        getCodeAnotherDeviceUsecase.stop();

    }

    @Override
    public void checkValid(CheckValid.Request request) {
        // With no view attached the request is never sent, so no callback can arrive for it.
        if (getView() == null) return;
        getView().showLoading();
        checkValidUseCase.call(request, new ResponseCallback<CheckValid.Response>() {
            @Override
            public void onSuccess(CheckValid.Response response) {
                // The reply can arrive after the view is gone, so the view is checked again before
                // hideLoading.
                if (getView() == null) return;
                getView().hideLoading();
                // Only "0", "1" and "2" are handled with no default, so a result of "7" leaves the
                // view with loading hidden and no result call.
                switch (response.getContent().getResult()) {
                    case "0":
                        getView().dataCheckValidFail(response);
                        break;
                    //Check success
                    case "1":
                        getView().dataCheckValidSuccess(response);
                        break;
                    case "2":
                        getView().datacheckValidInvalid(response);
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

    @Override
    public void signIn(SignIn.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        signInUseCase.call(request, new ResponseCallback<SignIn.Response>() {
            @Override
            public void onSuccess(SignIn.Response response) {
                // Guards the reply handling in the same way as checkValid.
                if (getView() == null) return;
                getView().hideLoading();
                switch (response.getContent().getResult()) {
                    //Login Fail
                    case "0":
                        getView().dataSignInFail(response);
                        break;
                    //Login success
                    case "1":
                        getView().dataSignInSuccess(response);
                        break;
                    case "2":
                        getView().dataSignInError(response);
                        break;
                    case "3":
                        getView().dataSignInNotSignUp(response);
                        break;
                    case "4":
                        getView().dataSignInPassWrong(response);
                        break;
                    case "5":
                        getView().dataSignInAnotherDevice(response);
                        break;
                    // Any code outside "0" to "5" is treated as a sign-in failure; for example "7"
                    // reaches dataSignInFail, while the same "7" from checkValid reaches no view
                    // method.
                    default:
                        getView().dataSignInFail(response);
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

    @Override
    public void getCodeAnotherDevice(GetCodeAnotherDevice.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        getCodeAnotherDeviceUsecase.call(request, new ResponseCallback<GetCodeAnotherDevice.Response>() {
            @Override
            public void onSuccess(GetCodeAnotherDevice.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Only "0", "1" and "4" have their own cases; codes such as "2" or "3" fall to the
                // default and reach dataGetCodeFail like "0".
                switch (response.getContent().getResult()) {
                    case "0":
                        getView().dataGetCodeFail(response);
                        break;
                    case "1":
                        getView().dataGetCodeSuccess(response);
                        break;
                    case "4":
                        getView().dataGetCodeWaitFail(response);
                        break;

                    default:
                        getView().dataGetCodeFail(response);
                        break;

                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures skip the switch; loading is hidden before the error is shown.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);

            }
        });
    }
}
