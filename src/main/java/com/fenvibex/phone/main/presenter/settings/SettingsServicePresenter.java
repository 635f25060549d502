/*
 * Declares one action for the service settings screen, which loads a list of images for a
 * SettingServiceFPT request.
 */
package com.fenvibex.phone.main.presenter.settings;

import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.settings.SettingsServiceView;

public interface SettingsServicePresenter extends BasePresenter<SettingsServiceView> {
    void getListImage(SettingServiceFPT.Request request);
}
