package com.fenvibex.phone.connectdevice.views;

import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface ListConnectDeviceView extends BaseView {
    void updateBoxStandbyOn(String contract, int online);

    void updateStatusBox(String contract, int online);

    void updateListDevice(List<ListDevice.ResultItem> result);

    void noDevice();

    void connectDeviceSuccess();

    void deleteDevice(String contract);

    void refreshDevice(String contract);

    /**
     * ListDeviceAdapter passes the item's MAC address as contract, and always false for isStandby.
     */
    void connectDevice(String contract, boolean isStandby);

    void connectOfflineDevice(String contract);

    void connectStandbyDevice(String contract);

    void waitingStandbyOnDevice();
}
