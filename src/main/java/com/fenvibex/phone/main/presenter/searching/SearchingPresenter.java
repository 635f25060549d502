/*
 * Declares the searching screen's actions: a full search, autocomplete suggestions, and two push
 * commands, one for sport playback and one for channel playback.
 */
package com.fenvibex.phone.main.presenter.searching;

import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.search.AutoComplete;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.main.view.searching.SearchingView;

public interface SearchingPresenter extends BasePresenter<SearchingView> {
    void getSearching(Searching.Request request);
    void getAutoComplete(AutoComplete.Request request);
    void playSport(PushCommand.Request request);
    void playChannel(PushCommand.Request request);
}
