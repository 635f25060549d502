/*
 * Loads one combined favourite list through FavoriteUseCase and hands it to a FavoriteView, pushes
 * play commands for sport items or channels, and removes IPTV or sport favourites. The constructor
 * builds four use cases, and stopUseCase stops them together. Every callback returns early when
 * getView() is null, and every method that calls showLoading hides it again on both success and
 * failure. Unlike FavoriteAllPresenterImpl, a rejected play command shows the server's own error
 * message rather than a generic error.
 */
package com.fenvibex.phone.main.presenter.favorite.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.favorite.FavoriteModel;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.favorite.FavoriteUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteIptvUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.phone.main.presenter.favorite.FavoritePresenter;
import com.fenvibex.phone.main.view.favorite.FavoriteView;

public class FavoritePresenterImpl extends BasePresenterImpl<FavoriteView>  implements FavoritePresenter {

    /**
     * Fetches every favourite kind in a single request and is used only by getListFavorite.
     */
    private FavoriteUseCase favoriteUseCase;

    private PushCommandUseCase pushCommandUseCase;

    private RemoveFavoriteIptvUseCase removeFavoriteIptvUsecase;

    private RemoveFavoriteSportUseCase removeFavoriteSportUseCase;

    public FavoritePresenterImpl(FavoriteView view) {
        super(view);
        favoriteUseCase = new FavoriteUseCase();

        pushCommandUseCase = new PushCommandUseCase();

        removeFavoriteIptvUsecase = new RemoveFavoriteIptvUseCase();

        removeFavoriteSportUseCase = new RemoveFavoriteSportUseCase();
    }

    /**
     * Stops the four use cases when the base presenter invokes this hook; a use case added to the
     * constructor needs a matching stop here.
     */
    @Override
    protected void stopUseCase() {
        favoriteUseCase.stop();

        pushCommandUseCase.stop();

        removeFavoriteIptvUsecase.stop();

        removeFavoriteSportUseCase.stop();
    }

    /**
     * Shows loading before the request and hides it after the reply, whatever the result.
     */
    @Override
    public void getListFavorite(FavoriteModel.Request req) {
        if (getView() == null) return;
        getView().showLoading();
        favoriteUseCase.call(req, new ResponseCallback<FavoriteModel.Response>() {
            @Override
            public void onSuccess(FavoriteModel.Response data) {
                if (getView() == null) return;
                // Only a result of "1" delivers the list. For any other value the view gets no
                // list and no error, only hideLoading.
                if(data.getContent().getResult().equals("1"))
                    getView().showListUniversalFavorite(data.getContent().getItem());
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception error) {
                // On failure the error is shown before loading is hidden, the reverse of the order
                // on the success path.
                if (getView() == null) return;
                getView().showError(error);
                getView().hideLoading();
            }
        });
    }

    /**
     * Calls showLoading without a prior null check, so the view must be present when this is
     * invoked.
     */
    @Override
    public void playSport(PushCommand.Request req) {
        getView().showLoading();
        pushCommandUseCase.call(req, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response data) {
                if (getView() == null) return;
                getView().hideLoading();
                // "0" means the command went through. Any other code, for instance "2", shows an
                // error titled "ERROR" with the text from getErrMessage.
                switch (data.getErrCode()) {
                    case "0":
                        break;
                    default:
                        getView().showError("ERROR", data.getErrMessage());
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
     * Same as playSport, but returns early and sends nothing when no view is attached.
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
                        getView().showError("ERROR", data.getErrMessage());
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

    @Override
    public void removeIptvFavo(RemoveFavoriteIptv.Request req) {
        if (getView() == null) return;
        getView().showLoading();
        removeFavoriteIptvUsecase.call(req, new ResponseCallback<RemoveFavoriteIptv.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteIptv.Response data) {
                if (getView() == null) return;
                getView().hideLoading();
                // "1" goes to the success callback and "0" to the fail callback, each with the
                // full response; other values only hide loading.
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
     * Mirrors removeIptvFavo for sport favourites, using the sport-specific callbacks.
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
