/*
 * Declares what the main screen exposes to other code. It can toggle the favourite menu entries,
 * with or without voice control, and set the title, VOD menu type and app id. It can also show
 * universal search, show or hide the toolbar, and save or read a Command.
 */
package com.fenvibex.phone.main.activity;

import android.os.Bundle;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.command.Command;
import com.fenvibex.appcore.utils.DefineView;

public interface MainActivity extends BaseActivity {
    int SPORT = 22;
    int MOVIE = 21;
    int RELAX = 23;
    int KID   = 24;
    int IPTV  = 20;

    void changeMenuAddFavorite();

    void changeMenuRemoveFavorite();

    void changeMenuAddFavoriteWithVoiceControl();

    void changeMenuRemoveFavoriteWithVoiceControl();

    void changeTitle(String title);

    void setTypeMenuVOD(int typeMenuVOD);

    void setDataTopDrawer();

    void setAppId(int appId);

    int getAppId();

    void showUniversalSearch(Bundle bundle);

    void hideActionToolbar();

    void showActionToolbar();

    void setCurrentDefineView(DefineView defineView);

    void saveDataCommand();

    Command getCommand();
}
