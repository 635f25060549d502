/*
 * Passes on the password a user enters in the add-device password dialog.
 */
package com.fenvibex.phone.connectdevice.views;

public interface PassAddDeviceListener {
    void login(String password);
}
