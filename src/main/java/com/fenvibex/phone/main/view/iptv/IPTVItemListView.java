/*
 * Callbacks a presenter uses to drive an IPTV channel list: clearing the selection, showing a
 * channel response and reporting favorite changes.
 */
package com.fenvibex.phone.main.view.iptv;

import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.views.BaseView;

public interface IPTVItemListView extends BaseView {
    void clearSelected();

    void showDataListItem(IPTVChannel.Response listItem);

    void addFavoriteSuccess();

    void removeFavoriteSuccess();
}
