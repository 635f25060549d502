/*
 * Receives the status text returned after a password change request.
 */
package com.fenvibex.phone.main.view.settings;

import com.fenvibex.appcore.views.BaseView;

public interface SettingsChangePassView extends BaseView {

    void changePassword(String status);
}
