/*
 * Contract the search screen implements so its presenter can show result rows, suggestion words or
 * an empty result list.
 */
package com.fenvibex.phone.main.view.searching;

import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.views.BaseView;

import java.util.List;

public interface SearchingView extends BaseView {

    void showSearchingList(List<Searching.Response.SearchingItem> listItem);

    void showAutoComplete(List<String> listAuto);

    void showEmptyList();

}
