/*
 * Declares the callbacks a title-detail screen offers its presenter: showing detail and related
 * items, reporting favorite add and remove outcomes, reporting parental check results, offering a
 * bookmark resume point or plain playback, and updating follow state. Some methods, such as
 * callAddFavoriteVod, callRemoveFavoriteVod and onFollowMenuItemPressed, start requests instead of
 * showing results.
 */
package com.fenvibex.phone.main.view.vod;

import com.fenvibex.appcore.models.favorite.AddFavoriteVod;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteVod;
import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface DetailVODView extends BaseView {
    void showDetailVOD(DetailVOD.Response.ItemDetail item);

    void showRelatedVOD(List<RelatedVOD.Response.ItemRelated> listRelatedVOD);

    void callAddFavoriteVod();

    public void dataAddFavoriteSuccess(AddFavoriteVod.Response response);
    public void dataAddFavoriteFail(AddFavoriteVod.Response response);
    public void dataAddFavoriteExit(AddFavoriteVod.Response response);

    void callRemoveFavoriteVod();

    public void dataRemoveFavoriteSuccess(RemoveFavoriteVod.Response response);
    public void dataRemoveFavoriteFail(RemoveFavoriteVod.Response response);

    void showParentalSuccess();

    void showParentalFailed();

    void showBookmarkAlert(long seconds);

    void playFilmWithNoBookMark();

    void onFollowMenuItemPressed();

    void addFollowSuccess();

    void removeFollowSuccess();
}
