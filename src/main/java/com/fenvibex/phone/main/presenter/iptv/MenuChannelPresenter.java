/*
 * Declares what the channel menu screen asks of its presenter: load the menu, add or remove an
 * IPTV favourite, and push a play command. Each result is reported back through a MenuChannelView.
 */
package com.fenvibex.phone.main.presenter.iptv;

import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.iptv.MenuChannelView;

public interface MenuChannelPresenter extends BasePresenter<MenuChannelView> {
    void menuChannel(MenuChannel.Request body);
    void addFavoriteIptv(AddFavoriteIptv.Request body);
    void removeFavoriteIptv(RemoveFavoriteIptv.Request body);
    /**
     * Same request type as the item list presenter's playChannel, but its implementation reports
     * failures differently.
     */
    void playChannel(PushCommand.Request body);
}
