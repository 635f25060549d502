/*
 * Declares a presenter for a MenuVODView with a single call that loads the menu list from a
 * request.
 */
package com.fenvibex.phone.main.presenter.vod;

import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.vod.MenuVODView;

public interface MenuVODPresenter extends BasePresenter<MenuVODView> {

    void getMenuListVOD(MenuVOD.Request request);
}
