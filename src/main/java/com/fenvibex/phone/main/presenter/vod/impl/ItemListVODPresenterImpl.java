/*
 * Loads a list of VOD movie items for an ItemListVODView through one ItemListVODUseCase that is
 * held for the presenter's life. getListItem shows loading and sends the request. The callback
 * passes the items to the view on result "1" and hides loading on every path that still has a
 * view.
 */
package com.fenvibex.phone.main.presenter.vod.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.vod.ItemListVODUseCase;
import com.fenvibex.phone.main.presenter.vod.ItemListVODPresenter;
import com.fenvibex.phone.main.view.vod.ItemListVODView;

public class ItemListVODPresenterImpl extends BasePresenterImpl<ItemListVODView> implements ItemListVODPresenter {

    private ItemListVODUseCase itemListVODUseCase;

    public ItemListVODPresenterImpl(ItemListVODView view) {
        super(view);
        itemListVODUseCase = new ItemListVODUseCase();
    }

    @Override
    protected void stopUseCase() {
        itemListVODUseCase.stop();
    }

    @Override
    public void getListItem(VODMovieItem.Request request) {
        // With no view attached, no loading is shown and no request is sent.
        if (getView() == null)
            return;
        getView().showLoading();

        itemListVODUseCase.call(request, new ResponseCallback<VODMovieItem.Response>() {

            @Override
            public void onSuccess(VODMovieItem.Response response) {
                if (getView() == null)
                    return;
                // Unlike the menu presenters, a result other than "1" shows no error here. Loading
                // is hidden and the view simply gets no list.
                if (response.getContent().getResult().equals("1")){
                    getView().showListMovieVOD(response.getContent().getItem());
                }
                getView().hideLoading();

            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null)
                    return;
                // The error is shown first, then loading is hidden.
                getView().showError(e);
                getView().hideLoading();
            }
        });
    }

}
