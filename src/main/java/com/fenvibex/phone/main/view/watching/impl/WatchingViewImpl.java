/*
 * Shows the watching list as groups of child items and lets the user open an item or change its
 * favourite state. init creates the presenter and the adapter over listWatching and asks for
 * device info; getDeviceInfoSuccess then requests the list, and showListWatching appends it and
 * sets the title. Tapping a child stores its type in typeApp: TV (20) and sport (22) items record
 * their id and title in Information and switch the activity menu between add and remove favourite,
 * while movie (21), relax (23) and kid (24) items open the detail view. callAddFavorite and
 * callRemoveFavorite read the stored id and send the request that matches typeApp, and the result
 * handlers show a toast and flip the menu.
 */
package com.fenvibex.phone.main.view.watching.impl;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.models.watching.WatchingModel;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.watching.WatchingPresenter;
import com.fenvibex.phone.main.presenter.watching.impl.WatchingPresenterImpl;
import com.fenvibex.phone.main.view.adapter.watching.WatchingItemListAdapter;
import com.fenvibex.phone.main.view.vod.impl.vod.DetailVODViewImpl;
import com.fenvibex.phone.main.view.watching.WatchingView;

import java.util.ArrayList;
import java.util.List;

public class WatchingViewImpl extends AbsBaseView implements WatchingView, OnRecyclerItemClickListener.OnSubItemClickListener {

    private RecyclerView recyclerView;
    private WatchingPresenter watchingPresenter;
    private WatchingItemListAdapter watchingListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the adapter, so items are only appended to this instance.
     */
    private List<Searching.Response.SearchingItem> listWatching;
    /**
     * The four request objects are created once in initComponent and reused, with the id set just
     * before each send.
     */
    RemoveFavoriteSport.Request requestremoveFavoriteSport;
    RemoveFavoriteIptv.Request requestremoveFavoriteIptv;
    AddFavoriteSport.Request requestaddFavoriteSport;
    AddFavoriteIptv.Request requestaddFavoriteIptv;
    /**
     * Type of the last tapped child, 0 until a tap; at 0 the favourite calls do nothing and
     * onResume leaves the title unchanged.
     */
    private int typeApp;


