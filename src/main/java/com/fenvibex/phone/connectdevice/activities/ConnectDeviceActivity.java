/*
 * Declares the activity contract that adds a logout action to the base activity.
 */
package com.fenvibex.phone.connectdevice.activities;

import com.fenvibex.appcore.activities.BaseActivity;

public interface ConnectDeviceActivity extends BaseActivity {
    public void logout();
}
