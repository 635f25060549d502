/*
 * Declares the presenter contract behind the connected-device list view. It covers fetching the
 * device list, the refresh and standby-on check-box requests, deleting a device, pushing a
 * command, and connecting by MAC with a flag for standby-on. Each action takes its request model
 * from the pair package.
 */
package com.fenvibex.phone.connectdevice.presenters;

import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.models.pair.CheckBoxRefresh;
import com.fenvibex.appcore.models.pair.DeleteDevice;
import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.connectdevice.views.ListConnectDeviceView;

public interface ListConnectDevicePresenter extends BasePresenter<ListConnectDeviceView> {
    void getListDevice(ListDevice.Request request);

    void checkBoxRefresh(CheckBoxRefresh.Request request);

    void deleteDevice(DeleteDevice.Request request);
    void checkBoxStandbyOn(CheckBoxRefresh.Request request);

    void pushCommand(PushCommand.Request request);

    void connectDeviceByMac(AddDevice.Request request ,boolean isStandbyOn);

}
