/*
 * Callbacks for the sport sub-menu screen: show the fetched sub-menu tabs, start add or remove
 * favorite requests, and report each request outcome, with success, fail and exit for adding and
 * success and fail for removing.
 */
package com.fenvibex.phone.main.view.sport;

import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface SubMenuSportView extends BaseView {

    void showSubMenuSport(List<SubMenuSport.Response.SubMenuItem> listSubMenu);

    void callAddFavoriteSport();

    void dataAddFavoriteSuccess(AddFavoriteSport.Response respone);

    void dataAddFavoriteFail(AddFavoriteSport.Response respone);

    void dataAddFavoriteExit(AddFavoriteSport.Response respone);

    void callRemoveFavoriteSport();

    void dataRemoveFavoriteSuccess(RemoveFavoriteSport.Response respone);

    void dataRemoveFavoriteFail(RemoveFavoriteSport.Response respone);
}
