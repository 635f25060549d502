/*
 * Callbacks for a screen listing recently watched items: the list with its type, a device-info
 * ready signal, requests to add or remove a favourite, and separate sport and IPTV result handlers
 * for each add or remove outcome.
 */
package com.fenvibex.phone.main.view.watching;

import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface WatchingView extends BaseView {
    void showListWatching(List<Searching.Response.SearchingItem> listWatching, int type);

    /**
     * WatchingViewImpl responds by requesting the watching list, so the list fetch waits for
     * device info.
     */
    void getDeviceInfoSuccess();

    void callRemoveFavorite();

    void dataRemoveFavoriteSportSuccess(RemoveFavoriteSport.Response response);

    void dataRemoveFavoriteSportFail(RemoveFavoriteSport.Response response);

    void dataRemoveFavoriteIptvSuccess(RemoveFavoriteIptv.Response response);

    void dataRemoveFavoriteIptvFail(RemoveFavoriteIptv.Response response);

    void callAddFavorite();

    void dataAddFavoriteSportSuccess(AddFavoriteSport.Response response);

    void dataAddFavoriteSportFail(AddFavoriteSport.Response response);

    /**
     * Only the add operations have this third outcome besides success and fail.
     */
    void dataAddFavoriteSportExit(AddFavoriteSport.Response response);

    void dataAddFavoriteIptvSuccess(AddFavoriteIptv.Response response);

    void dataAddFavoriteIptvFail(AddFavoriteIptv.Response response);

    void dataAddFavoriteIptvExit(AddFavoriteIptv.Response response);
}
