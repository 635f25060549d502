/*
 * Callback through which a presenter hands a list of on-demand movie items to its view for
 * display.
 */
package com.fenvibex.phone.main.view.vod;

import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface ItemListVODView extends BaseView {
    void showListMovieVOD(List<VODMovieItem.Response.VODItem> listVODItem);
}
