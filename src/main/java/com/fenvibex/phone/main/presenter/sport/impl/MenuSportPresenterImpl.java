/*
 * Drives the sport menu screen through two use cases, created in the constructor and stopped
 * together in stopUseCase. Each request shows a loading indicator and runs its use case. On
 * callback the indicator is hidden, and the MenuSportView either gets data or an error. Callbacks
 * re-check getView() so a response arriving without a view is dropped.
 */
package com.fenvibex.phone.main.presenter.sport.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.usecases.sport.MenuSportUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.sport.MenuSportPresenter;
import com.fenvibex.phone.main.view.sport.MenuSportView;

public class MenuSportPresenterImpl extends BasePresenterImpl<MenuSportView> implements MenuSportPresenter{

    private MenuSportUseCase menuSportUseCase;

    private PushCommandUseCase pushCommandUseCase;

    public MenuSportPresenterImpl(MenuSportView view) {
        super(view);
        menuSportUseCase = new MenuSportUseCase();
        pushCommandUseCase = new PushCommandUseCase();
    }

    @Override
    protected void stopUseCase() {
        menuSportUseCase.stop();
        pushCommandUseCase.stop();
    }

    @Override
    public void getMenuSport(MenuSport.Request request) {
        // Without a view the request is skipped entirely, so no call is made and no loading
        // indicator is left showing.
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        menuSportUseCase.call(request, new ResponseCallback<MenuSport.Response>() {
            @Override
            public void onSuccess(MenuSport.Response response) {
                if (getView() == null) {
                    return;
                }
                // Any result other than "1" becomes a generic Error.SERVER_ERROR, unlike the item
                // list presenter, which stays silent in that case.
                if (response.getContent().getResult().equals("1")) {
                    getView().showListMenu(response.getContent().getItem());
                } else {
                    getView().showError(Error.SERVER_ERROR);
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                // Failures pass the exception itself to the view after the indicator is hidden.
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void playSport(PushCommand.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // Unlike the item list presenter, a nonzero error code here is reported as
                // Error.SERVER_ERROR and the server's error message is not shown.
                switch (response.getErrCode()) {
                    case "0": // play on tv success
                        break;
                    default:
                        getView().showError(Error.SERVER_ERROR);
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
