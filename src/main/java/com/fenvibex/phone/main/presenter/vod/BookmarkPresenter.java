/*
 * Declares a presenter contract for a MenuVODView and adds no methods to BasePresenter.
 */
package com.fenvibex.phone.main.presenter.vod;

import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.vod.MenuVODView;

public interface BookmarkPresenter extends BasePresenter<MenuVODView> {

}
