/*
 * Sends a push command through one use case and reports only problems back to the remote view, so
 * an error code of "0" leads to no view call at all. Both callbacks drop the reply when getView()
 * is null. A failed mute command calls setMuteError before the general error is shown. Both detach
 * and stopUseCase stop the same use case.
 */
package com.fenvibex.phone.main.presenter.remote.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.utils.TypePush;
import com.fenvibex.phone.main.presenter.remote.RemotePresenter;
import com.fenvibex.phone.main.view.remote.RemoteView;

public class RemotePresenterImpl extends BasePresenterImpl<RemoteView> implements RemotePresenter {
    /**
     * The one use case behind every command this presenter sends. It is created in the constructor
     * and stopped by detach or stopUseCase.
     */
    private PushCommandUseCase pushCommandUseCase;
    public RemotePresenterImpl(RemoteView view) {
        super(view);
        pushCommandUseCase = new PushCommandUseCase();
    }

    @Override
    public void pushCommand(PushCommand.Request request) {
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                Log.d(TAG, "onSuccess:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAA " + dataResponse);
                // The error code is compared as a string. Any value other than "0", for example
                // "1", counts as a failure and leads to showControlError, which is preceded by
                // setMuteError when the request type is TYPE_MUTE.
                if(!dataResponse.getErrCode().equals("0")) {
                    if (request.getType().equals(TypePush.TYPE_MUTE)) {
                        getView().setMuteError();
                    }
                    getView().showControlError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null){
                    return;
                }
                // Uses the same mute check as onSuccess, but here the exception itself goes to
                // showError instead of showControlError.
                if (request.getType().equals(TypePush.TYPE_MUTE)) {
                    getView().setMuteError();
                }
                getView().showError(e);
            }
        });
    }

    @Override
    public void detach() {
        // Detaching runs the base class's detach first and then also stops the use case.
        super.detach();
        pushCommandUseCase.stop();
    }

    @Override
    protected void stopUseCase() {
        pushCommandUseCase.stop();
    }
}
