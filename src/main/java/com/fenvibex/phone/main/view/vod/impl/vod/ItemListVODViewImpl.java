/*
 * Shows a three-column grid of video items for one menu entry under a banner image, and loads more
 * items in pages of 30 as the user scrolls. init builds the adapter over listItems and a presenter
 * bound to this view, then initData reads the banner URL, menu id and type id from the arguments
 * and asks for the first page at offset 0. showListMovieVOD appends each page to listItems, which
 * is the same list the adapter draws from. isOnLoadMore is set when a further page is requested
 * and cleared once the adapter reports every item bound, so scrolling sends one page request at a
 * time. Tapping an item opens the detail view with that item's id and the type id.
 */
package com.fenvibex.phone.main.view.vod.impl.vod;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.reyclerview.OnRecyclerViewBindedData;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.presenter.vod.ItemListVODPresenter;
import com.fenvibex.phone.main.presenter.vod.impl.ItemListVODPresenterImpl;
import com.fenvibex.phone.main.view.adapter.vod.ItemVODAdapter;
import com.fenvibex.phone.main.view.vod.ItemListVODView;
import com.fenvibex.phone.main.view.vod.impl.vod.MenuVODViewImpl.InternalConstantVOD;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemListVODViewImpl extends AbsBaseView implements ItemListVODView, OnRecyclerItemClickListener.OnItemClickListener {
    private ImageView imvPoster;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ItemVODAdapter itemVODAdapter;
    private ItemListVODPresenter itemListVODPresenter;
    private NestedScrollView nestedScrollView;
    /**
     * The adapter is given this exact list instance, so it must only be changed in place (addAll),
     * never reassigned, or the grid stops seeing new items.
     */
    private List<VODMovieItem.Response.VODItem> listItems = new ArrayList<>();
    private String urlBanner = "";
    private String menuId = "", typeId = "";
    /**
     * Used both as the page size sent with each request and as the minimum list size before paging
     * starts, so a first page shorter than 30 items never triggers a second request.
     */
    private final int LOADMORE_NUMBER_ITEM = 30;
    private boolean isOnLoadMore = false;

    public ItemListVODViewImpl() {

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

        // Scrolling is left to the outer NestedScrollView, which is why the load-more check below
        // listens on that view's scrollY rather than on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        itemVODAdapter = new ItemVODAdapter(listItems);
        itemVODAdapter.setHasStableIds(true);
        gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        itemListVODPresenter = new ItemListVODPresenterImpl(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Request the next page once scrolled to the bottom with the last item visible
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Without this guard, every scroll event at the bottom would fire another
                    // request for the same offset before the previous page has been bound.
                    if (!isOnLoadMore) {
                        // Example: with 30 items loaded and position 29 as the last visible cell,
                        // this passes and requests offset "30" with count "30"; with 60 loaded it
                        // asks for offset "60".
                        if (listItems.size() >= LOADMORE_NUMBER_ITEM && gridLayoutManager.findLastVisibleItemPosition() == listItems.size() - 1) {
                            isOnLoadMore = true;
                            Log.d("ItemListVODViewImpl", "LOADMOREEEEEEEEE");
                            itemListVODPresenter.getListItem(new VODMovieItem.Request(typeId, menuId, listItems.size() + "", "" + LOADMORE_NUMBER_ITEM));
                        }
                    }
                }
            }
        });
        // Clearing the flag only after all items are bound keeps paging closed until the newly
        // appended page is actually on screen.
        itemVODAdapter.setOnBindedAllItemListener(new OnRecyclerViewBindedData.OnBindedAllItemListener() {
            @Override
            public void onBindedAll() {
                isOnLoadMore = false;
            }
        });
        initData();
    }

    private void initData() {
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(itemVODAdapter);
        itemVODAdapter.setOnItemClickListener(this);
        // With no arguments, nothing is fetched and the grid stays empty.
        if (getArguments() != null) {
            urlBanner = getArguments().getString(InternalConstantVOD.VOD_BANNER_KEY);
            menuId = getArguments().getString(InternalConstantVOD.VOD_MENU_ID_KEY);
            typeId = getArguments().getString(InternalConstantVOD.VOD_TYPE_KEY);
            // The banner is loaded on its own, so a missing banner does not stop the list request.
            if (urlBanner != null) {
                Picasso.get().load(urlBanner).fit().into(imvPoster);
            }
            // Both ids are needed to build a request, and the type is also stored in the shared
            // Information singleton for other screens to read.
            if (menuId != null && typeId != null) {
                Information.getInstance().setMenuTypeFilm(typeId);
                itemListVODPresenter.getListItem(new VODMovieItem.Request(typeId, menuId, 0 + "", LOADMORE_NUMBER_ITEM + ""));
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return itemListVODPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_list_sub_view;
    }

    @Override
    public void showListMovieVOD(List<VODMovieItem.Response.VODItem> listMovieItem) {
        // An empty page returns early, so the adapter is not notified of a zero-length insert.
        if (listMovieItem.size() < 1) {
            return;
        }
        listItems.addAll(listMovieItem);
        // Example: 30 items already shown and 30 arrive, so the list grows to 60 and the insert
        // starts at 60 - 30 = 30 with a count of 30.
        itemVODAdapter.notifyItemRangeInserted(listItems.size() - listMovieItem.size(), listMovieItem.size());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes listItems directly, which lines up with the adapter because both
        // use the same list.
        bundle.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, listItems.get(position).getId());
        bundle.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, typeId);
        ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivityImpl) getActivity()).setCurrentDefineView(DefineView.VOD_SUB_VIEW);
        // Type "1" sets the movie title, "2" kid and "3" relax; a null, empty or other value
        // leaves the activity's title unchanged.
        if (typeId != null && !typeId.equals("")) {
            switch (typeId) {
                case "1":
                    ((MainActivityImpl) getActivity()).changeTitle(getString(R.string.movie));
                    break;
                case "2":
                    ((MainActivityImpl) getActivity()).changeTitle(getString(R.string.kid));
                    break;
                case "3":
                    ((MainActivityImpl) getActivity()).changeTitle(getString(R.string.relax));
                    break;
                default:
                    break;
            }
        }
    }
}
