package com.fenvibex.phone.main.view.settings;

import com.fenvibex.appcore.views.BaseView;

/**
 * Receives the status string returned by a box name change.
 */
public interface SettingsChangeBoxView extends BaseView {

    void changeBoxName(String status);
}
