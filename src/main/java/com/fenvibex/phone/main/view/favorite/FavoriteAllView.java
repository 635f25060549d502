/*
 * Declares what a screen listing one kind of favorite must handle: pages of VOD, sport or IPTV
 * items from its presenter, success or failure of removing an IPTV or sport favorite, and a
 * request to start a removal. FavoriteCase.APPID_KEY names the argument that tells the screen
 * which kind to show.
 */
package com.fenvibex.phone.main.view.favorite;

import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface FavoriteAllView extends BaseView {
    void showVODList(List<VODMovieItem.Response.VODItem> listVod);

    void showSportList(List<ItemListSport.Response.ItemSport> listSports);

    void showIPTVList(List<IPTVChannel.Response.ChannelItem> listChannels);

    void dataRemoveFavoriteIptvSuccess(RemoveFavoriteIptv.Response response);

    void dataRemoveFavoriteIptvFail(RemoveFavoriteIptv.Response response);

    void dataRemoveFavoriteSportSuccess(RemoveFavoriteSport.Response response);

    void dataRemoveFavoriteSportFail(RemoveFavoriteSport.Response response);

    void callRemoveFavorite();

    interface FavoriteCase{
        /**
         * Key of an int argument; FavoriteAllViewImpl reads it with getInt, so 0 means the
         * argument is absent.
         */
        String APPID_KEY = "appid";
    }
}
