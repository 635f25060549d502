/*
 * Loads the VOD menu for a MenuVODView through one MenuVODUseCase. It implements MenuVODPresenter
 * rather than BookmarkPresenter and matches MenuVODPresenterImpl step for step. A call shows
 * loading and sends the request, and the callback shows either the items or an error before hiding
 * loading.
 */
package com.fenvibex.phone.main.presenter.vod.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.vod.MenuVODUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.vod.MenuVODPresenter;
import com.fenvibex.phone.main.view.vod.MenuVODView;

public class BookmarkPresenterImpl extends BasePresenterImpl<MenuVODView> implements MenuVODPresenter {

    /**
     * Created once in the constructor, reused by every getMenuListVOD call and stopped in
     * stopUseCase.
     */
    private MenuVODUseCase menuVODUseCase;

    public BookmarkPresenterImpl(MenuVODView view) {
        super(view);
        menuVODUseCase = new MenuVODUseCase();
    }

    @Override
    protected void stopUseCase() {
        menuVODUseCase.stop();
    }

    @Override
    public void getMenuListVOD(MenuVOD.Request request) {
        // With no view attached the method returns before showing loading, so no request goes out.
        if (getView() == null)
            return;
        getView().showLoading();

        menuVODUseCase.call(request, new ResponseCallback<MenuVOD.Response>() {

            @Override
            public void onSuccess(MenuVOD.Response response) {
                // Checked again because the reply arrives after the request, and the view can be
                // null by then.
                if (getView() == null)
                    return;
                // Only result "1" counts as success. Any other value, such as "0", shows
                // SERVER_ERROR instead of a list.
                if (response.getContent().getResult().equals("1")){
                    getView().showListMenu(response.getContent().getItem());
                }
                else {
                    getView().showError(Error.SERVER_ERROR);
                }
                // Hidden after either branch, so loading clears whether items or an error were
                // shown.
                getView().hideLoading();

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                e.printStackTrace();
                getView().showError(e);
                getView().hideLoading();


            }
        });
    }
}
