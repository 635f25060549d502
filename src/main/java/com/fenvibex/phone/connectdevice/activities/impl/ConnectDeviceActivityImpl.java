/*
 * Hosts the device-connection screens in one activity and swaps fragment views inside a single
 * container. init opens the device list first, and initFragmentView builds a new fragment for the
 * list, add-device or QR-scan view. Key presses and permission results go to the current view
 * first. logout asks for confirmation, and on the confirming choice it clears the saved account,
 * opens the account screen and closes this activity.
 */
package com.fenvibex.phone.connectdevice.activities.impl;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.fenvibex.appcore.activities.AbsBaseActivity;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.connectdevice.activities.ConnectDeviceActivity;
import com.fenvibex.phone.connectdevice.views.impl.AddDeviceViewImpl;
import com.fenvibex.phone.connectdevice.views.impl.ListConnectDeviceViewImpl;
import com.fenvibex.phone.connectdevice.views.impl.ScanQrCodeViewImpl;
import com.fenvibex.phone.utils.DialogUtils;

public class ConnectDeviceActivityImpl extends AbsBaseActivity implements ConnectDeviceActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout;
    }

    @Override
    protected int getContainerResId() {
        return R.id.fragment_contain;
    }

    @Override
    protected void init() {
        // The list of connected devices is the first screen requested when the activity starts.
        changeView(DefineView.LIST_CONNECT_DEVICE_VIEW);
    }

    @Override
    public Fragment initFragmentView(DefineView defineView) {
        // Each call builds a fresh fragment instance, and any DefineView not listed here yields
        // null.
        switch (defineView) {
            case LIST_CONNECT_DEVICE_VIEW:
                return new ListConnectDeviceViewImpl();
            case ADD_DEVICE_VIEW:
                return new AddDeviceViewImpl();
            case SCAN_QR_CODE_VIEW:
                return new ScanQrCodeViewImpl();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current view gets the key first, and default activity handling runs only when that
        // view returns false. The cast expects the current view to be an AbsBaseView.
        if (currentView != null && ((AbsBaseView) currentView).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void logout() {
        DialogUtils.newDialogInstance(this, getString(R.string.confirm), getString(R.string.logout_device_des),
                getString(R.string.yes), getString(R.string.no), new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {
                        // Only which == 1 counts as confirmation, and any other choice leaves the
                        // session untouched.
                        if (which == 1)
                            logoutAndFinishActivity();
                    }
                }).show();
    }

    /**
     * The saved login is cleared before the account screen opens, and finish removes this activity
     * so Back cannot return to the device screens.
     */
    private void logoutAndFinishActivity() {
        SaveAccount.getInstance().logOut(this);
        startActivity(new Intent(this, AccountActivityImpl.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to the current view so the fragment that asked for the permission
        // can act on the grant or denial.
        currentView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
