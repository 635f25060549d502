/*
 * Contract for the top sport menu screen, which receives the fetched menu entries to show.
 */
package com.fenvibex.phone.main.view.sport;

import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface MenuSportView extends BaseView {
    void showListMenu(List<MenuSport.Response.MenuSportItem> listMenu);
}
