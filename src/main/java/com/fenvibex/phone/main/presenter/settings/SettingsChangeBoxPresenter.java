/*
 * Declares the single action of the box-renaming screen: sending a push command that carries the
 * new box name.
 */
package com.fenvibex.phone.main.presenter.settings;

import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.settings.SettingsChangeBoxView;

public interface SettingsChangeBoxPresenter extends BasePresenter<SettingsChangeBoxView> {
    void changeBoxName(PushCommand.Request request);
}
