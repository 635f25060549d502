/*
 * Runs the add-device screen inside ConnectDeviceActivity. The user types or scans a code, and the
 * presenter sends an add request built from that code plus account and box details held by
 * Information. The presenter answers through the AddDeviceView callbacks, which show an error,
 * open the main screen or ask for a password. A password then triggers a second request that
 * carries the MAC address instead of the code. Scanning needs camera permission and switches the
 * activity to the scan view, and onBackView puts a returned code into the field.
 */
package com.fenvibex.phone.connectdevice.views.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.activities.ConnectDeviceActivity;
import com.fenvibex.phone.connectdevice.presenters.AddDevicePresenter;
import com.fenvibex.phone.connectdevice.presenters.impl.AddDevicePresenterImpl;
import com.fenvibex.phone.connectdevice.views.AddDeviceView;
import com.fenvibex.phone.connectdevice.views.GuideViewListener;
import com.fenvibex.phone.connectdevice.views.PassAddDeviceListener;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;

public class AddDeviceViewImpl extends AbsBaseView implements AddDeviceView {

    private ImageView img_back;
    private ImageView img_logout;
    private ConnectDeviceActivity connectDeviceActivity;
    private ImageView img_qrcode;
    private EditText edit_code_connect;
    private Button btn_connect;
    private TextView txt_error;
    private AddDevicePresenter addDevicePresenter;
    /**
     * Created only on the first visit and otherwise null, which is why every use checks for null.
     */
    private GuideDialogImpl guideDialog;
    /**
     * Built on the first password request and reused for every later one.
     */
    private PassAddDeviceDialogImpl passAddDeviceDialog;

    @Override
    protected void init() {
        addDevicePresenter = new AddDevicePresenterImpl(this);
        // The cast requires this view to be hosted by ConnectDeviceActivity, since navigation and
        // logout both go through it.
        connectDeviceActivity = (ConnectDeviceActivity) getActivity();
        img_back = view.findViewById(R.id.img_back);
        img_logout = view.findViewById(R.id.img_logout);
        img_qrcode = view.findViewById(R.id.img_qrcode);
        edit_code_connect = view.findViewById(R.id.edit_code_connect);
        btn_connect = view.findViewById(R.id.btn_connect);
        txt_error = view.findViewById(R.id.txt_error);

        txt_error.setText("");
        btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a prompt; no request is sent.
                if (edit_code_connect.getText().toString().isEmpty())
                    txt_error.setText(R.string.please_enter_code);
                else {


                    // The typed code goes in as the key; the other fields come from the shared
                    // Information instance.
                    addDevicePresenter.addDeviceByCode(new AddDevice.Request().setKey(edit_code_connect.getText().toString())
                            .setPhoneNumber(Information.getInstance().getUsername())
                            .setName(Information.getInstance().getBoxName())
                            .setUDID(Information.getInstance().getUuid())
                            .setDescription(Information.getInstance().getDescription()));
                    // Clears any earlier error once the request has been handed to the presenter.
                    txt_error.setText("");
                }
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        img_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDeviceActivity.logout();
            }
        });
        img_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCode();
            }
        });
        // The FIRST_START flag is written before the guide is shown, so the guide appears only
        // once even if the user leaves without using it, until the app's preferences are cleared.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("FIRST_START", Context.MODE_PRIVATE);
        if (sharedPreferences.getInt("ADD_DEVICE_VIEW", 0) == 0) {
            sharedPreferences.edit().putInt("ADD_DEVICE_VIEW", 1).apply();
            // Only the scan action is offered here; the add callback does nothing.
            guideDialog = new GuideDialogImpl(getContext(), GuideDialogImpl.SCAN_QR_CODE, new GuideViewListener() {
                @Override
                public void scanQrCode() {
                    scanCode();
                }

                @Override
                public void addDevice() {
                }
            });
            guideDialog.show();
        }
    }

    private void scanCode() {
        // From API 23 the camera is a runtime permission; request code 2 matches the check in
        // onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                // Authorization granted
                if (guideDialog != null)
                    guideDialog.dismiss();
                // The guide, if it was shown, is dismissed before the switch so it does not cover
                // the scan view.
                connectDeviceActivity.changeView(DefineView.SCAN_QR_CODE_VIEW);
            }
        } else {
            // Authorization granted
            if (guideDialog != null)
                guideDialog.dismiss();
            connectDeviceActivity.changeView(DefineView.SCAN_QR_CODE_VIEW);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_device_view;
    }

    /**
     * Switches to the device list before removing this view, and closes the guide so it does not
     * outlive the screen.
     */
    private void back() {
        if (guideDialog != null)
            guideDialog.dismiss();
        connectDeviceActivity.changeView(DefineView.LIST_CONNECT_DEVICE_VIEW);
        connectDeviceActivity.removeView(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to mark the back key as handled; any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        return addDevicePresenter;
    }


    @Override
    public void connectDeviceSuccess() {
        // Skipped if the view is no longer attached to an activity. Otherwise the main screen
        // opens and the connect activity is finished, so pressing back does not return to it.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), MainActivityImpl.class));
            getActivity().finish();
        }
    }

    @Override
    public void connectFail() {
        txt_error.setText(R.string.code_fail);
    }

    @Override
    public void connectFail(String errMgs) {
        txt_error.setText(errMgs);
    }

    @Override
    public void addDeviceHavePass() {
        if (passAddDeviceDialog == null) {
            passAddDeviceDialog = new PassAddDeviceDialogImpl(getContext(), new PassAddDeviceListener() {
                @Override
                public void login(String password) {
                    loginWithPass(password);
                }
            });
        }
        passAddDeviceDialog.show();
    }

    @Override
    public void connectFailPass() {
        // Relies on addDeviceHavePass having created the dialog; the wrong-password message
        // appears inside that dialog.
        passAddDeviceDialog.showError(R.string.signin_password_wrong);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on only for request code 2 with the first result granted; a denial leaves the
        // screen unchanged.
        if (requestCode == 2
                && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Authorization granted
            if (guideDialog != null)
                guideDialog.dismiss();
            connectDeviceActivity.changeView(DefineView.SCAN_QR_CODE_VIEW);
        }
    }

    @Override
    public void onBackView(Bundle data) {
        Log.d(TAG, "onBackView: ");
        // A null bundle leaves the field as it is; otherwise the CODE string replaces its text.
        if (data != null) {
            Log.d(TAG, "onBackView: " + data.getString("CODE"));
            edit_code_connect.setText(data.getString("CODE"));
        }
    }

    /**
     * Second attempt after addDeviceHavePass. No key is set; the MAC address from Information and
     * the entered password are sent instead, through the same presenter method.
     */
    public void loginWithPass(String password) {
        addDevicePresenter.addDeviceByCode(new AddDevice.Request().setPhoneNumber(Information.getInstance().getUsername())
                .setName(Information.getInstance().getBoxName())
                .setUDID(Information.getInstance().getUuid())
                .setMacAdress(Information.getInstance().getMac())
                .setPassWordDial(password)
                .setDescription(Information.getInstance().getDescription()));
        txt_error.setText("");
    }
}
