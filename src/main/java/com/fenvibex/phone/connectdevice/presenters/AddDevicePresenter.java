/*
 * Declares the presenter contract, bound to an AddDeviceView, for adding a device from a request.
 */
package com.fenvibex.phone.connectdevice.presenters;

import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.connectdevice.views.AddDeviceView;

public interface AddDevicePresenter extends BasePresenter<AddDeviceView> {
    void addDeviceByCode(AddDevice.Request request);

}
