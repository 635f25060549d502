/*
 * Checks a password by filling the caller's CheckValid request and sending it. The request gets
 * the phone and user name from Information.getInstance(), the type "2" and the given password. A
 * reply result of "1" becomes VALID for the view, and anything else becomes INVALID. Failures show
 * the exception. No loading indicator is shown. The request is sent even when no view is attached,
 * and the reply is then dropped.
 */
package com.fenvibex.phone.main.presenter.settings.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.CheckValidUseCase;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.phone.main.presenter.settings.SettingsCheckValidPasswordPresenter;
import com.fenvibex.phone.main.view.settings.SettingsCheckPasswordView;

public class SettingsCheckValidPasswordImpl extends BasePresenterImpl<SettingsCheckPasswordView> implements SettingsCheckValidPasswordPresenter {
    private CheckValidUseCase checkValidUseCase;
    public SettingsCheckValidPasswordImpl(SettingsCheckPasswordView view) {
        super(view);
        checkValidUseCase = new CheckValidUseCase();
    }

    @Override
    protected void stopUseCase() {
        checkValidUseCase.stop();
    }

    @Override
    public void checkValid(CheckValid.Request request, String password) {
        // These setters overwrite whatever the caller put in these four fields, so the passed
        // request only needs to exist. The phone and user name are read from
        // Information.getInstance() at call time.
        request.setPhone(Information.getInstance().getPhone());
        request.setUsername(Information.getInstance().getUsername());
        request.setType("2");
        request.setPassword(password);
        checkValidUseCase.call(request, new ResponseCallback<CheckValid.Response>() {
            @Override
            public void onSuccess(CheckValid.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                if(dataResponse.getContent().getResult().equals("1")) {
                    getView().checkValidOldPassword("VALID");
                }else{
                    getView().checkValidOldPassword("INVALID");
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null){
                    return;
                }
                getView().showError(e);
            }
        });
    }
}
