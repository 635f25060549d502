/*
 * Drives the sport submenu screen: loading the submenu and adding or removing a favorite each go
 * through their own use case, created in the constructor and stopped together in stopUseCase.
 * Every method shows a loading indicator, and each callback hides it before reporting to the
 * SubMenuSportView. The favorite calls map the response's result string to a separate view method
 * per outcome. Failures of any of the three calls go to showError with the exception.
 */
package com.fenvibex.phone.main.presenter.sport.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.favorite.AddFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteSportUseCase;
import com.fenvibex.appcore.usecases.sport.SubMenuSportUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.sport.SubMenuSportPresenter;
import com.fenvibex.phone.main.view.sport.SubMenuSportView;

public class SubMenuSportPresenterImpl extends BasePresenterImpl<SubMenuSportView> implements SubMenuSportPresenter{

    private SubMenuSportUseCase subMenuSportUseCase;

    private AddFavoriteSportUseCase addFavoriteSportUseCase;

    private RemoveFavoriteSportUseCase removeFavoriteSportUseCase;

    public SubMenuSportPresenterImpl(SubMenuSportView view) {
        super(view);
        subMenuSportUseCase = new SubMenuSportUseCase();
        addFavoriteSportUseCase = new AddFavoriteSportUseCase();
        removeFavoriteSportUseCase = new RemoveFavoriteSportUseCase();
    }

    @Override
    protected void stopUseCase() {
        subMenuSportUseCase.stop();
        addFavoriteSportUseCase.stop();
        removeFavoriteSportUseCase.stop();
    }

    @Override
    public void getSubMenuSport(SubMenuSport.Request request) {
        // A missing view skips the request, so the callbacks never run and showLoading is never
        // left unmatched.
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        subMenuSportUseCase.call(request, new ResponseCallback<SubMenuSport.Response>() {
            @Override
            public void onSuccess(SubMenuSport.Response response) {
                if (getView() == null) {
                    return;
                }
                // Hiding first means the indicator is gone before either the submenu or
                // Error.SERVER_ERROR reaches the view; only a result of "1" counts as data.
                getView().hideLoading();
                if (response.getContent().getResult().equals("1")) {
                    getView().showSubMenuSport(response.getContent().getItem());
                } else {
                    getView().showError(Error.SERVER_ERROR);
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

    /**
     * Like the other entry points, a missing view means no request is sent and favorites stay
     * unchanged.
     */
    @Override
    public void addFavoriteSport(AddFavoriteSport.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        addFavoriteSportUseCase.call(request, new ResponseCallback<AddFavoriteSport.Response>() {
            @Override
            public void onSuccess(AddFavoriteSport.Response response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // The result string selects the outcome: "0" calls dataAddFavoriteFail, "1"
                // dataAddFavoriteSuccess and "3" dataAddFavoriteExit, each with the whole
                // response. Any other value, such as "2", only hides the indicator and reports
                // nothing.
                switch (response.getContent().getResult()) {
                    case "0": // fail
                        getView().dataAddFavoriteFail(response);
                        break;
                    case "1": // success
                        getView().dataAddFavoriteSuccess(response);
                        break;
                    case "3":
                        getView().dataAddFavoriteExit(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                // A failed call reports the exception itself rather than going through the fail
                // callbacks, which only receive server responses.
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void removeFavoriteSport(RemoveFavoriteSport.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        removeFavoriteSportUseCase.call(request, new ResponseCallback<RemoveFavoriteSport.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteSport.Response response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // Only "0" and "1" are handled here; a result such as "3", which the add path
                // recognizes, falls through silently after the indicator is hidden.
                switch (response.getContent().getResult()) {
                    case "0": // fail
                        getView().dataRemoveFavoriteFail(response);
                        break;
                    case "1": // success
                        getView().dataRemoveFavoriteSuccess(response);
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
}
