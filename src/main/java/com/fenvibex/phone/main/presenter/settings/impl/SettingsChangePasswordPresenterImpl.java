/*
 * Submits a password change with a loading indicator and turns the reply's result code into a
 * status string for the view. The codes map as follows: "1" to SUCCESSFUL, "4" to
 * WRONG_OLD_PASSWORD, "7" to ILLEGAL_PASSWORD, "0" to UNSUCCESSFUL and "2" to SYSTEM_ERROR. A
 * failed call hides the loading indicator and shows the exception instead.
 */
package com.fenvibex.phone.main.presenter.settings.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.ChangePassword;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.ChangePasswordUsecase;
import com.fenvibex.phone.main.presenter.settings.SettingsChangePasswordPresenter;
import com.fenvibex.phone.main.view.settings.SettingsChangePassView;

public class SettingsChangePasswordPresenterImpl extends BasePresenterImpl<SettingsChangePassView>
                                                implements SettingsChangePasswordPresenter {
    private ChangePasswordUsecase changePasswordUsecase;
    public SettingsChangePasswordPresenterImpl(SettingsChangePassView view) {
        super(view);
        changePasswordUsecase = new ChangePasswordUsecase();
    }

    @Override
    protected void stopUseCase() {
        changePasswordUsecase.stop();
    }

    @Override
    public void changePassword(ChangePassword.Request request) {
        // Nothing is sent without a view, because showLoading must be called on it first.
        if(getView() == null){
            return;
        }
        getView().showLoading();

        changePasswordUsecase.call(request, new ResponseCallback<ChangePassword.Response>() {
            @Override
            public void onSuccess(ChangePassword.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                Log.d(TAG, "onSuccess:  " + dataResponse);
                // The codes are checked one after another as strings. A code outside the five
                // listed, for example "3", matches no branch, so the view gets only hideLoading
                // and no status.
                if(dataResponse.getContent().getResult().equals("1")) {
                    getView().changePassword("SUCCESSFUL");
                }else if(dataResponse.getContent().getResult().equals("4")) {
                    getView().changePassword("WRONG_OLD_PASSWORD");
                }else if(dataResponse.getContent().getResult().equals("7")) {
                    getView().changePassword("ILLEGAL_PASSWORD");
                }else if(dataResponse.getContent().getResult().equals("0")) {
                    getView().changePassword("UNSUCCESSFUL");
                }else if(dataResponse.getContent().getResult().equals("2")) {
                    getView().changePassword("SYSTEM_ERROR");
                }
                // The loading indicator is hidden after the status call for every reply that gets
                // this far.
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null){
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });

    }

}
