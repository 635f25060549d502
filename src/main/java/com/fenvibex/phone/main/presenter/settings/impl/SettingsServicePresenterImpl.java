/*
 * Loads the service image list with a loading indicator around the call. Result "1" passes the
 * content's items to showListImage, and any other result shows the generic Error.SERVER_ERROR. The
 * loading indicator is hidden afterwards in both cases. A failed call hides the loading indicator
 * first and then shows the exception. Replies that arrive with no view are ignored.
 */
package com.fenvibex.phone.main.presenter.settings.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.settings.SettingsServiceUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.settings.SettingsServicePresenter;
import com.fenvibex.phone.main.view.settings.SettingsServiceView;

public class SettingsServicePresenterImpl extends BasePresenterImpl<SettingsServiceView>
                                            implements SettingsServicePresenter {
    private SettingsServiceUseCase settingsServiceUseCase;
    public SettingsServicePresenterImpl(SettingsServiceView view) {
        super(view);
        settingsServiceUseCase = new SettingsServiceUseCase();
    }

    @Override
    protected void stopUseCase() {
        settingsServiceUseCase.stop();
    }

    @Override
    public void getListImage(SettingServiceFPT.Request request) {
        // With no view, the request is not sent, because showLoading must run on it first.
        if(getView() == null) {
            return;
        }
        getView().showLoading();

        settingsServiceUseCase.call(request, new ResponseCallback<SettingServiceFPT.Response>() {
            @Override
            public void onSuccess(SettingServiceFPT.Response dataResponse) {
                if(getView() == null) {
                    return;
                }
                // For result "1" the items are logged under the "TESTING" tag before they are
                // shown. Nothing is logged for other result codes.
                if(dataResponse.getContent().getResult().equals("1")) {
                    Log.d("TESTING", "onSuccess:  .." + dataResponse.getContent().getItem());
                    getView().showListImage(dataResponse.getContent().getItem());
                }else {
                    getView().showError(Error.SERVER_ERROR);
                }
                // Runs after either branch, so the loading indicator ends whether the list or the
                // error was shown.
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }
}
