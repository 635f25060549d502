/*
 * Callbacks for a screen listing paired devices. Presenter results update a device's status, fill
 * the list or show the empty state, while row taps from the adapter ask to refresh, delete or
 * connect a device by its MAC address.
 */
package com.fenvibex.phone.connectdevice.views;

import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface ListConnectDeviceView extends BaseView {
    void updateBoxStandbyOn(String macAddress, int standby);

    void updateStatusBox(String macAddress, int standby);

    void updateListDevice(List<ListDevice.ResultItem> result);

    void noDevice();

    void connectDeviceSuccess();

    void deleteDevice(String macAddress);

    void refreshDevice(String macAddress);

    /**
     * ListDeviceAdapter passes the item's MAC address, and always false for isStandby.
     */
    void connectDevice(String macAddress, boolean isStandby);

    /**
     * The adapter calls this for rows whose standby value is 2, and calls connectStandbyDevice for
     * value 1.
     */
    void connectOfflineDevice(String macAddress);

    void connectStandbyDevice(String macAddress);

    void waitingStandbyOnDevice();
}
