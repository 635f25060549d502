/*
 * Callbacks reporting an add-device attempt: success, failure with or without a message, password
 * needed, wrong password.
 */
package com.fenvibex.phone.connectdevice.views;

import com.fenvibex.appcore.views.BaseView;

public interface AddDeviceView extends BaseView {
    void connectDeviceSuccess();

    void connectFail();

    void connectFail(String errMgs);

    void addDeviceHavePass();

    void connectFailPass();
}
