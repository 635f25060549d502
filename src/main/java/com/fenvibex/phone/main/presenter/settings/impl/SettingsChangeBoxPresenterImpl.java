/*
 * Renames the box by sending a push command and shows a loading indicator until the reply arrives.
 * On error code "0", the view receives the box name taken from the original request, not from the
 * response. Other codes only hide the loading indicator. A transport failure hides the loading
 * indicator and shows the exception. Replies are dropped when the view is null.
 */
package com.fenvibex.phone.main.presenter.settings.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.phone.main.presenter.settings.SettingsChangeBoxPresenter;
import com.fenvibex.phone.main.view.settings.SettingsChangeBoxView;

public class SettingsChangeBoxPresenterImpl extends BasePresenterImpl<SettingsChangeBoxView>
                                                implements SettingsChangeBoxPresenter {
    private PushCommandUseCase pushCommandUseCase;
    public SettingsChangeBoxPresenterImpl(SettingsChangeBoxView view) {
        super(view);
        pushCommandUseCase = new PushCommandUseCase();
    }

    @Override
    protected void stopUseCase() {
        pushCommandUseCase.stop();
    }

    @Override
    public void changeBoxName(PushCommand.Request request) {
        // Without a view there is nothing to show loading on, so the command is not sent.
        if(getView() == null) {
            return;
        }
        getView().showLoading();
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                Log.d(TAG, "onSuccess:  " + dataResponse);
                // The new name comes from the request captured by this callback, so the view
                // changes only after the server accepts it with "0". A code such as "1" keeps the
                // old name and shows no error.
                if(dataResponse.getErrCode().equals("0")) {
                    getView().changeBoxName(request.getBoxName());
                }
                // Every successful reply reaches hideLoading, whatever its error code, and it runs
                // after any name update.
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
