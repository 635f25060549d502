/*
 * Shows the user's favorites as a vertical list of groups. Each group has an appid string and a
 * list of detail items, and the screen reacts to taps on a whole group or on one item. The
 * presenter fetches the list for the current profile on every resume and after a successful
 * removal. It hands the list back through showListUniversalFavorite, which refills the list the
 * adapter reads. Tapping an item stores its appid in typeApp and its id in the Information
 * singleton, and callRemoveFavorite later reads both, so a removal always acts on the last item
 * tapped.
 */
package com.fenvibex.phone.main.view.favorite.impl;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.favorite.FavoriteModel;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.favorite.FavoritePresenter;
import com.fenvibex.phone.main.presenter.favorite.impl.FavoritePresenterImpl;
import com.fenvibex.phone.main.view.adapter.favorite.FavoriteItemListAdapter;
import com.fenvibex.phone.main.view.favorite.FavoriteAllView;
import com.fenvibex.phone.main.view.favorite.FavoriteView;
import com.fenvibex.phone.main.view.vod.impl.vod.DetailVODViewImpl;

import java.util.ArrayList;
import java.util.List;

public class FavoriteViewImpl extends AbsBaseView implements FavoriteView, OnRecyclerItemClickListener.OnSubItemClickListener, OnRecyclerItemClickListener.OnItemClickListener {
    private FavoritePresenter favoritePresenter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private FavoriteItemListAdapter favoriteItemListAdapter;
    /**
     * This is the one list instance given to the adapter; it is cleared and refilled in place
     * rather than replaced, so the adapter always sees current data.
     */
    private List<Searching.Response.SearchingItem> listFavorites;
    /**
     * Both request objects are built once and reused; each removal only overwrites the id before
     * sending.
     */
    RemoveFavoriteIptv.Request requestremoveFavoriteIptv;
    RemoveFavoriteSport.Request requestremoveFavoriteSport;
    private Handler handler;
    /**
     * Reloads the favorites for the current profile; it is posted with a delay after a successful
     * removal.
     */
    private Runnable runnableGetList;
    /**
     * Appid of the last tapped item, set in onSubItemClick and read by callRemoveFavorite; until a
     * tap it stays 0, which matches no removal case.
     */
    private int typeApp;

    @Override
    protected void init() {
        initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the list again on every resume, so the screen shows fresh data each time it
        // comes back into view.
        initEvent();
        // The cast assumes the host is MainActivity; it tells the host which view is current and
        // sets the toolbar title.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentDefineView(DefineView.FAVORITE_VIEW);
            ((MainActivity) getActivity()).changeTitle(getString(R.string.favorite));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reload still waiting after a removal ends with this screen.
        handler.removeCallbacks(runnableGetList);
    }

    /**
     * Method initial layout component
     */
    private void initComponent() {
        // The presenter gets this view so it can call back into showListUniversalFavorite and the
        // removal callbacks.
        favoritePresenter = new FavoritePresenterImpl(this);
        listFavorites = new ArrayList<>();

        recyclerView = view.findViewById(R.id.rvListFavorite);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // The adapter holds listFavorites itself, so later clear and addAll calls on that list
        // change what it shows.
        favoriteItemListAdapter = new FavoriteItemListAdapter(listFavorites);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(favoriteItemListAdapter);
        favoriteItemListAdapter.setOnSubItemClickListener(this);
        favoriteItemListAdapter.setOnItemClickListener(this);

        requestremoveFavoriteIptv = new RemoveFavoriteIptv.Request();
        requestremoveFavoriteSport = new RemoveFavoriteSport.Request();

        // Created without a looper argument, so the runnable runs on the looper of the thread that
        // ran init.
        handler = new Handler();
        runnableGetList = new Runnable() {
            @Override
            public void run() {
                // The profile is read when the runnable runs, so a delayed reload uses whatever
                // profile is current at that moment.
                favoritePresenter.getListFavorite(new FavoriteModel.Request(Information.getInstance().getProfile()));
            }
        };
    }

