/*
 * Callback through which a presenter hands a list of on-demand menu entries to its view for
 * display.
 */
package com.fenvibex.phone.main.view.vod;

import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface MenuVODView extends BaseView {
    void showListMenu(List<MenuVOD.Response.MenuVODItem> listMenuVOD);
}
