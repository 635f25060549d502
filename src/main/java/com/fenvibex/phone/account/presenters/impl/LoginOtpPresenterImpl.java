/*
 * Presenter for a login code screen: it checks an entered code and can request a new code for
 * another-device login, each through a use case it creates itself. Both methods return early when
 * no view is attached, show loading, and on the reply check the view again and hide loading before
 * mapping the string result code to a view method. checkCode ignores codes outside "0" to "2",
 * while getCodeAnotherDevice sends unknown codes to dataGetCodeFail. Exceptions go to showError,
 * and stopUseCase stops both use cases.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckCodeUsecase;
import com.fenvibex.appcore.usecases.Account.GetCodeAnotherDeviceUsecase;
import com.fenvibex.phone.account.presenters.LoginOtpPresenter;
import com.fenvibex.phone.account.views.LoginOtpView;

public class LoginOtpPresenterImpl extends BasePresenterImpl<LoginOtpView> implements LoginOtpPresenter {

    /**
     * Private and created with the presenter, so each presenter has its own code-check use case.
     */
    private CheckCodeUsecase checkCodeUseCase = new CheckCodeUsecase();
    private GetCodeAnotherDeviceUsecase getCodeAnotherDeviceUsecase = new GetCodeAnotherDeviceUsecase();

    public LoginOtpPresenterImpl(LoginOtpView view) {
        super(view);
    }

    @Override
    protected void stopUseCase() {
        checkCodeUseCase.stop();
        getCodeAnotherDeviceUsecase.stop();
    }

    @Override
    public void checkCode(CheckCode.Request request) {
        // Without a view, neither showLoading nor the use case runs.
        if (getView() == null) return;
        getView().showLoading();
        checkCodeUseCase.call(request, new ResponseCallback<CheckCode.Response>() {
            @Override
            public void onSuccess(CheckCode.Response response) {
                // The view may have been removed while the check was running, so it is checked
                // again here.
                if (getView() == null) return;
                getView().hideLoading();

                // A code other than "0", "1" or "2" matches no case; the view is left with loading
                // hidden and no result call.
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
                // Loading is hidden before showError so the indicator does not stay up.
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
                // "4" has its own wait callback; "0" and every code without a case, such as "2",
                // go to dataGetCodeFail.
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
                // Exceptions skip the result mapping and go straight to showError after loading is
                // hidden.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);

            }
        });
    }
}
