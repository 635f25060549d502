/*
 * Declares what a screen showing all favorites as search-style rows must handle: one list of
 * SearchingItem rows, plus the same IPTV and sport removal callbacks and removal request as
 * FavoriteAllView.
 */
package com.fenvibex.phone.main.view.favorite;

import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface FavoriteView extends BaseView {

    void showListUniversalFavorite(List<Searching.Response.SearchingItem> list);

    void dataRemoveFavoriteIptvSuccess(RemoveFavoriteIptv.Response response);

    void dataRemoveFavoriteIptvFail(RemoveFavoriteIptv.Response response);

    void dataRemoveFavoriteSportSuccess(RemoveFavoriteSport.Response response);

    void dataRemoveFavoriteSportFail(RemoveFavoriteSport.Response response);

    void callRemoveFavorite();
}
