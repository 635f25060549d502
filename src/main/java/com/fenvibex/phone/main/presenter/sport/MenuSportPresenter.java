/*
 * Declares what a sport menu screen asks of its presenter: loading the menu and sending a play
 * command, with results reported to a MenuSportView.
 */
package com.fenvibex.phone.main.presenter.sport;

import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.sport.MenuSportView;

public interface MenuSportPresenter extends BasePresenter<MenuSportView>{
    void getMenuSport(MenuSport.Request request);
    void playSport(PushCommand.Request pushCommand);
}
