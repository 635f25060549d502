/*
 * View contract for the remote screen's two error callbacks, one for mute and one for control.
 */
package com.fenvibex.phone.main.view.remote;

import com.fenvibex.appcore.views.BaseView;

public interface RemoteView extends BaseView {
    void setMuteError();
    void showControlError();
}
