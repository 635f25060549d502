package com.fenvibex.phone.main.view.settings;

import com.fenvibex.appcore.views.BaseView;

/**
 * Receives the new box name once the box has taken it.
 */
public interface SettingsChangeBoxView extends BaseView {

    void changeBoxName(String boxName);
}
