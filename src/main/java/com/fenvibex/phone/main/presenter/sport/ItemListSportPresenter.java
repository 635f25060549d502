/*
 * Declares the requests a sport item list screen can make: load the item list, send a play
 * command, and fetch a bookmark, each reported to an ItemListSportView.
 */
package com.fenvibex.phone.main.presenter.sport;

import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.sport.ItemListSportView;

public interface ItemListSportPresenter extends BasePresenter<ItemListSportView>{

    void getListItemSport(ItemListSport.Request request);

    void playSport(PushCommand.Request pushCommand);

    void getBookmark(Bookmark.Request bookmark);
}
