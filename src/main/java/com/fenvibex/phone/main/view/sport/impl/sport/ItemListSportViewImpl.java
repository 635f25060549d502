/*
 * Shows one sport sub-menu's items in a two-column grid under a banner, loading pages from the
 * presenter and sending taps to playback. init builds the grid and the presenter, then initData
 * reads the sub-menu id and banner from the fragment arguments and asks for the first page at
 * offset 0, and showListSportItem appends each page that comes back. Reaching the bottom of the
 * outer scroll view asks for the next page, and the adapter's bound-all callback allows the next
 * request. A tap stores the item in currentItem and in the shared Information singleton and asks
 * for its bookmark, and showBookmarkAlert then plays from the start or resumes.
 */
package com.fenvibex.phone.main.view.sport.impl.sport;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.reyclerview.OnRecyclerViewBindedData;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.sport.ItemListSportPresenter;
import com.fenvibex.phone.main.presenter.sport.impl.ItemListSportPresenterImpl;
import com.fenvibex.phone.main.view.adapter.sport.ItemSportAdapter;
import com.fenvibex.phone.main.view.sport.ItemListSportView;
import com.fenvibex.phone.utils.DialogUtils;
import com.fenvibex.phone.utils.TimerUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemListSportViewImpl extends AbsBaseView
        implements ItemListSportView, OnRecyclerItemClickListener.OnItemClickListener {

    private ImageView imvPoster;
    private RecyclerView recyclerView;
    private ItemSportAdapter itemSportAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<ItemListSport.Response.ItemSport> listItems = new ArrayList<>();
    private String urlBanner = "";
    private String subId = "";
    /**
     * Minimum list size before load-more is tried, so a first page shorter than 30 items never
     * leads to another request.
     */
    private final int LOADMORE_NUMBER_ITEM = 30;
    /**
     * The last tapped item, whose id both play methods send, so they depend on onItemClick having
     * run first.
     */
    private ItemListSport.Response.ItemSport currentItem;

    private ItemListSportPresenter itemListSportPresenter;

    private NestedScrollView nestedScrollView;
    /**
     * Blocks repeat page requests while the view stays at the bottom: set when a request is sent,
     * cleared when the adapter reports that all items are bound.
     */
    private boolean isOnLoadMore = false;
    /**
     * Resume position in seconds as text, saved by showBookmarkAlert and sent by
     * playFilmWWithBookMark.
     */
    private String bookmark = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.movie_list_sub_view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onBackView(Bundle bundle) {
        Log.d("ItemListVODViewImpl", "onBackView: ");
    }

    @Override
    protected void init() {
        imvPoster = view.findViewById(R.id.imvPoster);
        recyclerView = view.findViewById(R.id.rv_list_void_sub);
        nestedScrollView = view.findViewById(R.id.scrollViewListItem);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling, which is
        // why load-more listens on that view and not on the grid.
        recyclerView.setNestedScrollingEnabled(false);
        itemSportAdapter = new ItemSportAdapter(listItems);
        itemSportAdapter.setHasStableIds(true);
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);

        itemListSportPresenter = new ItemListSportPresenterImpl(this);
        // lang nghe su kien loadmore
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, e.g. 3000 px of content in a 1200 px viewport is at the bottom at 1800.
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    // Asks for more only if no request is pending, at least 30 items are loaded
                    // and the grid's last item is visible; the current size is the next offset,
                    // e.g. 30 loaded items request offset "30".
                    if (!isOnLoadMore && listItems.size() >= LOADMORE_NUMBER_ITEM && gridLayoutManager.findLastVisibleItemPosition() == listItems.size() - 1) {
                        isOnLoadMore = true;
                        itemListSportPresenter.getListItemSport(new ItemListSport.Request(listItems.size() + "", subId));
                        Log.d("ItemListSportViewImpl", "LOADMOREEEEE: ");
                    }

                }
            }
        });


        itemSportAdapter.setOnBindedAllItemListener(new OnRecyclerViewBindedData.OnBindedAllItemListener() {
            @Override
            public void onBindedAll() {
                isOnLoadMore = false;
            }
        });

        // Runs after the presenter and listeners exist, since initData may send the first request
        // at once.
        initData();

    }

    private void initData() {
        //set layout manager vao recycler view
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(itemSportAdapter);
        itemSportAdapter.setOnItemClickListener(this);

        // With no arguments neither the banner nor any items are loaded.
        if (getArguments() != null) {
            // lay du lieu intent truyen ve
            urlBanner = getArguments().getString(SubMenuSportViewImpl.FRAGMENT_CHILD_SPORT.KEY_BANNER);
            subId = getArguments().getString(SubMenuSportViewImpl.FRAGMENT_CHILD_SPORT.KEY_MENU_ID);

            if (urlBanner != null) {
                Picasso.get().load(urlBanner).fit().into(imvPoster);
            }

            // khong lay duoc sub menu id => return
            if (subId == null) {
                return;
            }

            getListItemSport();

        }
    }


    private void getListItemSport() {
        // The first page always starts at offset "0"; later offsets come from the scroll listener.
        itemListSportPresenter.getListItemSport(new ItemListSport.Request("0", subId));
    }


    @Override
    public BasePresenter getPresenter() {
        return itemListSportPresenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The bookmark request goes out before currentItem is set; the play methods that follow
        // read currentItem.
        checkBookmarkAndPlay(position);
        currentItem = listItems.get(position);
        // set item id
        Information.getInstance().setItemId(listItems.get(position).getId());
        Information.getInstance().setTitle(listItems.get(position).getTitle());
        ((MainActivity) getActivity()).changeMenuAddFavorite();
    }

    public void checkBookmarkAndPlay(int pos) {
        // Looks up the bookmark for the tapped item, passing "0" and the activity's app id as
        // text.
        itemListSportPresenter.getBookmark(new Bookmark.Request(listItems.get(pos).getId(), "0", "" + ((MainActivity) getActivity()).getAppId()));
    }

    @Override
    public void showListSportItem(List<ItemListSport.Response.ItemSport> listItemSport) {
        // An empty page leaves the list and the adapter untouched.
        if (listItemSport.size() < 1) {
            return;
        }

        listItems.addAll(listItemSport);
        // Notifies only the appended range: with 30 items already there and 30 new ones, the start
        // is 60 - 30 = 30 and the count is 30.
        itemSportAdapter.notifyItemRangeInserted(listItems.size() - listItemSport.size(), listItemSport.size());
    }

    @Override
    public void clearSelected() {
        // Can be called before init has made the adapter, for example from the parent pager's
        // scroll listener.
        if (itemSportAdapter == null) {
            return;
        }

        int itemSelectedPos = itemSportAdapter.getSelectedPos();
        // Resets the selection, then redraws the row that was selected so its highlight goes away.
        itemSportAdapter.setSelectedPos(RecyclerView.NO_POSITION);
        itemSportAdapter.notifyItemChanged(itemSelectedPos);

        // clear id item
        Information.getInstance().setItemId("");
        Information.getInstance().setTitle("");
    }

    @Override
    public void showBookmarkAlert(long bookmark) {
        this.bookmark = "" + bookmark;
        // Positions under 10 seconds play from the start without asking; e.g. 7 plays at once,
        // while 125 opens a dialog that shows it as a converted time string.
        if (bookmark < 10) {
            playFilmWithNoBookMark();
        } else {
            DialogUtils.newDialogInstance(getActivity(), getString(R.string.bookmark),
                    getString(R.string.content_continue),
                    TimerUtils.converTimeSecondToString(bookmark),
                    getString(R.string.play_start),
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {
                            // Button 0 plays from the start and button 1 resumes at the saved
                            // bookmark.
                            switch (which) {
                                case 0:
                                    playFilmWithNoBookMark();
                                    break;
                                case 1:
                                    playFilmWWithBookMark();
                                    break;
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void playFilmWithNoBookMark() {
        Log.d(TAG, "playFilmWithNoBookMark: idapp = " + Information.getInstance().getCurAppId());
        // Sends the item id for both play arguments with start position "0".
        itemListSportPresenter.playSport(new PushCommand.Request().setSportPlay(currentItem.getId(), currentItem.getId(), "0"));
    }

    public void playFilmWWithBookMark() {
        Log.d(TAG, "playFilmWithNoBookMark: idapp = " + Information.getInstance().getCurAppId());
        // Resumes at the bookmark text that showBookmarkAlert saved.
        itemListSportPresenter.playSport(new PushCommand.Request().setSportPlay(currentItem.getId(), currentItem.getId(), bookmark));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the runtime for a garbage collection when the system reports low memory.
        System.gc();
    }
}
