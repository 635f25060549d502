/*
 * Receives the list of setting service items that the settings screen shows through showListImage.
 */
package com.fenvibex.phone.main.view.settings;

import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface SettingsServiceView extends BaseView {

    void showListImage(List<SettingServiceFPT.Response.SettingServiceItem> listImage);
}
