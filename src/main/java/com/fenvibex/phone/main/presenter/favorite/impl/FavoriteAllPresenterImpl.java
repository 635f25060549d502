/*
 * Fetches each favourite kind through its own use case and passes the items to a FavoriteAllView,
 * sends play commands through PushCommandUseCase, and removes IPTV or sport favourites. Each
 * method starts its use case with an anonymous ResponseCallback, and the callbacks check getView()
 * for null before touching the view, so a reply that arrives after the view is gone is dropped.
 * Methods that call showLoading hide it again on both success and failure, while the three list
 * loads show no loading indicator. A result string of "1" marks success in list and remove
 * replies, and an error code of "0" marks success in push replies.
 */
package com.fenvibex.phone.main.presenter.favorite.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.favorite.GetFavoriteIPTV;
import com.fenvibex.appcore.models.favorite.GetFavoriteSport;
import com.fenvibex.appcore.models.favorite.GetFavoriteVOD;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.favorite.GetFavoriteChannelUseCase;
import com.fenvibex.appcore.usecases.favorite.GetFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.favorite.GetFavoriteVODUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteIptvUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.favorite.FavoriteAllPresenter;
import com.fenvibex.phone.main.view.favorite.FavoriteAllView;

/**
 * Holds one use case per request type. All six are created in the constructor and stopped
 * together in stopUseCase.
 */
public class FavoriteAllPresenterImpl extends BasePresenterImpl<FavoriteAllView>  implements FavoriteAllPresenter {

    /**
     * Serves getFavoriteIPTV; its request and response types are GetFavoriteIPTV even though the
     * use case is named for channels.
     */
    private GetFavoriteChannelUseCase getFavoriteChannelUseCase;

    private GetFavoriteVODUseCase getFavoriteVODUseCase;

    private GetFavoriteSportUseCase getFavoriteSportUseCase;

    /**
     * Shared by playSport and playChannel, which both send through this one instance.
     */
    private PushCommandUseCase pushCommandUseCase;

    private RemoveFavoriteIptvUseCase removeFavoriteIptvUsecase;

    private RemoveFavoriteSportUseCase removeFavoriteSportUseCase;

    /**
     * Creates each use case once, and the presenter reuses them for every call until stopUseCase.
     */
    public FavoriteAllPresenterImpl(FavoriteAllView view) {
        super(view);
        getFavoriteChannelUseCase = new GetFavoriteChannelUseCase();
        getFavoriteVODUseCase = new GetFavoriteVODUseCase();
        getFavoriteSportUseCase = new GetFavoriteSportUseCase();
        pushCommandUseCase = new PushCommandUseCase();
        removeFavoriteIptvUsecase = new RemoveFavoriteIptvUseCase();
        removeFavoriteSportUseCase = new RemoveFavoriteSportUseCase();
    }

    /**
     * Stops all six use cases when the base presenter invokes this hook; a use case added to the
     * constructor must also be stopped here.
     */
    @Override
    protected void stopUseCase() {
        getFavoriteChannelUseCase.stop();
        getFavoriteVODUseCase.stop();
        getFavoriteSportUseCase.stop();
        pushCommandUseCase.stop();
        removeFavoriteIptvUsecase.stop();
        removeFavoriteSportUseCase.stop();
    }

    /**
     * The list reaches the view only when the result is "1". Any other result, for example "0",
     * ends the call with no view update and no error shown.
     */
    @Override
    public void getFavoriteIPTV(GetFavoriteIPTV.Request req) {
        getFavoriteChannelUseCase.call(req, new ResponseCallback<GetFavoriteIPTV.Response>() {
            @Override
            public void onSuccess(GetFavoriteIPTV.Response data) {
                if (getView() == null) return;
                if (data.getContent().getResult().equals("1")) {
                    getView().showIPTVList(data.getContent().getItem());
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().showError(error);
            }
        });
    }


    /**
     * Same flow as getFavoriteIPTV, but the items go to showVODList.
     */
    @Override
    public void getFavoriteVOD(GetFavoriteVOD.Request req) {
        getFavoriteVODUseCase.call(req, new ResponseCallback<GetFavoriteVOD.Response>() {
            @Override
            public void onSuccess(GetFavoriteVOD.Response data) {
                if (getView() == null) return;
                if (data.getContent().getResult().equals("1")) {
                    getView().showVODList(data.getContent().getItem());
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().showError(error);
            }
        });
    }

    /**
     * Same flow as getFavoriteIPTV, but the items go to showSportList.
     */
    @Override
    public void getFavoriteSport(GetFavoriteSport.Request req) {
        getFavoriteSportUseCase.call(req, new ResponseCallback<GetFavoriteSport.Response>() {
            @Override
            public void onSuccess(GetFavoriteSport.Response data) {
                if (getView() == null) return;
                if (data.getContent().getResult().equals("1")) {
                    getView().showSportList(data.getContent().getItem());
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().showError(error);
            }
        });
    }

    /**
     * Calls showLoading directly, with no null check first, so the view must be present when this
     * is invoked.
     */
    @Override
    public void playSport(PushCommand.Request req) {
        getView().showLoading();
        pushCommandUseCase.call(req, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response data) {
                if (getView() == null) return;
                getView().hideLoading();
                // An error code of "0" means the command was accepted and nothing more is shown.
                // Any other code, say "5", shows the generic Error.SERVER_ERROR without the
                // server's own message.
                switch (data.getErrCode()) {
                    case "0":
                        break;
                    default:
                        getView().showError(Error.SERVER_ERROR);
                }
            }

            // A failed call hides the loading indicator before passing the exception to the view.
            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }

    /**
     * Returns before showing loading when there is no view, so in that case no command is sent.
     */
    @Override
    public void playChannel(PushCommand.Request req) {
        if (getView() == null) return;
        getView().showLoading();
        pushCommandUseCase.call(req, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response data) {
                if (getView() == null) return;
                getView().hideLoading();
                switch (data.getErrCode()) {
                    case "0":
                        break;
                    default:
                        getView().showError(Error.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }

    /**
     * Shows loading, then sends the removal; the reply's result picks which view callback runs.
     */
    @Override
    public void removeIptvFavo(RemoveFavoriteIptv.Request req) {
        if (getView() == null) return;
        getView().showLoading();
        removeFavoriteIptvUsecase.call(req, new ResponseCallback<RemoveFavoriteIptv.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteIptv.Response data) {
                if (getView() == null) return;
                getView().hideLoading();
                // "1" reports success and "0" reports failure, each with the whole response; any
                // other value only hides the loading indicator.
                switch (data.getContent().getResult()) {
                    case "1":
                        getView().dataRemoveFavoriteIptvSuccess(data);
                        break;
                    case "0":
                        getView().dataRemoveFavoriteIptvFail(data);
                        break;
                }

            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }

    /**
     * Mirrors removeIptvFavo for sport favourites, using the sport success and fail callbacks.
     */
    @Override
    public void removeSportFavo(RemoveFavoriteSport.Request req) {
        if (getView() == null) return;
        getView().showLoading();
        removeFavoriteSportUseCase.call(req, new ResponseCallback<RemoveFavoriteSport.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteSport.Response data) {
                if (getView() == null) return;
                getView().hideLoading();
                switch (data.getContent().getResult()) {
                    case "1":
                        getView().dataRemoveFavoriteSportSuccess(data);
                        break;
                    case "0":
                        getView().dataRemoveFavoriteSportFail(data);
                        break;
                }

            }

            @Override
            public void onFailure(Exception error) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(error);
            }
        });
    }
}
