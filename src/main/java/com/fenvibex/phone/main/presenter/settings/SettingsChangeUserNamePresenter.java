/*
 * Declares the single action of the change-user-name screen, which takes a ChangeUserName request
 * and reports the outcome to SettingsChangeUserNameView.
 */
package com.fenvibex.phone.main.presenter.settings;

import com.fenvibex.appcore.models.account.ChangeUserName;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.settings.SettingsChangeUserNameView;

public interface SettingsChangeUserNamePresenter extends BasePresenter<SettingsChangeUserNameView> {
    void changeUserName(ChangeUserName.Request request);
}
