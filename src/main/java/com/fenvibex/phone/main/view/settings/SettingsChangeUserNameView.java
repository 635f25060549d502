/*
 * Receives the status text returned after a user name change request.
 */
package com.fenvibex.phone.main.view.settings;

import com.fenvibex.appcore.views.BaseView;

public interface SettingsChangeUserNameView extends BaseView {

    void changeUserName(String status);
}
