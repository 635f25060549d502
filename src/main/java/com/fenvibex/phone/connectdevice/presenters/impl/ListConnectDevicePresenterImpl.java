/*
 * Drives the device-list screen: it loads the user's paired boxes, checks whether a box is online
 * and in standby, deletes boxes and connects to one by MAC. Each public method calls one use case
 * with a callback and updates the view on reply, stopping early whenever getView() has become
 * null. Connecting is a chain: the add-device reply and then a get-info push are copied into the
 * shared Information singleton, and only then is the view told of success or a standby-on power
 * command pushed. The isStandbyOn field carries the caller's choice from connectDeviceByMac to the
 * get-info callback. Deleting a box reloads the list through getListDevice.
 */
package com.fenvibex.phone.connectdevice.presenters.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.models.pair.CheckBoxRefresh;
import com.fenvibex.appcore.models.pair.DeleteDevice;
import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.pair.PushCommandGetInfo;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.AddDeviceUseCase;
import com.fenvibex.appcore.usecases.pair.CheckBoxRefreshUseCase;
import com.fenvibex.appcore.usecases.pair.DeleteDeviceUseCase;
import com.fenvibex.appcore.usecases.pair.GetListDeviceUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandGetInfoUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.KeyPush;
import com.fenvibex.appcore.utils.TypePush;
import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.presenters.ListConnectDevicePresenter;
import com.fenvibex.phone.connectdevice.views.ListConnectDeviceView;

public class ListConnectDevicePresenterImpl extends BasePresenterImpl<ListConnectDeviceView> implements ListConnectDevicePresenter {


    /**
     * Each use case is created once per presenter in the constructor and stopped together in
     * stopUseCase; checkBoxRefreshUseCase serves both checkBoxRefresh and checkBoxStandbyOn.
     */
    private GetListDeviceUseCase getListDeviceUseCase;
    private CheckBoxRefreshUseCase checkBoxRefreshUseCase;
    private DeleteDeviceUseCase deleteDeviceUseCase;
    private AddDeviceUseCase addDeviceUseCase;
    private PushCommandGetInfoUseCase pushCommandGetInfoUseCase;
    private PushCommandUseCase pushCommandUseCase;
    /**
     * Set by connectDeviceByMac and read only in the later get-info callback, so it holds the
     * value from the latest connect call when that reply arrives; true makes a successful connect
     * end with a standby-on power push instead of connectDeviceSuccess.
     */
    private boolean isStandbyOn = false;

    public ListConnectDevicePresenterImpl(ListConnectDeviceView view) {
        super(view);
        getListDeviceUseCase = new GetListDeviceUseCase();
        checkBoxRefreshUseCase = new CheckBoxRefreshUseCase();
        deleteDeviceUseCase = new DeleteDeviceUseCase();
        addDeviceUseCase = new AddDeviceUseCase();
        pushCommandGetInfoUseCase = new PushCommandGetInfoUseCase();
        pushCommandUseCase = new PushCommandUseCase();
    }

    @Override
    protected void stopUseCase() {
        // Stops each of the six use cases created in the constructor; a use case added there needs
        // a matching stop call here.
        getListDeviceUseCase.stop();
        checkBoxRefreshUseCase.stop();
        deleteDeviceUseCase.stop();
        addDeviceUseCase.stop();
        pushCommandUseCase.stop();
        pushCommandGetInfoUseCase.stop();
    }

