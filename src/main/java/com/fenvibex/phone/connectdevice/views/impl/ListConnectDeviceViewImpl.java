/*
 * Shows the user's paired devices in a vertical list and passes each action from the row adapter
 * or the toolbar buttons to the presenter, which reports back through the view methods here.
 * Loading the list sends one status refresh per device, and updateStatusBox patches the matching
 * row by MAC address. connectStandbyDevice stores the MAC in curMacAddress, and
 * waitingStandbyOnDevice polls with it until updateBoxStandbyOn arrives or the wait runs out. A
 * successful connect opens the main screen and finishes the host activity. Going to add-device
 * swaps this view out in the host activity, and a one-time guide dialog offers that step on first
 * display.
 */
package com.fenvibex.phone.connectdevice.views.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.models.pair.CheckBoxRefresh;
import com.fenvibex.appcore.models.pair.DeleteDevice;
import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.activities.ConnectDeviceActivity;
import com.fenvibex.phone.connectdevice.presenters.ListConnectDevicePresenter;
import com.fenvibex.phone.connectdevice.presenters.impl.ListConnectDevicePresenterImpl;
import com.fenvibex.phone.connectdevice.views.GuideViewListener;
import com.fenvibex.phone.connectdevice.views.ListConnectDeviceView;
import com.fenvibex.phone.connectdevice.views.adapter.ListDeviceAdapter;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ListConnectDeviceViewImpl extends AbsBaseView implements ListConnectDeviceView {

    /**
     * Set by the cast in init, so the host must be a ConnectDeviceActivity or init throws
     * ClassCastException; changeView, removeView and logout all go through it.
     */
    private ConnectDeviceActivity connectDeviceActivity;
    private ImageView img_add_device;
    private ImageView img_refresh;
    private ImageView img_logout;

    private ListConnectDevicePresenter listConnectDevicePresenter;
    private RecyclerView rv_list_device;
    private LinearLayoutManager linearLayoutManager;
    private ListDeviceAdapter listDeviceAdapter;
    /**
     * Passed to the adapter in init and refilled in place by updateListDevice, then the adapter is
     * notified, so rows and this list stay the same entries.
     */
    private List<ListDevice.ResultItem> itemList = new ArrayList<>();
    /**
     * Non-null only when the first-start guide was shown; changeForAddDevice dismisses it if
     * present.
     */
    private GuideDialogImpl guideDialog;
    /**
     * Null until the first standby wait; a new wait replaces it after cancelling the old one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written by connectStandbyDevice and read on every poll tick; it stays empty until a standby
     * connect is requested.
     */
    private String curMacAddress = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        connectDeviceActivity = (ConnectDeviceActivity) getActivity();
        listConnectDevicePresenter = new ListConnectDevicePresenterImpl(this);

        img_add_device = view.findViewById(R.id.img_add);
        img_refresh = view.findViewById(R.id.img_refresh);
        img_logout = view.findViewById(R.id.img_logout);
        rv_list_device = view.findViewById(R.id.rv_list_device);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rv_list_device.setLayoutManager(linearLayoutManager);
        listDeviceAdapter = new ListDeviceAdapter(itemList);
        listDeviceAdapter.setListConnectDeviceView(this);
        rv_list_device.setAdapter(listDeviceAdapter);

        img_add_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeForAddDevice();
            }
        });

        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListDevice();
            }
        });

        img_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDeviceActivity.logout();
            }
        });
        // The list is fetched every time the view is initialised, before the guide check below.
        getListDevice();
        //show guide dialog
        SharedPreferences prefs = getContext().getSharedPreferences("FIRST_START", Context.MODE_PRIVATE);
        // A missing key reads as 0, and it is set to 1 before the dialog opens, so the guide shows
        // once for as long as these preferences are kept.
        if (prefs.getInt("LIST_DEVICE_VIEW", 0) == 0) {
            //it was the first time
            prefs.edit().putInt("LIST_DEVICE_VIEW", 1).apply();
            // Only the add-device choice does anything; the scan callback is left empty.
            guideDialog = new GuideDialogImpl(getContext(), GuideDialogImpl.ADD_DEVICE, new GuideViewListener() {
                @Override
                public void addDevice() {
                    changeForAddDevice();
                }

                @Override
                public void scanQrCode() {
                }
            });
            guideDialog.show();
        }

    }

    /**
     * Identity comes from the Information singleton, and the same uuid fills both the UDID and
     * Uiid fields.
     */
    private void getListDevice() {
        listConnectDevicePresenter.getListDevice(
                new ListDevice.Request()
                        .setPhoneNumber(Information.getInstance().getUsername())
                        .setUDID(Information.getInstance().getUuid())
                        .setUiid(Information.getInstance().getUuid())
        );
    }


    /**
     * Back is always consumed, even when there is no context to show the dialog; the activity is
     * finished only when the listener reports 1. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getContext() != null) {
                DialogUtils.newDialogInstance(getContext(),
                        getString(R.string.confirm),
                        getString(R.string.exit_app),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new DialogUtils.DialogListener() {
                            @Override
                            public void onClick(int which) {
                                if (which == 1) {
                                    //ok
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }

                                }
                            }
                        }).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public BasePresenter getPresenter() {
        return listConnectDevicePresenter;
    }

    @Override
    public void noDevice() {
        changeForAddDevice();
    }

    /**
     * The guide is dismissed first so it does not stay over the next view; the add-device view is
     * then shown with an empty Bundle, and this view is removed.
     */
    private void changeForAddDevice() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        connectDeviceActivity.changeView(DefineView.ADD_DEVICE_VIEW, false, new Bundle());
        connectDeviceActivity.removeView(this);
    }

    /**
     * Linear scan that updates only the first row whose MAC equals the given one; if none match,
     * nothing changes but the adapter is still notified.
     */
    @Override
    public void updateStatusBox(String macAddress, int standby) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getMacAdress().equals(macAddress)) {
                itemList.get(i).setStandby(standby);
                break;
            }
        }
        listDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is sent unless the dialog reports 1, and the local list is not changed here.
     */
    @Override
    public void deleteDevice(String macAddress) {
        DialogUtils.newDialogInstance(getContext(),
                getString(R.string.confirm),
                getString(R.string.delete_device_des),
                getString(R.string.yes),
                getString(R.string.no),
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == 1) {
                            listConnectDevicePresenter.deleteDevice(new DeleteDevice.Request()
                                    .setMacAdress(macAddress)
                                    .setPhoneNumber(Information.getInstance().getUsername()));
                        }
                    }
                }
        ).show();
    }

    @Override
    public void refreshDevice(String macAddress) {
        listConnectDevicePresenter.checkBoxRefresh(new CheckBoxRefresh.Request()
                .setMacAdress(macAddress));
    }

    /**
     * The username fills both name and phone number, description and dial password are empty, and
     * isStandby is passed through unchanged.
     */
    @Override
    public void connectDevice(String macAddress, boolean isStandby) {
        listConnectDevicePresenter.connectDeviceByMac(new AddDevice.Request()
                .setUDID(Information.getInstance().getUuid())
                .setDescription("")
                .setName(Information.getInstance().getUsername())
                .setPhoneNumber(Information.getInstance().getUsername())
                .setMacAdress(macAddress)
                .setPassWordDial("")
                , isStandby
        );
    }

    /**
     * curMacAddress is set before the dialog, so it keeps this MAC even if the user cancels;
     * agreeing connects with isStandby true.
     */
    @Override
    public void connectStandbyDevice(String macAddress) {
        curMacAddress = macAddress;
        DialogUtils.newDialogInstance(getContext(),
                getString(R.string.confirm),
                getString(R.string.please_standby_on_device),
                getString(R.string.agree),
                getString(R.string.cancel),
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == 1) {
                            connectDevice(macAddress, true);
                        }
                    }
                }
        ).show();
    }


    @Override
    public void connectOfflineDevice(String macAddress) {
        showError(R.string.noti_title, R.string.connect_offline_device);
    }

    /**
     * Checks getActivity first, so a view already detached does nothing after hiding the loading
     * indicator.
     */
    @Override
    public void connectDeviceSuccess() {
        hideLoading();
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), MainActivityImpl.class));
            getActivity().finish();
        }
    }

    @Override
    public void waitingStandbyOnDevice() {
        // onTick runs at start and then every 2000 ms within a 10000 ms window, giving about five
        // standby checks (0, 2, 4, 6, 8 s). When the window ends, only the loading indicator is
        // hidden. A wait still running is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(10000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Reads curMacAddress on each tick, so a later connectStandbyDevice call changes
                // which device is polled.
                listConnectDevicePresenter.checkBoxStandbyOn(
                        new CheckBoxRefresh.Request()
                                .setMacAdress(curMacAddress)
                );

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The standby wait ends with this screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Expects a wait to be running, since countDownTimer is cancelled without a null check; the
     * row is updated, polling stops and the main screen opens.
     */
    @Override
    public void updateBoxStandbyOn(String macAddress, int standby) {
        updateStatusBox(macAddress, standby);
        countDownTimer.cancel();
        connectDeviceSuccess();
    }

    /**
     * Replaces the whole list, then sends one refresh per entry: three devices give three
     * checkBoxRefresh requests, and an empty list gives none.
     */
    @Override
    public void updateListDevice(List<ListDevice.ResultItem> list) {
        Log.d(TAG, "updateListDevice:");
        itemList.clear();
        itemList.addAll(list);
        listDeviceAdapter.putContractId(itemList);
        listDeviceAdapter.notifyDataSetChanged();
        //call checkBox for refresh list device
        for (int i = 0; i < itemList.size(); i++) {
            listConnectDevicePresenter.checkBoxRefresh(
                    new CheckBoxRefresh.Request()
                            .setMacAdress(itemList.get(i).getMacAdress())
            );
        }
    }

    /**
     * Re-registers this view with the adapter on every resume; skipped until init has created the
     * adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listDeviceAdapter != null) {
            listDeviceAdapter.setListConnectDeviceView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_connect_device_view;
    }
}
