/*
 * Search screen shown as a dialog; typed text is held until a one-second pause and then sent to
 * the presenter for results and suggestion words, whose replies return through showSearchingList,
 * showAutoComplete and showEmptyList. init builds the presenter, then views, adapters and
 * listeners, and only then applies any KEYWORD argument. Picking a suggestion searches at once and
 * sets a flag that keeps the next suggestion reply from reopening the dropdown. Tapping a result's
 * sub-item records its type, id and title in the Information singleton, then, by type, asks the
 * presenter to play it or opens the VOD detail view and closes.
 */
package com.fenvibex.phone.main.view.searching.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.search.AutoComplete;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseViewDialog;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.searching.SearchingPresenter;
import com.fenvibex.phone.main.presenter.searching.impl.SearchingPresenterImpl;
import com.fenvibex.phone.main.view.adapter.favorite.FavoriteItemListAdapter;
import com.fenvibex.phone.main.view.adapter.searching.DropDownSearchingAdapter;
import com.fenvibex.phone.main.view.searching.SearchingView;
import com.fenvibex.phone.main.view.vod.impl.vod.DetailVODViewImpl;

import java.util.ArrayList;
import java.util.List;

public class SearchingViewImpl extends AbsBaseViewDialog implements SearchingView, OnRecyclerItemClickListener.OnItemClickListener,
        OnRecyclerItemClickListener.OnSubItemClickListener {

    private SearchingPresenter searchingPresenter;
    /**
     * Argument key for a starting search word; init writes it into the text box, which starts the
     * usual delayed search.
     */
    public static final String KEY_WORD = "KEYWORD";

    private AutoCompleteTextView autoCompleteTextView;
    private DropDownSearchingAdapter dropDownSearchingAdapter;
    private ImageView imvBack, imvClearText;

    /**
     * Result rows, refilled in place by showSearchingList and showEmptyList and read by
     * onSubItemClick for its log line.
     */
    private List<Searching.Response.SearchingItem> listSearching;
    /**
     * Suggestion words handed to every DropDownSearchingAdapter built in this class;
     * showAutoComplete refreshes them in place.
     */
    private List<String> listAutoComplete;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private FavoriteItemListAdapter searchingAdapter;
    /**
     * Type value of the last tapped sub-item, stored by onSubItemClick.
     */
    private int typeApp;

    @Override
    protected void init() {
        initComponent();
        initEvent();
        // Applied last on purpose: setText fires the text watcher, whose onTextChanged uses
        // handler, which initEvent only creates at its end; with no arguments or a null keyword
        // the box stays empty and no search starts.
        if (getArguments() != null) {
            String keyword = getArguments().getString(KEY_WORD);
            if (keyword != null) {
                autoCompleteTextView.setText(keyword);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.searching_view;
    }

    @Override
    public int getTheme() {
        return android.R.style.Theme_DeviceDefault_DialogWhenLarge_NoActionBar;
    }

    /**
     * Returning false leaves every key unhandled here, so default handling goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Whole-row taps do nothing; only sub-item taps, handled in onSubItemClick, act.
     */
    @Override
    public void onItemClick(View view, int position) {

    }



    /**
     * Khởi tạo các components
     */
    private void initComponent() {
        searchingPresenter = new SearchingPresenterImpl(this);

    }

    /**
     * Khởi tạo các sự kiện cho các components
     */
    private void initEvent() {
        listSearching = new ArrayList<>();
        autoCompleteTextView = view.findViewById(R.id.searchView);
        // Suggestions may drop down from the first typed character.
        autoCompleteTextView.setThreshold(1);
        imvBack = view.findViewById(R.id.imvIconBack);
        imvClearText = view.findViewById(R.id.imvClearText);
        imvBack.setOnClickListener(imvBackClick);
        imvClearText.setOnClickListener(imvClearClick);

        recyclerView = view.findViewById(R.id.rvSearching);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter is built over listSearching, which later replies change in place before
        // notifying it.
        searchingAdapter = new FavoriteItemListAdapter(listSearching);
        searchingAdapter.setSearching(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchingAdapter);
        searchingAdapter.setOnSubItemClickListener(this);
        searchingAdapter.setOnItemClickListener(this);
        initSearchView();

        autoCompleteTextView.performClick();

        handler = new Handler();
        // Runs the search a short while after the user stops typing
        runnable = new Runnable() {
            @Override
            public void run() {
                // Searches on every run, even for empty text; suggestions are asked for only when
                // the text is not empty, so clearing the box fetches results for an empty query
                // but no suggestions.
                searchingPresenter.getSearching(new Searching.Request("" + autoCompleteTextView.getText().toString()));
                if (!autoCompleteTextView.getText().toString().equals("")) {
                    searchingPresenter.getAutoComplete(new AutoComplete.Request("" + autoCompleteTextView.getText().toString()));
                }
            }
        };

    }

    /**
     * Handler and runnable form the one-second wait; both are created at the end of initEvent and
     * used by the text watcher and onDestroyView.
     */
    private Handler handler;
    private Runnable runnable;

    private void initSearchView() {
        listAutoComplete = new ArrayList<>();
        dropDownSearchingAdapter = new DropDownSearchingAdapter(getActivity(), R.layout.item_search_dropdown, listAutoComplete);
        autoCompleteTextView.setAdapter(dropDownSearchingAdapter);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked word is searched at once; writing it into the box also fires the text
                // watcher, so the delayed runnable searches the same text again a second later.
                String selected = (String) parent.getItemAtPosition(position);
                autoCompleteTextView.setText("" + selected);

                searchingPresenter.getSearching(new Searching.Request(selected));
                // Makes the next showAutoComplete reply refresh the word list without reopening
                // the dropdown over the picked word.
                isSelectedAutoComplete = true;

            }
        });
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("SearchingViewImpl", "onTextChanged: " + charSequence);
                // Each change cancels the pending search and afterTextChanged posts it again, so
                // it runs only after a one-second pause: typing "abc" with 300 ms between keys
                // cancels twice and searches "abc" once, 1000 ms after the c.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.postDelayed(runnable, 1000);
            }
        });

        autoCompleteTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key down only closes the suggestion list; returning false lets the key
                // still reach the text box.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                    autoCompleteTextView.dismissDropDown();

                return false;
            }
        });

    }

    private View.OnClickListener imvBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The keyboard is hidden through the root view's window token while the view still
            // exists; with no activity or view the dialog just dismisses.
            if (getActivity() != null && getView() != null) {
                hideSoftKeyboard(getView().getRootView());
            }

            dismiss();

        }
    };

    private View.OnClickListener imvClearClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Empty text still passes through the text watcher, so a second later results are
            // fetched for an empty query and no suggestions are asked for.
            autoCompleteTextView.setText("");

        }
    };

    @Override
    public void onBackView(Bundle data) {

    }

    private void hideSoftKeyboard(View view) {
        // Nothing to do once detached, since the input method service is taken from the activity.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it open.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still waiting for the typing to pause ends with the dialog.
        handler.removeCallbacks(runnable);
    }

    @Override
    public BasePresenter getPresenter() {
        return searchingPresenter;
    }

    @Override
    public void showSearchingList(List<Searching.Response.SearchingItem> listItem) {
        // Refills listSearching in place rather than replacing it, since that list was handed to
        // the adapter in initEvent, then redraws all rows.
        listSearching.clear();
        listSearching.addAll(listItem);
        searchingAdapter.notifyDataSetChanged();
    }

    private boolean isSelectedAutoComplete = false;

    @Override
    public void showAutoComplete(List<String> listAuto) {
        // A null reply, or a dialog no longer attached to an activity, leaves the suggestions
        // untouched.
        if (listAuto == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        Log.d("SearchingViewImpl", "showAutoComplete: ");

        // The word list is refreshed before the flag check, so after a pick the words are current
        // though the dropdown stays closed, and the flag is cleared for the following reply.
        listAutoComplete.clear();
        listAutoComplete.addAll(listAuto);
        if (isSelectedAutoComplete) {
            isSelectedAutoComplete = false;
            return;
        }
        // A fresh adapter over the refreshed list replaces the old one before the dropdown opens.
        dropDownSearchingAdapter = new DropDownSearchingAdapter(getActivity(), R.layout.item_search_dropdown, listAutoComplete);
        autoCompleteTextView.setAdapter(dropDownSearchingAdapter);
        autoCompleteTextView.showDropDown();


    }

    @Override
    public void showEmptyList() {
        // Empties the results in place; the suggestion words are left as they were.
        listSearching.clear();
        searchingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubItemClick(View view, int itemPosition, int subItemPosition, int typeApp) {
        // The log reads the sub-item from listSearching while the cases below read
        // searchingAdapter.getListItem(); the cast below requires the dialog to be hosted by
        // MainActivity.
        Log.d("FavoriteViewImpl", "onSubItemClick: " + listSearching.get(itemPosition).getDetail().get(subItemPosition).getTitle());
        this.typeApp = typeApp;
        // The type is stored on this view, as a string in Information and on MainActivity before
        // branching, so a value matching no case changes only these.
        Information.getInstance().setCurAppId(""+typeApp);
        ((MainActivity) getActivity()).setAppId(typeApp);
        switch (typeApp) {
            // Case 22 stores the sub-item's id and title, then asks the presenter to play it with
            // that id in both id slots and "0"; the dialog stays open.
            case 22:
                Information.getInstance().setItemId(searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getId());
                Information.getInstance().setTitle(searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getTitle());
                searchingPresenter.playSport(new PushCommand.Request().setSportPlay(Information.getInstance().getItemId(),Information.getInstance().getItemId(),"0"));
                break;
            // Cases 21, 24 and 23 open the VOD detail view for the sub-item's id with type key
            // "1", "2" and "3" in that order, then dismiss the dialog.
            case 21:
                Bundle data = new Bundle();
                data.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY,searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getId());
                data.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY,"1");
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false,data);
                dismiss();
                break;
            // Case 20 stores the channel id rather than the id, with the title, and asks the
            // presenter to play that channel; the dialog stays open.
            case 20:
                Information.getInstance().setItemId(searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getChannelid());
                Information.getInstance().setTitle(searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getTitle());
                searchingPresenter.playChannel(new PushCommand.Request().setIptvPlay(Information.getInstance().getItemId()));
                break;
            case 24:
                Bundle data1 = new Bundle();
                data1.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY,searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getId());
                data1.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY,"2");
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false,data1);
                dismiss();
                break;
            case 23:
                Bundle data2 = new Bundle();
                data2.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY,searchingAdapter.getListItem().get(itemPosition).getDetail().get(subItemPosition).getId());
                data2.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY,"3");
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false,data2);
                dismiss();
                break;

        }

    }

}
