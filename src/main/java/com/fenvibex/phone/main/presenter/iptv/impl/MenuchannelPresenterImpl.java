/*
 * Presenter for the channel menu screen, running four use cases: load the menu, add a favourite,
 * remove a favourite and push a play command. Every public method follows the same order: return
 * if no view is attached, show loading, start the use case, then in either callback re-check the
 * view, hide loading and report. The result string of each response picks which view method runs,
 * and each operation has its own set of handled codes. All four use cases live as long as the
 * presenter and are stopped together in stopUseCase.
 */
package com.fenvibex.phone.main.presenter.iptv.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Iptv.MenuChannelUsecase;
import com.fenvibex.appcore.usecases.favorite.AddFavoriteIptvUseCase;
import com.fenvibex.appcore.usecases.favorite.RemoveFavoriteIptvUseCase;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.iptv.MenuChannelPresenter;
import com.fenvibex.phone.main.view.iptv.MenuChannelView;

public class MenuchannelPresenterImpl extends BasePresenterImpl<MenuChannelView> implements MenuChannelPresenter {
    private MenuChannelUsecase menuChannelUsecase;
    private AddFavoriteIptvUseCase addFavoriteIptvUsecase;
    private RemoveFavoriteIptvUseCase removeFavoriteIptvUsecase;
    private PushCommandUseCase pushCommandUseCase;
    /**
     * Each use case is instantiated once here and reused for every later call of the matching
     * method.
     */
    public MenuchannelPresenterImpl(MenuChannelView mView) {
        super(mView);
        menuChannelUsecase = new MenuChannelUsecase();
        addFavoriteIptvUsecase = new AddFavoriteIptvUseCase();
        removeFavoriteIptvUsecase = new RemoveFavoriteIptvUseCase();
        pushCommandUseCase = new PushCommandUseCase();
    }
    @Override
    protected void stopUseCase() {
        // All four are stopped unconditionally, including any whose request never started.
        menuChannelUsecase.stop();
        addFavoriteIptvUsecase.stop();
        removeFavoriteIptvUsecase.stop();
        pushCommandUseCase.stop();
    }

    @Override
    public void menuChannel(MenuChannel.Request body) {
        // Without a view nothing is sent, so the loader is never shown without a view to hide it
        // on.
        if (getView() == null) return;
        getView().showLoading();
        menuChannelUsecase.call(body, new ResponseCallback<MenuChannel.Response>() {
            @Override
            public void onSuccess(MenuChannel.Response response) {
                // The view may have detached while the menu request was running, so it is checked
                // again before use.
                if (getView() == null) return;
                getView().hideLoading();
                // "1" passes the whole response to showDataListMenu, while "0" and any unlisted
                // value both show SERVER_ERROR. A null result string would throw
                // NullPointerException here.
                switch (response.getContent().getResult()) {
                    case "0":
                        //Lỗi
                        getView().showError(Error.SERVER_ERROR);
                        break;
                    case "1":
                        //Thành công
                        getView().showDataListMenu(response);
                        break;
                    default:
                        getView().showError(Error.SERVER_ERROR);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void addFavoriteIptv(AddFavoriteIptv.Request body) {
        if (getView() == null) return;
        getView().showLoading();
        addFavoriteIptvUsecase.call(body, new ResponseCallback<AddFavoriteIptv.Response>() {
            @Override
            public void onSuccess(AddFavoriteIptv.Response response) {
                if(getView() == null) return;
                getView().hideLoading();
                // Three codes each get their own view method: "0" for failure, "1" for success and
                // "3" for the exit case. There is no default, so any other result only hides the
                // loader and the view hears nothing more.
                switch (response.getContent().getResult()){
                    case "0":
                        getView().dataAddFavoriteFail(response);
                        break;
                    case "1":
                        getView().dataAddFavoriteSuccess(response);
                        break;
                    case "3":
                        getView().dataAddFavoriteExit(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void removeFavoriteIptv(RemoveFavoriteIptv.Request body) {
        if (getView() == null) return;
        getView().showLoading();
        removeFavoriteIptvUsecase.call(body, new ResponseCallback<RemoveFavoriteIptv.Response>() {
            @Override
            public void onSuccess(RemoveFavoriteIptv.Response response) {
                if(getView() == null) return;
                getView().hideLoading();
                // Only "0" and "1" are handled. Any other value, "3" included, ends silently after
                // the loader is hidden.
                switch (response.getContent().getResult()){
                    case "0":
                        getView().dataRemoveFavoriteFail(response);
                        break;
                    case "1":
                        getView().dataRemoveFavoriteSuccess(response);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Failures of either favourite call skip the result switch and give the exception
                // straight to the view.
                if(getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void playChannel(PushCommand.Request body) {
        if (getView() == null) return;
        getView().showLoading();
        pushCommandUseCase.call(body, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // Unlike ChannelItemListPresenterImpl, a non-zero error code shows the generic
                // SERVER_ERROR and drops the server's error message.
                switch (response.getErrCode()){
                    case "0":
                        // Thành công
                        break;
                    default: // Lỗi
                        getView().showError(Error.SERVER_ERROR);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }


}