    /**
     * Method initial event
     */
    private void initEvent() {
        favoritePresenter.getListFavorite(new FavoriteModel.Request(Information.getInstance().getProfile()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.favorite_list_view;
    }

    @Override
    public void onBackView(Bundle args) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        return favoritePresenter;
    }

    @Override
    public void showListUniversalFavorite(List<Searching.Response.SearchingItem> listFavo) {
        // Empties and refills the adapter's list in place, so an empty response leaves an empty
        // screen; notifyDataSetChanged then redraws every row.
        listFavorites.clear();
        listFavorites.addAll(listFavo);
        favoriteItemListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubItemClick(View view, int position, int subPosition, int typeApp) {
        if (getActivity() == null) {
            return;
        }
        Log.d("FavoriteViewImpl", "onSubItemClick: " + listFavorites.get(position).getDetail().get(subPosition).getTitle());
        // Kept for callRemoveFavorite, which receives no position of its own.
        this.typeApp = typeApp;
        ((MainActivity) getActivity()).setAppId(typeApp);
        switch (typeApp) {
            case 20:
                // The adapter's list is the same object as listFavorites, so position and
                // subPosition index the same data.
                Information.getInstance().setItemId(favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getChannelid());
                Information.getInstance().setTitle(favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getChannelname());
                // The push request reads the id back from Information, so the id must be stored on
                // the lines above first.
                favoritePresenter.playChannel(new PushCommand.Request().setIptvPlay(Information.getInstance().getItemId()));
                ((MainActivity) getActivity()).showActionToolbar();
                try {
                    // Clear the selection in the sport group
                    int postion = -1;
                    // If several rows have appid 22 the last one wins; if none does, the index
                    // stays -1.
                    for (int i = 0; i < listFavorites.size(); i++) {
                        if (listFavorites.get(i).getAppid().equals("22")) {
                            postion = i;
                        }
                    }
                    // Returns null for a row that is not currently laid out, and then nothing is
                    // cleared.
                    FavoriteItemListAdapter.ViewHolder viewHolder = (FavoriteItemListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(postion);
                    if (viewHolder != null) {
                        viewHolder.clearSelected();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                Information.getInstance().setItemId(favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getId());
                Information.getInstance().setTitle(favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getTitle());
                // The same id fills both id arguments of the sport play request, with "0" as the
                // third.
                favoritePresenter.playSport(new PushCommand.Request().setSportPlay(Information.getInstance().getItemId(), Information.getInstance().getItemId(), "0"));
                ((MainActivity) getActivity()).showActionToolbar();
                try {
                    // Clear the selection in the IPTV group
                    int postion = -1;
                    for (int i = 0; i < listFavorites.size(); i++) {
                        if (listFavorites.get(i).getAppid().equals("20")) {
                            postion = i;
                        }
                    }
                    FavoriteItemListAdapter.ViewHolder viewHolder = (FavoriteItemListAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(postion);
                    if (viewHolder != null) {
                        viewHolder.clearSelected();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 21:
                Bundle bundle = new Bundle();
                bundle.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getId());
                // The type id sent with the movie id differs per appid: 1 here, 2 for appid 24 and
                // 3 for appid 23.
                bundle.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "1");
                // Records the appid as a string in Information before switching views.
                Information.getInstance().setCurAppId(String.valueOf(typeApp));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle);
                break;
            case 24:
                Bundle bundleFPTPlay = new Bundle();
                bundleFPTPlay.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getId());
                bundleFPTPlay.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "2");
                Information.getInstance().setCurAppId(String.valueOf(typeApp));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundleFPTPlay);
                break;
            case 23:
                Bundle boxFilm = new Bundle();
                boxFilm.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, favoriteItemListAdapter.getListItem().get(position).getDetail().get(subPosition).getId());
                boxFilm.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "3");
                Information.getInstance().setCurAppId(String.valueOf(typeApp));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, boxFilm);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the all-favorites view for the tapped group, passing its appid as an int under
        // APPID_KEY. The stored string is parsed first, so "22" becomes 22. Appids outside 20 to
        // 24 do nothing.
        switch (Integer.parseInt(listFavorites.get(position).getAppid())) {
            case 21:
                Bundle bundleVod = new Bundle();
                bundleVod.putInt(FavoriteAllView.FavoriteCase.APPID_KEY, 21);
                ((BaseActivity) getActivity()).changeView(DefineView.FAVORITE_ALL, false, bundleVod);
                break;
            case 24:
                Bundle bundleFPTPlay = new Bundle();
                bundleFPTPlay.putInt(FavoriteAllView.FavoriteCase.APPID_KEY, 24);
                ((BaseActivity) getActivity()).changeView(DefineView.FAVORITE_ALL, false, bundleFPTPlay);
                break;
            case 23:
                Bundle bundleBoxPhim = new Bundle();
                bundleBoxPhim.putInt(FavoriteAllView.FavoriteCase.APPID_KEY, 23);
                ((BaseActivity) getActivity()).changeView(DefineView.FAVORITE_ALL, false, bundleBoxPhim);
                break;

            case 22:
                Bundle args = new Bundle();
                args.putInt(FavoriteAllView.FavoriteCase.APPID_KEY, 22);
                ((BaseActivity) getActivity()).changeView(DefineView.FAVORITE_ALL, false, args);
                break;
            case 20:
                Bundle bundle = new Bundle();
                bundle.putInt(FavoriteAllView.FavoriteCase.APPID_KEY, 20);
                ((BaseActivity) getActivity()).changeView(DefineView.FAVORITE_ALL, false, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void callRemoveFavorite() {
        // Only sport (22) and IPTV (20) items are removed; other appids, including 0 before any
        // tap, send nothing. The id comes from Information, as set by the last tap in
        // onSubItemClick.
        switch (typeApp) {
            case 22:
                requestremoveFavoriteSport.setItemid(Information.getInstance().getItemId());
                favoritePresenter.removeSportFavo(requestremoveFavoriteSport);
                break;
            case 20:
                requestremoveFavoriteIptv.setChannelid(Information.getInstance().getItemId());
                favoritePresenter.removeIptvFavo(requestremoveFavoriteIptv);
                break;
            default:
                break;
        }
    }

    @Override
    public void dataRemoveFavoriteSportSuccess(RemoveFavoriteSport.Response removeFavoriteSport) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT).show();
        showLoading();
        // Reloads the list 3000 ms later with loading shown meanwhile, unless the screen is gone by
        // then. Each success posts another run of the same runnable.
        handler.postDelayed(runnableGetList, 3000L);
    }

    @Override
    public void dataRemoveFavoriteSportFail(RemoveFavoriteSport.Response removeFavoriteSport) {
        // A failed removal only shows a message; the list is not reloaded.
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataRemoveFavoriteIptvSuccess(RemoveFavoriteIptv.Response removeFavoriteIptv) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT).show();
        showLoading();
        // Shares the one reload runnable with the sport success path.
        handler.postDelayed(runnableGetList, 3000L);
    }

    @Override
    public void dataRemoveFavoriteIptvFail(RemoveFavoriteIptv.Response removeFavoriteIptv) {
        // As with sport, a failure leaves the current list on screen unchanged.
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail), Toast.LENGTH_SHORT).show();
    }
}
