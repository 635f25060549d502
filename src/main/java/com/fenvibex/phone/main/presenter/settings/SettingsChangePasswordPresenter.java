/*
 * Declares the single action of the change-password screen, which takes a ChangePassword request
 * and reports the outcome to its view.
 */
package com.fenvibex.phone.main.presenter.settings;

import com.fenvibex.appcore.models.account.ChangePassword;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.settings.SettingsChangePassView;

public interface SettingsChangePasswordPresenter extends BasePresenter<SettingsChangePassView> {
    void changePassword(ChangePassword.Request request);
}
