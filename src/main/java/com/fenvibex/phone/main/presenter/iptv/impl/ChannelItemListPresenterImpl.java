/*
 * Drives the channel item list screen by running two use cases and turning their callbacks into
 * calls on IPTVItemListView. Each public method first checks that a view is attached, shows a
 * loading indicator and starts its use case. Both callback paths hide the indicator again before
 * they report data or an error. Both use cases are built once in the constructor and stopped
 * together in stopUseCase.
 */
package com.fenvibex.phone.main.presenter.iptv.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.Iptv.ItemListUsecase;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.iptv.ChannelItemListPresenter;
import com.fenvibex.phone.main.view.iptv.IPTVItemListView;

public class ChannelItemListPresenterImpl extends BasePresenterImpl<IPTVItemListView> implements ChannelItemListPresenter {
    private ItemListUsecase itemListUsecase;
    private PushCommandUseCase pushCommandUseCase;
    /**
     * The use cases are created here rather than passed in, so the presenter holds them from
     * construction until stopUseCase.
     */
    public ChannelItemListPresenterImpl(IPTVItemListView mView) {
        super(mView);
        itemListUsecase = new ItemListUsecase();
        pushCommandUseCase = new PushCommandUseCase();
    }
    @Override
    protected void stopUseCase() {
        // Both use cases are stopped whichever of them is running, so a pending list load and a
        // pending play command end together.
        itemListUsecase.stop();
        pushCommandUseCase.stop();
    }

    @Override
    public void itemList(IPTVChannel.Request body) {
        // With no view attached there is nowhere to show the result, so the request is never
        // started.
        if (getView() == null) return;
        getView().showLoading();
        itemListUsecase.call(body, new ResponseCallback<IPTVChannel.Response>() {
            @Override
            public void onSuccess(IPTVChannel.Response response) {
                // Checked again because the view can detach while the request is in flight, and
                // the calls below would then hit null.
                if (getView() == null) return;
                getView().hideLoading();
                // The result is compared as a string. "1" shows the list, while "0" and any other
                // value both map to SERVER_ERROR. A null result would throw NullPointerException
                // from the switch.
                switch (response.getContent().getResult()) {
                    case "0":
                        //Lỗi
                        getView().showError(Error.SERVER_ERROR);
                        break;
                    case "1":
                        //Thành công
                        getView().showDataListItem(response);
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
    public void playChannel(PushCommand.Request body) {
        if (getView() == null) return;
        getView().showLoading();
        pushCommandUseCase.call(body, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response response) {
                if (getView() == null) return;
                getView().hideLoading();
                // For error code "0" the view only sees the loader hidden. For any other code the
                // server's message goes to the view with the fixed "ERROR" label.
                switch (response.getErrCode()){
                    case "0":
                        // Thành công
                        break;
                    default: // Lỗi
                        getView().showError("ERROR",response.getErrMessage());
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport or use-case failures hand the exception itself to the view rather than
                // a fixed error.
                if (getView() == null) return;
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }
}
