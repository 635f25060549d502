/*
 * Runs the add-device flow in two network steps and reports the outcome to an AddDeviceView.
 * addDeviceByCode sends the request and, on success, stores the password flag, MAC and box name in
 * the shared Information singleton. It then either asks the view for a password or stores the box
 * URLs and calls getInfoDevice. getInfoDevice pushes a get-info command and copies the returned
 * device details into Information before telling the view the connection succeeded. Every callback
 * returns early when the view is detached, and stopUseCase stops both use cases together.
 */
package com.fenvibex.phone.connectdevice.presenters.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.AddDevice;
import com.fenvibex.appcore.models.pair.PushCommandGetInfo;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.AddDeviceUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandGetInfoUseCase;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.TypePush;
import com.fenvibex.phone.connectdevice.presenters.AddDevicePresenter;
import com.fenvibex.phone.connectdevice.views.AddDeviceView;

public class AddDevicePresenterImpl extends BasePresenterImpl<AddDeviceView> implements AddDevicePresenter {
    private AddDeviceUseCase addDeviceUseCase = new AddDeviceUseCase();
    private PushCommandGetInfoUseCase pushCommandGetInfoUseCase = new PushCommandGetInfoUseCase();

    public AddDevicePresenterImpl(AddDeviceView view) {
        super(view);
    }

    @Override
    protected void stopUseCase() {
        addDeviceUseCase.stop();
        pushCommandGetInfoUseCase.stop();
    }

    public void addDeviceByCode(AddDevice.Request request) {
        // With no attached view nothing is sent, so no loading indicator is left showing.
        if (getView() == null) return;

        getView().showLoading();
        addDeviceUseCase.call(request, new ResponseCallback<AddDevice.Response>() {
            @Override
            public void onSuccess(AddDevice.Response response) {


                if (getView() == null) return;
                // Error code "0" continues the flow. With "1" the view gets connectFail when no
                // password was entered and connectFailPass when one was, and any other code shows
                // the server's message.
                if (response.getErrCode().equals("0")){
                    Log.d(TAG, "onSuccess: AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"+response.getResult().isPassWordDial());
                    Information.getInstance().setPassWordDial(response.getResult().isPassWordDial());
                    Information.getInstance().setMac(response.getResult().getMacAdress());
                    Information.getInstance().setBoxName(response.getResult().getBoxName());

                    // The request's password must be non-null, since equals is called on it. With
                    // "" and a box that needs a password, the view is asked for one and no URLs
                    // are stored yet. With "" and no password needed, or with a password such as
                    // "1234", the URLs are stored and device info is fetched.
                    if (request.getPassWordDial().equals("")){

                        if (Information.getInstance().getPassWordDial()){
                            getView().addDeviceHavePass();
                        }else {
                            Information.getInstance().setUrl_box(response.getResult().getUrlBox());
                            Information.getInstance().setUrl_channel(response.getResult().getUrlChannel());
                            Information.getInstance().setUrl_remote(response.getResult().getUrlRemote());
                            getInfoDevice();
                        }
                    }else {
                        Information.getInstance().setUrl_box(response.getResult().getUrlBox());
                        Information.getInstance().setUrl_channel(response.getResult().getUrlChannel());
                        Information.getInstance().setUrl_remote(response.getResult().getUrlRemote());
                        getInfoDevice();
                    }

                }else if (response.getErrCode().equals("1")){
                    if (request.getPassWordDial().equals("")){
                        // neu k nhap pass
                        getView().connectFail();
                    }else {
                        getView().connectFailPass();
                    }

                }else {
                    getView().connectFail(response.getErrMessage());
                }


                // Runs for every error code, including right after getInfoDevice has started its
                // request in the success branch.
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

    public void getInfoDevice() {
        if (getView() == null) return;

        getView().showLoading();
        PushCommandGetInfo.Request request = new PushCommandGetInfo.Request();
        // The get-info push carries only its type and a command of "0", and no device field is set
        // on this request.
        request.setType(TypePush.TYPE_GET_INFO).setCommand("0");

        pushCommandGetInfoUseCase.call(request, new ResponseCallback<PushCommandGetInfo.Response>() {
            @Override
            public void onSuccess(PushCommandGetInfo.Response response) {
                if (getView() == null) return;
                Log.d(TAG, "onSuccess: "+response);
                // On code "0" the nested result overwrites the MAC and box name stored by
                // addDeviceByCode. It also fills in contract, customer id, profile, volume, mute,
                // parental, display, app and watching values.
                if (response.getErrCode().equals("0")) {

                    Information.getInstance().setMac(response.getResult().getResult().getMacAdress());
                    // The analytics event uses the MAC reported in this response.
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

                    // Success is signalled only after every field is stored, so the view can read
                    // them from Information.
                    getView().connectDeviceSuccess();
                } else {
                    getView().connectFail(response.getErrMessage());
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
