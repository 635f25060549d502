/*
 * Receives the result text of checking the old password.
 */
package com.fenvibex.phone.main.view.settings;

import com.fenvibex.appcore.views.BaseView;

public interface SettingsCheckPasswordView extends BaseView {
    void checkValidOldPassword(String valid);
}
