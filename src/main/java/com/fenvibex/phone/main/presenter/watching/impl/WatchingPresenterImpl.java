/*
 * Drives a WatchingView by running use cases and turning their callbacks into view calls. Each
 * operation except getInfoDevice checks that a view is bound, shows loading, and starts one use
 * case. Every callback checks the view again before hiding loading and routing the result or
 * error. callGetWatching chains two calls: a get-info push command runs first, and its device
 * reply fills in the watching request before the watching use case starts. getInfoDevice copies
 * the device reply into the shared Information singleton, and callGetWatching reads the profile
 * back from there, so the profile it sends is whatever an earlier getInfoDevice stored.
 */
package com.fenvibex.phone.main.presenter.watching.impl;

import android.util.Log;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.pair.PushCommandGetInfo;
import com.fenvibex.appcore.models.watching.WatchingModel;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.favorite.AddFavoriteIptvUseCase;
import com.fenvibex.appcore.usecases.favorite.AddFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteIptvUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandGetInfoUseCase;
import com.fenvibex.appcore.usecases.watching.WatchingUseCase;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.TypePush;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.presenter.watching.WatchingPresenter;
import com.fenvibex.phone.main.view.watching.WatchingView;

/**
 * Holds one instance of each use case for its whole life, and callGetWatching and getInfoDevice
 * share the same pushCommandGetInfoUseCase instance.
 */
public class WatchingPresenterImpl extends BasePresenterImpl<WatchingView> implements WatchingPresenter {
    private WatchingUseCase watchingUseCase;
    private PushCommandGetInfoUseCase pushCommandGetInfoUseCase;
    private RemoveFavoriteIptvUseCase removeFavoriteIptvUsecase;
    private RemoveFavoriteSportUseCase removeFavoriteSportUseCase;
    private AddFavoriteIptvUseCase addFavoriteIptvUsecase;
    private AddFavoriteSportUseCase addFavoriteSportUseCase;

    /**
     * Creates all six use cases at construction, so no method has to null-check them. The view
     * goes to the base class, and getView reads it from there.
     */
    public WatchingPresenterImpl(WatchingView view) {
        super(view);
        this.watchingUseCase = new WatchingUseCase();
        this.pushCommandGetInfoUseCase = new PushCommandGetInfoUseCase();
        this.removeFavoriteIptvUsecase = new RemoveFavoriteIptvUseCase();
        this.removeFavoriteSportUseCase = new RemoveFavoriteSportUseCase();
        this.addFavoriteIptvUsecase = new AddFavoriteIptvUseCase();
        this.addFavoriteSportUseCase = new AddFavoriteSportUseCase();
    }

    @Override
    protected void stopUseCase() {
        this.watchingUseCase.stop();
        this.pushCommandGetInfoUseCase.stop();
        this.removeFavoriteIptvUsecase.stop();
        this.removeFavoriteSportUseCase.stop();
        this.addFavoriteIptvUsecase.stop();
        this.addFavoriteSportUseCase.stop();
    }

