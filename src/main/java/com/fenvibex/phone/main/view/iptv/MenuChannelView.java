/*
 * Contract between a channel menu screen and its presenter. The presenter delivers the menu data
 * and the outcome of adding or removing an IPTV favorite, and the two call methods let the view
 * start those requests.
 */
package com.fenvibex.phone.main.view.iptv;

import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.appcore.views.BaseView;

/**
 * Every callback receives the full response, including the success callbacks.
 */
public interface MenuChannelView extends BaseView {

    void showDataListMenu(MenuChannel.Response listMenu);

    /**
     * Starts an add request; its outcome arrives through one of the three add callbacks below.
     */
    void callAddFavoriteIptv();

    /**
     * Starts a removal, answered by the remove success or fail callback.
     */
    void callRemoveFavoriteIptv();

    void dataAddFavoriteSuccess(AddFavoriteIptv.Response response);

    void dataAddFavoriteFail(AddFavoriteIptv.Response response);

    void dataAddFavoriteExit(AddFavoriteIptv.Response response);

    void dataRemoveFavoriteSuccess(RemoveFavoriteIptv.Response response);

    void dataRemoveFavoriteFail(RemoveFavoriteIptv.Response response);
}
