/*
 * Callbacks for the guide overlay's two actions: scan a code, or add a device.
 */
package com.fenvibex.phone.connectdevice.views;

public interface GuideViewListener {
    void scanQrCode();

    void addDevice();
}
