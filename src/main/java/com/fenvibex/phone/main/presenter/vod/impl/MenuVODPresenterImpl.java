/*
 * Loads the VOD menu for a MenuVODView through one MenuVODUseCase, created in the constructor and
 * stopped by stopUseCase. getMenuListVOD shows loading and sends the request. The callback either
 * passes the items to showListMenu or shows an error, and then hides loading.
 */
package com.fenvibex.phone.main.presenter.vod.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.vod.MenuVODUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.vod.MenuVODPresenter;
import com.fenvibex.phone.main.view.vod.MenuVODView;

public class MenuVODPresenterImpl extends BasePresenterImpl<MenuVODView> implements MenuVODPresenter {

    private MenuVODUseCase menuVODUseCase;

    public MenuVODPresenterImpl(MenuVODView view) {
        super(view);
        menuVODUseCase = new MenuVODUseCase();
    }

    @Override
    protected void stopUseCase() {
        menuVODUseCase.stop();
    }

    @Override
    public void getMenuListVOD(MenuVOD.Request request) {
        // No view means no loading indicator and no request.
        if (getView() == null)
            return;
        getView().showLoading();

        menuVODUseCase.call(request, new ResponseCallback<MenuVOD.Response>() {

            @Override
            public void onSuccess(MenuVOD.Response response) {
                if (getView() == null)
                    return;
                // Success needs result "1". For example, "0" yields SERVER_ERROR and no list.
                if (response.getContent().getResult().equals("1")){
                    getView().showListMenu(response.getContent().getItem());
                }
                else {
                    getView().showError(Error.SERVER_ERROR);
                }
                getView().hideLoading();

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                // The exception is printed to standard error before it is shown, and loading is
                // hidden last.
                e.printStackTrace();
                getView().showError(e);
                getView().hideLoading();


            }
        });
    }
}
