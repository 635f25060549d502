/*
 * Declares a password check that takes a CheckValid request to fill in and the raw password string
 * as a separate argument.
 */
package com.fenvibex.phone.main.presenter.settings;

import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.settings.SettingsCheckPasswordView;

public interface SettingsCheckValidPasswordPresenter extends BasePresenter<SettingsCheckPasswordView> {
    void checkValid(CheckValid.Request request, String password);
}
