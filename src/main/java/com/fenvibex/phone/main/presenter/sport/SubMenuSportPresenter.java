/*
 * Declares what a sport submenu screen asks of its presenter: loading the submenu and adding or
 * removing a sport favorite, with each outcome reported back to a SubMenuSportView.
 */
package com.fenvibex.phone.main.presenter.sport;

import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.sport.SubMenuSportView;

public interface SubMenuSportPresenter extends BasePresenter<SubMenuSportView>{

    void getSubMenuSport(SubMenuSport.Request request);

    void addFavoriteSport(AddFavoriteSport.Request request);

    void removeFavoriteSport(RemoveFavoriteSport.Request request);
}