    public WatchingViewImpl() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.favorite_list_view;
    }

    @Override
    protected void init() {
        initComponent();
        initEvent();
    }

    private void initComponent() {
        watchingPresenter = new WatchingPresenterImpl(this);
        listWatching = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rvListFavorite);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        watchingListAdapter = new WatchingItemListAdapter(listWatching);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(watchingListAdapter);
        watchingListAdapter.setOnSubItemClickListener(this);
        requestaddFavoriteIptv = new AddFavoriteIptv.Request();
        requestremoveFavoriteIptv = new RemoveFavoriteIptv.Request();
        requestaddFavoriteSport = new AddFavoriteSport.Request();
        requestremoveFavoriteSport = new RemoveFavoriteSport.Request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity can be detached at this point, and every step here needs it.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentDefineView(DefineView.WATCHING);
            // Shown again after a tapped film's detail: the title of the tapped row's type again.
            showListWatching(new ArrayList<>(), typeApp);
        }
    }

    private void initEvent() {
        // Only the first step; the list itself is fetched from getDeviceInfoSuccess once device
        // info arrives.
        watchingPresenter.getInfoDevice();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public BasePresenter getPresenter() {
        return watchingPresenter;
    }

    // type: 20 television, 21 movie, 22 sport, 23 relax, 24 kid
    @Override
    public void onSubItemClick(View view, int groupPosition, int childPosition, int type) {
        Log.d("FavoriteViewImpl", "onSubItemClick: " + listWatching.get(groupPosition).getDetail().get(childPosition).getTitle());
        // Stored before the switch so that later callAddFavorite or callRemoveFavorite pick the
        // matching request.
        typeApp = type;
        ((MainActivity) getActivity()).setAppId(type);
        switch (type) {
            case 20:
                // TV items use the channel id and channel name, while sport items below use the
                // plain id and title.
                Information.getInstance().setItemId(watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getChannelid());
                Information.getInstance().setTitle(watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getChannelname());
                // An isfavorite of "0" shows the add option; any other value shows remove.
                if (watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getIsfavorite().equals("0")) {
                    ((MainActivity) getActivity()).changeMenuAddFavorite();
                } else {
                    ((MainActivity) getActivity()).changeMenuRemoveFavorite();
                }
                break;
            case 21:
                Bundle bundle = new Bundle();
                bundle.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getId());
                // The detail view gets the content type id, not the app type: 21 becomes "1", 23
                // becomes "3" and 24 becomes "2", matching the movie, relax and kid type ids used
                // by the video screens.
                bundle.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "1");
                // Stored as text, so type 21 is saved as "21".
                Information.getInstance().setCurAppId(String.valueOf(type));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle);
                break;
            case 22:
                Information.getInstance().setItemId(watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getId());
                Information.getInstance().setTitle(watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getTitle());
                if (watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getIsfavorite().equals("0")) {
                    ((MainActivity) getActivity()).changeMenuAddFavorite();
                } else {
                    ((MainActivity) getActivity()).changeMenuRemoveFavorite();
                }
                break;
            case 23:
                Bundle bundle1 = new Bundle();
                bundle1.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getId());
                bundle1.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "3");
                Information.getInstance().setCurAppId(String.valueOf(type));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle1);
                break;
            case 24:
                Bundle bundle2 = new Bundle();
                bundle2.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, watchingListAdapter.getListItem().get(groupPosition).getDetail().get(childPosition).getId());
                bundle2.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "2");
                Information.getInstance().setCurAppId(String.valueOf(type));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showListWatching(List<Searching.Response.SearchingItem> listWatching, int type) {
        // Items are appended rather than replaced, and an empty list skips the adapter refresh but
        // still sets the title.
        if (listWatching.size() > 0) {
            this.listWatching.addAll(listWatching);
            watchingListAdapter.notifyDataSetChanged();
        }
        // Types 20 to 24 pick the television, movie, sport, relax and kid titles; any other value
        // keeps the current title.
        switch (type) {
            case 20:
                ((MainActivity) getActivity()).changeTitle(getString(R.string.television));
                break;
            case 21:
                ((MainActivity) getActivity()).changeTitle(getString(R.string.movie));
                break;
            case 22:
                ((MainActivity) getActivity()).changeTitle(getString(R.string.sport));
                break;
            case 23:
                ((MainActivity) getActivity()).changeTitle(getString(R.string.relax));
                break;
            case 24:
                ((MainActivity) getActivity()).changeTitle(getString(R.string.kid));
                break;
            default:
                break;
        }
    }

    @Override
    public void getDeviceInfoSuccess() {
        // Sent with an empty request object, so nothing from this view goes into the list query.
        watchingPresenter.callGetWatching(new WatchingModel.Request());
    }

    @Override
    public void callRemoveFavorite() {
        // Only TV (20) and sport (22) can be unfavourited here; for other types the call does
        // nothing.
        switch (typeApp) {
            case 20:
                // The id comes from Information, set by onSubItemClick, so a tap must come before
                // this call.
                requestremoveFavoriteIptv.setChannelid(Information.getInstance().getItemId());
                watchingPresenter.removeIptvFavo(requestremoveFavoriteIptv);
                break;
            case 22:
                requestremoveFavoriteSport.setItemid(Information.getInstance().getItemId());
                watchingPresenter.removeSportFavo(requestremoveFavoriteSport);
                break;
        }
    }

    @Override
    public void dataRemoveFavoriteSportSuccess(RemoveFavoriteSport.Response response) {
        // After a successful removal the menu shows "add" again, while the fail handlers only show
        // a toast.
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).changeMenuAddFavorite();
    }

    @Override
    public void dataRemoveFavoriteSportFail(RemoveFavoriteSport.Response response) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataRemoveFavoriteIptvSuccess(RemoveFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).changeMenuAddFavorite();
    }

    @Override
    public void dataRemoveFavoriteIptvFail(RemoveFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callAddFavorite() {
        // Mirrors callRemoveFavorite: only types 20 and 22 send a request, using the id stored by
        // the last tap.
        switch (typeApp) {
            case 20:
                requestaddFavoriteIptv.setChannelid(Information.getInstance().getItemId());
                watchingPresenter.addIptvFavo(requestaddFavoriteIptv);
                break;
            case 22:
                requestaddFavoriteSport.setItemid(Information.getInstance().getItemId());
                watchingPresenter.addSportFavo(requestaddFavoriteSport);
                break;
        }
    }

    @Override
    public void dataAddFavoriteSportSuccess(AddFavoriteSport.Response response) {
        // On success the menu switches to the remove option, since the item is now a favourite.
        Toast.makeText(getActivity(), getString(R.string.add_favorite_success), Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).changeMenuRemoveFavorite();
    }

    @Override
    public void dataAddFavoriteSportFail(AddFavoriteSport.Response response) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataAddFavoriteSportExit(AddFavoriteSport.Response response) {
        // Shows its own message and leaves the menu as it is, unlike the success case.
        Toast.makeText(getActivity(), getString(R.string.add_favorite_exit), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataAddFavoriteIptvSuccess(AddFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_success), Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).changeMenuRemoveFavorite();
    }

    @Override
    public void dataAddFavoriteIptvFail(AddFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataAddFavoriteIptvExit(AddFavoriteIptv.Response response) {
        // Like the sport variant, this toasts and keeps the current menu.
        Toast.makeText(getActivity(), getString(R.string.add_favorite_exit), Toast.LENGTH_SHORT).show();
    }
}
