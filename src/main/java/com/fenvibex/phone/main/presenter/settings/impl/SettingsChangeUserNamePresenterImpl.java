/*
 * Submits a user-name change with a loading indicator and reduces the reply to one of two status
 * strings for the view. Result "1" yields SUCCESSFUL and every other result yields FAIL, after
 * which the loading indicator is hidden. A failed call hides the loading indicator and shows the
 * exception. Without a view, no request is sent.
 */
package com.fenvibex.phone.main.presenter.settings.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.account.ChangeUserName;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Account.ChangeUserNameUsecase;
import com.fenvibex.phone.main.presenter.settings.SettingsChangeUserNamePresenter;
import com.fenvibex.phone.main.view.settings.SettingsChangeUserNameView;

public class SettingsChangeUserNamePresenterImpl extends BasePresenterImpl<SettingsChangeUserNameView>
                                                implements SettingsChangeUserNamePresenter {
    private ChangeUserNameUsecase changeUserNameUsecase;
    public SettingsChangeUserNamePresenterImpl(SettingsChangeUserNameView view) {
        super(view);
        changeUserNameUsecase = new ChangeUserNameUsecase();
    }

    @Override
    protected void stopUseCase() {
        changeUserNameUsecase.stop();
    }

    @Override
    public void changeUserName(ChangeUserName.Request request) {
        if(getView() == null){
            return;
        }
        getView().showLoading();
        changeUserNameUsecase.call(request, new ResponseCallback<ChangeUserName.Response>() {
            @Override
            public void onSuccess(ChangeUserName.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                Log.d(TAG, "onSuccess:  " + dataResponse);
                // Every code other than "1", such as "0" or "4", collapses into FAIL, so each
                // reply that reaches this point gives the view exactly one status.
                if(dataResponse.getContent().getResult().equals("1")) {
                    getView().changeUserName("SUCCESSFUL");
                }else {
                    getView().changeUserName("FAIL");
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null){
                    return;
                }
                // The loading indicator is hidden before the error is shown, as on the success
                // path, which also ends with hideLoading.
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }
}
