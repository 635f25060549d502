/*
 * Runs three server calls for the new-password screen: changing a forgotten password, signing in,
 * and requesting a code for another device. Each call shows loading, runs its use case, hides
 * loading, and then picks a view callback from the response's result string. Exceptions are passed
 * to showError. Every method and callback first checks getView() for null because replies can
 * arrive after the view has detached. Sign-in and code requests send unknown codes to their fail
 * callback, while a change-password reply with an unlisted code produces no view callback.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.ChangeForgotPassword;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.ChangeForgotPasswordUsecase;
import com.fenvibex.appcore.usecases.Account.GetCodeAnotherDeviceUsecase;
import com.fenvibex.appcore.usecases.Account.SignInUseCase;
import com.fenvibex.phone.account.presenters.ForgetNewPassPresenter;
import com.fenvibex.phone.account.views.ForgetNewPassView;

public class ForgetNewPassPresenterImpl extends BasePresenterImpl<ForgetNewPassView> implements ForgetNewPassPresenter {
    /**
     * One use case per operation, created in the constructor, reused across calls and stopped in
     * stopUseCase.
     */
    private ChangeForgotPasswordUsecase changePasswordUsecase;
    private SignInUseCase signInUseCase;
    private GetCodeAnotherDeviceUsecase getCodeAnotherDeviceUsecase;

    public ForgetNewPassPresenterImpl(ForgetNewPassView view) {
        super(view);
        changePasswordUsecase = new ChangeForgotPasswordUsecase();
        signInUseCase = new SignInUseCase();
        getCodeAnotherDeviceUsecase = new GetCodeAnotherDeviceUsecase();
    }

    @Override
    protected void stopUseCase() {
        signInUseCase.stop();
        getCodeAnotherDeviceUsecase.stop();
        changePasswordUsecase.stop();
    }

    @Override
    public void changeForgotPass(ChangeForgotPassword.Request request) {
        // Returns before showing loading when the view has detached, so no request is sent.
        if (getView() == null) return;
        getView().showLoading();
        changePasswordUsecase.call(request, new ResponseCallback<ChangeForgotPassword.Response>() {
            @Override
            public void onSuccess(ChangeForgotPassword.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Codes "0" and "2" both reach dataChangePassFail, so the view cannot tell them
                // apart from the callback alone. A code outside 1, 0, 2, 3 and 7, for example "5",
                // only hides the indicator.
                switch (response.getContent().getResult()) {
                    case "1":
                        getView().dataChangePassSuccess(response);
                        break;
                    case "0":
                        getView().dataChangePassFail(response);
                        break;
                    case "2": // lỗi hệ thống (lỗi khi change pass)
                        getView().dataChangePassFail(response);
                        break;
                    case "3": // la so dien thoai chua dang ki tai khoan
                        getView().dataChangePassUserNotSignup(response);
                        break;
                    case "7": // so dien thoai khong dung dinh dang
                        getView().dataChangePassInvalid(response);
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
    public void signIn(SignIn.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        signInUseCase.call(request, new ResponseCallback<SignIn.Response>() {
            @Override
            public void onSuccess(SignIn.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Six codes map to their own callbacks. The default sends anything else, for
                // example "9", to dataSignInFail, the same callback as "0".
                switch (response.getContent().getResult())
                {
                    case "1": // đăng nhập thành công
                        getView().dataSignInSuccess(response);
                        break;
                    case "2": // lỗi
                        getView().dataSignInError(response);
                        break;
                    case "0": // đăng nhập thất bại
                        getView().dataSignInFail(response);
                        break;
                    case "5": // đăng nhập trên thiết bị khác
                        getView().dataSignInAnotherDevice(response);
                        break;
                    case "4": // mật khẩu sai
                        getView().dataSignInPassWrong(response);
                        break;
                    case "3": // số điện thoại chưa đăng ký tài khoản
                        getView().dataSignInNotSignUp(response);
                        break;
                    default: getView().dataSignInFail(response);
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
    public void getCodeAnotherDevice(GetCodeAnotherDevice.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        getCodeAnotherDeviceUsecase.call(request, new ResponseCallback<GetCodeAnotherDevice.Response>() {
            @Override
            public void onSuccess(GetCodeAnotherDevice.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Result "4" goes to dataGetCodeWaitFail. Both "0" and any unlisted code end in
                // dataGetCodeFail.
                switch (response.getContent().getResult()) {
                    case "1":
                        getView().dataGetCodeSuccess(response);
                        break;
                    case "0":
                        getView().dataGetCodeFail(response);
                        break;
                    case "4":
                        getView().dataGetCodeWaitFail(response);
                        break;
                    default: getView().dataGetCodeFail(response);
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