    @Override
    public void getListDevice(ListDevice.Request request) {
        // Nothing is requested without a view, since every outcome of the call is reported only
        // through it.
        if (getView() == null) return;
        getView().showLoading();
        getListDeviceUseCase.call(request, new ResponseCallback<ListDevice.Response>() {
            @Override
            public void onSuccess(ListDevice.Response response) {
                // The reply can arrive after the view is gone, so each callback checks again
                // before touching it.
                if (getView() == null) return;
                Log.d(TAG, "onSuccess: ");
                // Error code "0" with a non-empty result fills the list; "0" with an empty result
                // and code "1" both show no devices; any other code only logs and hides loading,
                // without showing an error.
                if (response.getErrCode().equals("0")) {
                    if (response.getResult().size() > 0) {
                        getView().updateListDevice(response.getResult());
                    } else {
                        getView().noDevice();
                        getView().hideLoading();
                    }
                } else if (response.getErrCode().equals("1")) {
                    getView().noDevice();
                    getView().hideLoading();
                } else {
                    Log.d(TAG, "onSuccess: fail");
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                // A transport failure shows the exception itself, unlike an unknown error code
                // above, which shows nothing.
                Log.d(TAG, "onFailure: " + e.getMessage());
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void checkBoxRefresh(CheckBoxRefresh.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        checkBoxRefreshUseCase.call(request, new ResponseCallback<CheckBoxRefresh.Response>() {

            @Override
            public void onSuccess(CheckBoxRefresh.Response response) {
                if (getView() == null) return;
                // An online box's reported standby value goes to the view with the request's MAC;
                // an offline box gets the fixed value 2 in its place; any other result string is
                // treated as unparseable data. Loading is hidden in all three cases.
                if (response.getResult().equals("online")) {
                    getView().updateStatusBox(request.getMacAdress(), response.getStandby());
                } else if (response.getResult().equals("offline")) {
                    getView().updateStatusBox(request.getMacAdress(), 2);
                } else {
                    getView().showError(com.fenvibex.appcore.utils.Error.PARSE_DATA_FAIL);
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void checkBoxStandbyOn(CheckBoxRefresh.Request request) {
        if (getView() == null) return;
        // A quiet variant of checkBoxRefresh: no loading is shown, the view changes only for an
        // online box with standby 0, and failures change nothing.
        checkBoxRefreshUseCase.call(request, new ResponseCallback<CheckBoxRefresh.Response>() {

            @Override
            public void onSuccess(CheckBoxRefresh.Response response) {
                if (getView() == null) return;
                if (response.getResult().equals("online")) {
                    // For example, an online reply with standby 1 leaves the view untouched, while
                    // standby 0 calls updateBoxStandbyOn with 0 and hides loading.
                    if (response.getStandby() == 0) {
                        getView().updateBoxStandbyOn(request.getMacAdress(), response.getStandby());
                        getView().hideLoading();
                    }
                } else if (response.getResult().equals("offline")) {
                    // an offline box is left as it is
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
            }
        });
    }

    @Override
    public void deleteDevice(DeleteDevice.Request request) {
        if (getView() == null) return;
        getView().showLoading();
        deleteDeviceUseCase.call(request, new ResponseCallback<DeleteDevice.Response>() {
            @Override
            public void onSuccess(DeleteDevice.Response response) {
                // After a successful delete, the list is reloaded for the current user. The
                // username goes in as the phone number, and the same uuid fills both uiid and
                // UDID. A refused delete shows the gateway's message.
                if (getView() == null) return;
                if (!response.getErrCode().equals("0")) {
                    getView().showError(R.string.error_title, response.getErrMessage());
                    getView().hideLoading();
                    return;
                }
                getListDevice(new ListDevice.Request().setPhoneNumber(Information.getInstance().getUsername())
                        .setUiid(Information.getInstance().getUuid())
                        .setUDID(Information.getInstance().getUuid()));
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().showError(e);
                getView().hideLoading();
            }
        });

    }

    @Override
    public void connectDeviceByMac(AddDevice.Request request, boolean isStandbyOn) {
        if (getView() == null) return;
        getView().showLoading();
        // Stored before the request so the get-info callback, two replies later, can read it.
        this.isStandbyOn = isStandbyOn;
        addDeviceUseCase.call(request, new ResponseCallback<AddDevice.Response>() {
            @Override
            public void onSuccess(AddDevice.Response response) {
                if (getView() == null) return;
                // On code "0" the add-device result is written to the singleton, then
                // getInfoDevice overwrites MAC, contract, customer id and profile with the box's
                // own report and adds the rest. No hideLoading runs on this success path.
                if (response.getErrCode().equals("0")) {
                    Information.getInstance().setMac(response.getResult().getMacAdress());
                    Information.getInstance().setContract(response.getResult().getContract());
                    // The customer id is stored as text, so 1024 becomes "1024".
                    Information.getInstance().setCustomerid(String.valueOf(response.getResult().getCustomerId()));
                    Information.getInstance().setProfile(response.getResult().getProfile());
                    Information.getInstance().setUrl_box(response.getResult().getUrlBox());
                    Information.getInstance().setUrl_channel(response.getResult().getUrlChannel());
                    Information.getInstance().setUrl_remote(response.getResult().getUrlRemote());
                    getInfoDevice();
                } else {
                    getView().showError(R.string.error_title, R.string.error_connect_device_fail);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }

    /**
     * Asks the box for its details with a TYPE_GET_INFO push and command "0"; called only from
     * connectDeviceByMac's success path, after the MAC and URLs are stored.
     */
    private void getInfoDevice() {
        if (getView() == null) return;
        PushCommandGetInfo.Request request = new PushCommandGetInfo.Request();
        request.setType(TypePush.TYPE_GET_INFO).setCommand("0");
        pushCommandGetInfoUseCase.call(request, new ResponseCallback<PushCommandGetInfo.Response>() {
            @Override
            public void onSuccess(PushCommandGetInfo.Response response) {
                if (getView() == null) return;
                Log.d(TAG, "onSuccess: " + response);
                if (response.getErrCode().equals("0")) {
                    // The box's data sits one level deeper than in the add-device reply, under
                    // getResult().getResult(). The MAC is also passed to the singleton's
                    // connect-event logging.
                    Information.getInstance().setMac(response.getResult().getResult().getMacAdress());
                    Information.getInstance().logEventFirebaseConnectDevice(response.getResult().getResult().getMacAdress());
                    Information.getInstance().setContract(response.getResult().getResult().getContract());
                    Information.getInstance().setCustomerid(String.valueOf(response.getResult().getResult().getCustomerId()));
                    Information.getInstance().setProfile(response.getResult().getResult().getProfile());
                    Information.getInstance().setVolume(response.getResult().getResult().getVolume());
                    Information.getInstance().setMute(response.getResult().getResult().getMute());
                    Information.getInstance().setParental(response.getResult().getResult().getParental());
                    Information.getInstance().setAllowDisplay(response.getResult().getResult().getAllowDisplay());
                    Information.getInstance().setBoxName(response.getResult().getResult().getBoxName());
                    Information.getInstance().setAppId(response.getResult().getResult().getAppId());
                    Information.getInstance().setWatchingId(response.getResult().getResult().getWatchingId());
                    // With isStandbyOn true the connect is not reported yet; pushCommand sends
                    // KEY_POWER_STANDBYON and its reply decides what the view sees.
                    if(isStandbyOn) {
                        pushCommand(new PushCommand.Request().setPower(KeyPush.KEY_POWER_STANDBYON));
                    } else {
                        getView().connectDeviceSuccess();
                    }
                } else {
                    getView().showError(R.string.error_title, R.string.error_connect_device_fail);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }

    @Override
    public void pushCommand(PushCommand.Request request) {
        if (getView() == null) return;
        // Shows no loading of its own; in the connect chain the indicator shown by
        // connectDeviceByMac is still up.
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response response) {
                if (getView() == null) return;
                // Code "0" means the command was accepted and the view is told to wait for the box
                // to enter standby; any other code is reported as a connect failure, since this
                // call ends the connect chain when standby-on was requested.
                if (response.getErrCode().equals("0")) {
                    getView().waitingStandbyOnDevice();
                } else {
                    getView().showError(R.string.error_title, R.string.error_connect_device_fail);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }
}
