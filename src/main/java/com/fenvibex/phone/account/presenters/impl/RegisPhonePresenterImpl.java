/*
 * Drives the phone-number step of registration. checkPhone and getListUser each show loading on
 * the view, run their use case asynchronously, then hide loading and route the server's string
 * result code to a view method, while failures go to showError. Both use cases are built in the
 * constructor and stopped together in stopUseCase. On success, checkPhone also branches on the
 * total returned with the response.
 */
package com.fenvibex.phone.account.presenters.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckPhoneUsecase;
import com.fenvibex.appcore.usecases.Account.GetListUserUsecase;
import com.fenvibex.phone.account.presenters.RegisPhonePresenter;
import com.fenvibex.phone.account.views.RegisPhoneView;

public class RegisPhonePresenterImpl extends BasePresenterImpl<RegisPhoneView> implements RegisPhonePresenter {
    /**
     * Created once in the constructor and reused for every request; stopUseCase has to stop each
     * one.
     */
    CheckPhoneUsecase checkPhoneUsecase;
    GetListUserUsecase getListUserUsecase;

    public RegisPhonePresenterImpl(RegisPhoneView view) {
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
        // No request is sent when no view is attached, since there would be nowhere to show the
        // result.
        if (getView() == null) return;

        getView().showLoading();

        checkPhoneUsecase.call(request, new ResponseCallback<CheckPhone.Response>() {
            @Override
            public void onSuccess(CheckPhone.Response response) {
                if (getView() == null) return;

                getView().hideLoading();
                switch (response.getContent().getResult()){
                    case "1":
                        // The total is converted with Integer.valueOf and compared with zero: a
                        // total of 0 calls dataCheckPhoneSuccessFirst, and a total of 2 calls
                        // dataCheckPhoneSuccess.
                        if(Integer.valueOf(response.getContent().getTotal()) > 0){
                            getView().dataCheckPhoneSuccess(response);
                        }else {
                            getView().dataCheckPhoneSuccessFirst(response);
                        }

                        break;
                    case "0":
                        getView().dataCheckPhoneFail(response);
                        break;
                    // Code "6" gets its own view method; codes not listed here only clear the
                    // loading indicator.
                    case "6":
                        getView().dataCheckPhoneInvalid(response);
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
    public void getListUser(GetListUser.Request request) {
        if (getView() == null) return;

        getView().showLoading();

        getListUserUsecase.call(request, new ResponseCallback<GetListUser.Response>() {
            @Override
            public void onSuccess(GetListUser.Response response) {
                if (getView() == null) return;

                getView().hideLoading();
                // Code "4" goes to a separate wait method rather than the fail path; unlisted
                // codes, such as "3", call no view method.
                switch (response.getContent().getResult()){
                    case "1":
                        getView().dataGetListUserSuccess(response);
                        break;
                    case "0":
                        getView().dataGetListUserFail(response);
                        break;
                    case "2":
                        getView().dataGetListUserError(response);
                        break;
                    case "4":
                        getView().dataGetListUserWait(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Errors from the use case skip the result-code mapping entirely and are shown
                // through showError.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }
}
