/*
 * Declares what the channel item list screen asks of its presenter: fetch the channel list, or
 * push a play command.
 */
package com.fenvibex.phone.main.presenter.iptv;

import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.iptv.IPTVItemListView;

public interface ChannelItemListPresenter extends BasePresenter<IPTVItemListView> {
    void itemList(IPTVChannel.Request body);

    void playChannel(PushCommand.Request body);
}
