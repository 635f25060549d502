/*
 * Wraps three use cases, for search, autocomplete and push commands. Each is created in the
 * constructor, and stopUseCase stops all three together. Each method hands its request to one use
 * case and turns the asynchronous reply into view calls, ignoring any reply that arrives when
 * getView() is null. Search and autocomplete treat a content result of "1" as success. The push
 * commands treat an error code of "0" as success and show a loading indicator around the call.
 * Autocomplete failures are silently dropped, while the other methods pass the exception to
 * showError.
 */
package com.fenvibex.phone.main.presenter.searching.impl;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.search.AutoComplete;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.presenters.BasePresenterImpl;
import com.fenvibex.appcore.usecases.pair.PushCommandUseCase;
import com.fenvibex.appcore.usecases.searching.AutoCompleteUseCase;
import com.fenvibex.appcore.usecases.searching.SearchingUseCase;
import com.fenvibex.appcore.utils.Error;
import com.fenvibex.phone.main.presenter.searching.SearchingPresenter;
import com.fenvibex.phone.main.view.searching.SearchingView;

import java.util.ArrayList;
import java.util.List;

public class SearchingPresenterImpl extends BasePresenterImpl<SearchingView> implements SearchingPresenter {
    private SearchingUseCase searchingUseCase;
    private AutoCompleteUseCase autoCompleteUseCase;
    private PushCommandUseCase pushCommandUseCase;
    public SearchingPresenterImpl(SearchingView view) {
        super(view);
        searchingUseCase = new SearchingUseCase();
        autoCompleteUseCase = new AutoCompleteUseCase();
        pushCommandUseCase = new PushCommandUseCase();
    }

    @Override
    protected void stopUseCase() {
        // Stops every use case this presenter owns: searches, suggestions and push commands alike.
        searchingUseCase.stop();
        autoCompleteUseCase.stop();
        pushCommandUseCase.stop();
    }

    @Override
    public void getSearching(Searching.Request request) {
        searchingUseCase.call(request, new ResponseCallback<Searching.Response>() {
            @Override
            public void onSuccess(Searching.Response response) {
                // The guards run in order. A missing view, a missing response or missing content
                // each end the callback without any view call, so a null response never reaches
                // the result check below.
                if (getView() == null) {
                    return;
                } else if (response == null){
                    return;
                } else if (response.getContent() == null) {
                    return;
                }
                // Result "1" shows the items. Any other result, for example "0", shows the empty
                // list rather than an error.
                if (response.getContent().getResult().equals("1")) {
                    getView().showSearchingList(response.getContent().getItem());
                } else {
                    getView().showEmptyList();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }
        });
    }

    @Override
    public void getAutoComplete(AutoComplete.Request request) {
        autoCompleteUseCase.call(request, new ResponseCallback<AutoComplete.Response>() {
            @Override
            public void onSuccess(AutoComplete.Response response) {
                if (getView() == null) {
                    return;
                } else if (response == null){
                    return;
                } else if (response.getContent() == null) {
                    return;
                }
                if (response.getContent().getResult().equals("1")) {
                    // Only the keyword strings reach the view, in the order the response lists
                    // them. A result other than "1" makes no view call, so any suggestions already
                    // shown stay in place.
                    List<String> keywords = new ArrayList<>();
                    for (AutoComplete.Response.AutoCompleteItem item: response.getContent().getListItem()) {
                        keywords.add(item.getKeyword());
                    }
                    getView().showAutoComplete(keywords);
                }
            }

            // Autocomplete failures make no view call at all.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void playSport(PushCommand.Request request) {
        // Unlike the search calls, this checks the view before sending, because showLoading must
        // be called on it. With no view, the command is not sent.
        if(getView() == null){
            return;
        }
        getView().showLoading();
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                getView().hideLoading();
                // Loading is hidden first in every case. Then any error code except "0" maps to
                // the generic Error.SERVER_ERROR.
                switch (dataResponse.getErrCode()) {
                    case "0":
                        break;
                    default:
                        getView().showError(Error.SERVER_ERROR);
                };
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null){
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }

    @Override
    public void playChannel(PushCommand.Request request) {
        // playChannel mirrors playSport step for step and uses the same pushCommandUseCase, so the
        // two differ only in the request the caller builds.
        if(getView() == null){
            return;
        }
        getView().showLoading();
        pushCommandUseCase.call(request, new ResponseCallback<PushCommand.Response>() {
            @Override
            public void onSuccess(PushCommand.Response dataResponse) {
                if(getView() == null){
                    return;
                }
                getView().hideLoading();
                switch (dataResponse.getErrCode()) {
                    case "0":
                        break;
                    default:
                        getView().showError(Error.SERVER_ERROR);
                };
            }

            @Override
            public void onFailure(Exception e) {
                if(getView() == null){
                    return;
                }
                getView().hideLoading();
                getView().showError(e);
            }
        });
    }
}
