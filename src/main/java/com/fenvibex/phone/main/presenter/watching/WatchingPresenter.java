/*
 * Declares what a watching-screen presenter offers its WatchingView: loading the watching list,
 * adding or removing IPTV and sport favourites, and fetching device info. Each operation takes a
 * request object or nothing, returns void, and reports its results through the bound view.
 */
package com.fenvibex.phone.main.presenter.watching;

import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.watching.WatchingModel;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.watching.WatchingView;

public interface WatchingPresenter extends BasePresenter<WatchingView> {
    void callGetWatching(WatchingModel.Request request);

    void removeIptvFavo(RemoveFavoriteIptv.Request request);

    void removeSportFavo(RemoveFavoriteSport.Request request);

    void addIptvFavo(AddFavoriteIptv.Request request);

    void addSportFavo(AddFavoriteSport.Request request);

    void getInfoDevice();
}
