/*
 * Declares the presenter contract for the VOD detail screen, which drives a DetailVODView. Each
 * method takes one typed request and returns nothing, so results reach the screen only through
 * view callbacks. The methods cover loading the detail and related titles, favorites, follows, a
 * play push command, the parental check and the saved bookmark.
 */
package com.fenvibex.phone.main.presenter.vod;

import com.fenvibex.appcore.models.favorite.AddFavoriteVod;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteVod;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.models.vod.FollowVOD;
import com.fenvibex.appcore.models.vod.ParentalLogin;
import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.vod.DetailVODView;

public interface DetailVODPresenter extends BasePresenter<DetailVODView> {

    void getDetailVOD(DetailVOD.Request request);
    void relatedVOD(RelatedVOD.Request request);
    void addFavoriteVOD(AddFavoriteVod.Request request);
    void removeFavoriteVOD(RemoveFavoriteVod.Request request);
    void playVOD(PushCommand.Request request);
    void checkParental(ParentalLogin.Request request);
    void getBookmark(Bookmark.Request request);
    void addFollow(FollowVOD.AddFollow.Request request);
    void removeFollow(FollowVOD.RemoveFollow.Request request);

}
