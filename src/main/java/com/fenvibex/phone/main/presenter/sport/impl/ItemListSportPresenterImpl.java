/*
 * Drives the sport item list screen: each public method shows a loading indicator, hands its
 * request to one use case, and turns the callback into calls on the ItemListSportView. The three
 * use cases are created in the constructor and stopped together in stopUseCase, so the presenter
 * holds them for its whole life. Every entry point and every callback first checks getView(), so a
 * request made or answered with no view attached does nothing.
 */
package com.fenvibex.phone.main.presenter.sport.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.usecases.sport.ItemListSportUseCase;
import com.fenvibex.appcore.usecases.vod.BookmarkUseCase;
import com.fenvibex.phone.main.presenter.sport.ItemListSportPresenter;
import com.fenvibex.phone.main.view.sport.ItemListSportView;

public class ItemListSportPresenterImpl extends BasePresenterImpl<ItemListSportView> implements ItemListSportPresenter{

    private ItemListSportUseCase itemListSportUseCase;

    private PushCommandUseCase pushCommandUseCase;

    private BookmarkUseCase bookmarkUseCase;

    public ItemListSportPresenterImpl(ItemListSportView view) {
        super(view);
        itemListSportUseCase = new ItemListSportUseCase();
        pushCommandUseCase = new PushCommandUseCase();
        bookmarkUseCase = new BookmarkUseCase();
    }

    @Override
    protected void stopUseCase() {
        itemListSportUseCase.stop();
        pushCommandUseCase.stop();
        bookmarkUseCase.stop();
    }

    @Override
    public void getListItemSport(ItemListSport.Request request) {
        // With no view there is nothing to show a loading indicator on or report to, so the
        // request is not sent at all.
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        itemListSportUseCase.call(request, new ResponseCallback<ItemListSport.Response>() {
            @Override
            public void onSuccess(ItemListSport.Response response) {
                if (getView() == null) {
                    return;
                }
                // Only a result of "1" passes items to the view; any other result just hides the
                // loading indicator, leaving the list as it was.
                if (response.getContent().getResult().equals("1")){
                    getView().showListSportItem(response.getContent().getItem());
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void playSport(PushCommand.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // An error code of "0" needs no feedback; any other code shows the server's
                // message under an "ERROR" title.
                switch (response.getErrCode()) {
                    case "0": // play on tv success
                        break;
                    default:
                        getView().showError("ERROR", response.getErrMessage());
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void getBookmark(Bookmark.Request request) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        bookmarkUseCase.call(request, new ResponseCallback<Bookmark.Response>() {
            @Override
            public void onSuccess(Bookmark.Response response) {
                if (getView() == null) {
                    return;
                }

                if (response.getContent().getResult().equals("1")) {// have bookmark
                    // The first bookmark item's timeBookmark string is parsed as a long and
                    // offered to the view, so "90000" arrives as 90000L.
                    getView().showBookmarkAlert(Long.parseLong(response.getContent().getItem().get(0).getTimeBookmark()));
                }
                else {
                    // Any other result starts playback from the beginning through
                    // playFilmWithNoBookMark.
                    getView().playFilmWithNoBookMark();
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }

                // A failed lookup is not shown as an error: the stack trace is printed and
                // playback proceeds as if no bookmark existed.
                e.printStackTrace();
                getView().playFilmWithNoBookMark();
                getView().hideLoading();
            }
        });
    }
}
