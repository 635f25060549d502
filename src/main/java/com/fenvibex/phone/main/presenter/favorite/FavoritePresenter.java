/*
 * Declares the presenter for a combined favourite list. One request loads every favourite through
 * FavoriteModel, two methods push play commands for sport items or channels, and two remove IPTV
 * or sport favourites, all reporting back to a FavoriteView.
 */
package com.fenvibex.phone.main.presenter.favorite;

import com.fenvibex.appcore.models.favorite.FavoriteModel;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.favorite.FavoriteView;

public interface FavoritePresenter extends BasePresenter<FavoriteView> {

    void getListFavorite(FavoriteModel.Request req);

    void playSport(PushCommand.Request req);

    void playChannel(PushCommand.Request req);

    void removeIptvFavo(RemoveFavoriteIptv.Request req);

    void removeSportFavo(RemoveFavoriteSport.Request req);
}