    @Override
    public void callGetWatching(final WatchingModel.Request request) {
        // When no view is bound it returns before any call starts, so no loading indicator is
        // shown that a callback would later have to hide.
        if (getView() == null) {
            return;
        }
        getView().showLoading();

        // Builds the same get-info command that getInfoDevice builds: type TYPE_GET_INFO with
        // command "0".
        PushCommandGetInfo.Request pushCommandRequest = new PushCommandGetInfo.Request();
        pushCommandRequest.setType(TypePush.TYPE_GET_INFO);
        pushCommandRequest.setCommand("0");
        pushCommandGetInfoUseCase.call(pushCommandRequest, new ResponseCallback<PushCommandGetInfo.Response>() {
            @Override
            public void onSuccess(PushCommandGetInfo.Response data) {
                // The view may be detached while the call is in flight, so each callback checks it
                // again before touching it.
                if (getView() == null) {
                    return;
                }
                // Only errCode "0" goes on to the watching call. Any other code ends the chain
                // here with a generic server error.
                if (data.getErrCode().equals("0")) {
                    // The profile comes from the Information singleton, not from this reply. The
                    // watching id and app id come from the reply's nested result and are written
                    // into the caller's request object.
                    request.setProfile(Information.getInstance().getProfile());
                    request.setId(data.getResult().getResult().getWatchingId());
                    request.setAppid(data.getResult().getResult().getAppId());
                    watchingUseCase.call(request, new ResponseCallback<WatchingModel.Response>() {
                        @Override
                        public void onSuccess(WatchingModel.Response data) {
                            if (getView() == null) {
                                return;
                            }
                            // Only content result "1" shows the list. For any other result,
                            // loading is hidden, no list is shown and no error is reported.
                            if (data.getContent().getResult().equals("1")) {
                                // The app id is handed on as an int, so it must be a numeric
                                // string: "12" becomes 12, and a non-numeric value makes parseInt
                                // throw inside this callback.
                                getView().showListWatching(data.getContent().getItem(), Integer.parseInt(request.getAppid()));
                            }
                            getView().hideLoading();
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoading();
                            getView().showError(e);
                        }
                    });
                } else {
                    // Hides loading here because the watching call never starts, and nothing else
                    // in the chain would hide it.
                    getView().hideLoading();
                    getView().showError(com.fenvibex.appcore.utils.Error.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // This handles a failure of the first, get-info call. The watching call's own
                // failure is handled by the inner onFailure above.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void removeIptvFavo(RemoveFavoriteIptv.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        removeFavoriteIptvUsecase.call(request, new ResponseCallback<RemoveFavoriteIptv.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteIptv.Response data) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // "0" goes to the fail handler and "1" to the success handler. Any other result
                // only hides loading, because the switch has no default.
                switch (data.getContent().getResult()) {
                    case "0":
                        getView().dataRemoveFavoriteIptvFail(data);
                        break;
                    case "1":
                        getView().dataRemoveFavoriteIptvSuccess(data);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // Use-case exceptions reach the view as-is, after loading is hidden.
                getView().showError(e);

            }
        });
    }

    @Override
    public void removeSportFavo(RemoveFavoriteSport.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        removeFavoriteSportUseCase.call(request, new ResponseCallback<RemoveFavoriteSport.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteSport.Response data) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // The same two-way mapping as the IPTV removal: "0" is fail, "1" is success, and
                // any other value is dropped after loading is hidden.
                switch (data.getContent().getResult()) {
                    case "0":
                        getView().dataRemoveFavoriteSportFail(data);
                        break;
                    case "1":
                        getView().dataRemoveFavoriteSportSuccess(data);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void addIptvFavo(AddFavoriteIptv.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        addFavoriteIptvUsecase.call(request, new ResponseCallback<AddFavoriteIptv.Response>() {
            @Override
            public void onSuccess(AddFavoriteIptv.Response data) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // "3" goes to dataAddFavoriteIptvExit, alongside fail for "0" and success for "1".
                // Values outside these three only hide loading.
                switch (data.getContent().getResult()) {
                    case "0":
                        getView().dataAddFavoriteIptvFail(data);
                        break;
                    case "1":
                        getView().dataAddFavoriteIptvSuccess(data);
                        break;
                    case "3":
                        getView().dataAddFavoriteIptvExit(data);
                        break;

                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void addSportFavo(AddFavoriteSport.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        addFavoriteSportUseCase.call(request, new ResponseCallback<AddFavoriteSport.Response>() {
            @Override
            public void onSuccess(AddFavoriteSport.Response data) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // The same three-way mapping as the IPTV add: "0" is fail, "1" is success, "3" is
                // Exit, and anything else only hides loading.
                switch (data.getContent().getResult()) {
                    case "0":
                        getView().dataAddFavoriteSportFail(data);
                        break;
                    case "1":
                        getView().dataAddFavoriteSportSuccess(data);
                        break;
                    case "3":
                        getView().dataAddFavoriteSportExit(data);
                        break;

                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void getInfoDevice() {
        PushCommandGetInfo.Request request = new PushCommandGetInfo.Request();
        // The setters chain, so setType returns the request and setCommand applies to it. This is
        // the same command callGetWatching sends.
        request.setType(TypePush.TYPE_GET_INFO).setCommand("0");
        pushCommandGetInfoUseCase.call(request, new ResponseCallback<PushCommandGetInfo.Response>() {
            @Override
            public void onSuccess(PushCommandGetInfo.Response data) {
                if (getView() == null) return;
                Log.d(TAG, "onSuccess: " + data);
                // On errCode "0", every device field from the reply's nested result is copied into
                // the Information singleton before the view is told. That way getDeviceInfoSuccess
                // and any later callGetWatching read the new values.
                if (data.getErrCode().equals("0")) {
                    Information.getInstance().setMac(data.getResult().getResult().getMacAdress());
                    Information.getInstance().setContract(data.getResult().getResult().getContract());
                    // The customer id is stored as its String.valueOf form, so a number such as 42
                    // becomes "42".
                    Information.getInstance().setCustomerid(String.valueOf(data.getResult().getResult().getCustomerId()));
                    Information.getInstance().setProfile(data.getResult().getResult().getProfile());
                    Information.getInstance().setVolume(data.getResult().getResult().getVolume());
                    Information.getInstance().setMute(data.getResult().getResult().getMute());
                    Information.getInstance().setParental(data.getResult().getResult().getParental());
                    Information.getInstance().setAllowDisplay(data.getResult().getResult().getAllowDisplay());
                    Information.getInstance().setBoxName(data.getResult().getResult().getBoxName());
                    Information.getInstance().setAppId(data.getResult().getResult().getAppId());
                    Information.getInstance().setWatchingId(data.getResult().getResult().getWatchingId());
                    // The success path calls no hideLoading. Only the error branch and onFailure
                    // hide loading.
                    getView().getDeviceInfoSuccess();
                } else {
                    // A non-zero errCode is reported with title and message string resources,
                    // where callGetWatching uses the SERVER_ERROR constant for the same check.
                    getView().showError(R.string.error_title, R.string.error_connect_device_fail);
                    getView().hideLoading();
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                // This error shows before loading is hidden, the reverse of the order the other
                // callbacks use.
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }
}
