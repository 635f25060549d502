/*
 * Declares a presenter for an ItemListVODView with a single call that loads movie items from a
 * request.
 */
package com.fenvibex.phone.main.presenter.vod;

import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.vod.ItemListVODView;

public interface ItemListVODPresenter extends BasePresenter<ItemListVODView> {

    void getListItem(VODMovieItem.Request request);
}
