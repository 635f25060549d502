/*
 * Declares the one call the remote screen makes: sending a PushCommand request through a presenter
 * bound to RemoteView.
 */
package com.fenvibex.phone.main.presenter.remote;

import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.remote.RemoteView;

public interface RemotePresenter extends BasePresenter<RemoteView> {
    void pushCommand(PushCommand.Request body);
}
