/*
 * A camera screen that scans QR codes and sends the decoded text to the add-device view in a
 * Bundle under "CODE". The camera is started and the result handler attached on every resume, and
 * the camera is stopped on pause. Back returns to the add-device view without a Bundle. It has no
 * presenter.
 */
package com.fenvibex.phone.connectdevice.views.impl;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.zxing.Result;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.activities.ConnectDeviceActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanQrCodeViewImpl extends AbsBaseView implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private ConnectDeviceActivity connectDeviceActivity;

    @Override
    protected void init() {
        connectDeviceActivity = (ConnectDeviceActivity) getActivity();
        mScannerView = view.findViewById(R.id.camera_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is attached before the camera starts so that the first decode is delivered
        // to this view.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check covers a pause that arrives before init has looked up the scanner view.
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The add-device view receives the scanned text under the key "CODE".
     */
    public void onDetected(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("CODE", text);
        connectDeviceActivity.changeView(DefineView.ADD_DEVICE_VIEW, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always goes to the add-device view and is consumed; other keys return false.
            connectDeviceActivity.changeView(DefineView.ADD_DEVICE_VIEW);
            return true;
        }
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter, so callers get null.
        return null;
    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public void handleResult(Result result) {
        // Each decoded result is forwarded to onDetected.
        onDetected(result.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_qr_code;
    }
}
