/*
 * Contract for the sport item grid screen: add fetched items, clear the selection, and start
 * playback with or without a bookmark.
 */
package com.fenvibex.phone.main.view.sport;

import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface ItemListSportView extends BaseView {

    void showListSportItem(List<ItemListSport.Response.ItemSport> listSport);

    void clearSelected();

    void showBookmarkAlert(long bookmark);

    void playFilmWithNoBookMark();

}
