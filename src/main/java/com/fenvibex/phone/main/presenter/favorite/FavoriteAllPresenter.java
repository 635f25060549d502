package com.fenvibex.phone.main.presenter.favorite;

import com.fenvibex.appcore.models.favorite.GetFavoriteIPTV;
import com.fenvibex.appcore.models.favorite.GetFavoriteSport;
import com.fenvibex.appcore.models.favorite.GetFavoriteVOD;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.favorite.FavoriteAllView;

/**
 * Loads each favourite kind (IPTV, VOD, sport) through its own request, and pushes play commands
 * for sport items or channels, and removes IPTV or sport favourites.
 */
public interface FavoriteAllPresenter extends BasePresenter<FavoriteAllView> {
    void getFavoriteIPTV(GetFavoriteIPTV.Request req);

    void getFavoriteVOD(GetFavoriteVOD.Request req);

    void getFavoriteSport(GetFavoriteSport.Request req);

    void playSport(PushCommand.Request req);

    void playChannel(PushCommand.Request req);

    void removeIptvFavo(RemoveFavoriteIptv.Request req);

    void removeSportFavo(RemoveFavoriteSport.Request req);
}
