/*
 * Shows one kind of favorite in a vertical grid: IPTV channels, films, sports, or the 23 and 24
 * film lists. The kind is the int stored under FavoriteCase.APPID_KEY in the fragment arguments.
 * init creates the presenter and asks for the first page. For film and sport kinds it also
 * attaches an adapter built from a list field, and the show callbacks append each later page to
 * that field; IPTV instead gets a new adapter with each response. Scrolling to the last tile asks
 * for the next page, with the count already loaded as the offset, and isLoadMore holds back repeat
 * requests. A tap either sends a play command through the presenter, for channels and sports, or
 * opens the film detail screen. Removal acts on the item id last stored in Information.
 */
package com.fenvibex.phone.main.view.favorite.impl;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.favorite.GetFavoriteIPTV;
import com.fenvibex.appcore.models.favorite.GetFavoriteSport;
import com.fenvibex.appcore.models.favorite.GetFavoriteVOD;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.favorite.FavoriteAllPresenter;
import com.fenvibex.phone.main.presenter.favorite.impl.FavoriteAllPresenterImpl;
import com.fenvibex.phone.main.view.adapter.iptv.ChannelItemAdapter;
import com.fenvibex.phone.main.view.adapter.sport.ItemSportAdapter;
import com.fenvibex.phone.main.view.adapter.vod.ItemVODAdapter;
import com.fenvibex.phone.main.view.favorite.FavoriteAllView;
import com.fenvibex.phone.main.view.vod.impl.vod.DetailVODViewImpl;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAllViewImpl extends AbsBaseView implements FavoriteAllView, OnRecyclerItemClickListener.OnItemClickListener {
    /**
     * Three columns by default, two for sports; the scroll listener also uses it to find the last
     * visible tile.
     */
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;

    private FavoriteAllPresenter favoriteAllPresenter;
    /**
     * Pages of films are appended here by showVODList before the adapter built from this list is
     * notified; listSports works the same way for sports.
     */
    private List<VODMovieItem.Response.VODItem> listVod = new ArrayList<>();
    private List<ItemListSport.Response.ItemSport> listSports = new ArrayList<>();

    private ItemVODAdapter itemVODAdapter;
    private ChannelItemAdapter channelItemAdapter;
    private ItemSportAdapter itemSportAdapter;
    /*
     * Các kênh xem từ Universal Favorite List
     * 20 - kênh IPTV
     * 21 - kênh VOD
     * 22 - kênh Sports
     * */
    private int appid = 0;
    /*Check Load Data*/
    private boolean isLoadMore = false;

    @Override
    protected void init() {
        favoriteAllPresenter = new FavoriteAllPresenterImpl(FavoriteAllViewImpl.this);
        recyclerView = view.findViewById(R.id.rvListAllFavorite);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No further page is requested while isLoadMore is set, from a page request until
                // showVODList, showSportList, showIPTVList or a failure resets it to false.
                if (isLoadMore) {
                    return;
                }
                // The IPTV kind has no case here; its list arrives in one response and is never
                // paged.
                switch (appid) {
                    case 21:
                    case 23:
                    case 24:
                        // With 30 tiles loaded, reaching position 29 asks for offset "30". If a
                        // page comes back empty, the count stays the same, so a later scroll to
                        // the end asks for that offset again.
                        if (gridLayoutManager.findLastVisibleItemPosition() == itemVODAdapter.getItemCount() - 1) {
                            isLoadMore = true;
                            // All request fields are strings: offset, page size "30" and the
                            // appid, so the 21, 23 and 24 lists each page on their own.
                            favoriteAllPresenter.getFavoriteVOD(new GetFavoriteVOD.Request(itemVODAdapter.getItemCount() + "", "30", appid + ""));
                        }
                        break;
                    case 22:
                        if (gridLayoutManager.findLastVisibleItemPosition() == itemSportAdapter.getItemCount() - 1) {
                            isLoadMore = true;
                            // The sport request carries only offset and page size, with no appid.
                            favoriteAllPresenter.getFavoriteSport(new GetFavoriteSport.Request(itemSportAdapter.getItemCount() + "", "30"));
                        }
                        break;
                }

            }
        });

        // Without arguments, appid stays 0: nothing is loaded, scrolling requests nothing and taps
        // match no case.
        if (getArguments() != null) {
            appid = getArguments().getInt(FavoriteCase.APPID_KEY);
            switch (appid) {
                case 20:
                    // IPTV gets no adapter here; showIPTVList attaches one when the list arrives.
                    favoriteAllPresenter.getFavoriteIPTV(new GetFavoriteIPTV.Request(Information.getInstance().getProfile()));
                    break;
                case 21:
                case 23:
                case 24:
                    favoriteAllPresenter.getFavoriteVOD(new GetFavoriteVOD.Request("0", "30", appid + ""));
                    itemVODAdapter = new ItemVODAdapter(listVod);
                    recyclerView.setAdapter(itemVODAdapter);
                    itemVODAdapter.setOnItemClickListener(this);
                    break;
                case 22:
                    // Sport tiles are shown two per row, set before the adapter is attached.
                    gridLayoutManager.setSpanCount(2);
                    favoriteAllPresenter.getFavoriteSport(new GetFavoriteSport.Request("0", "30"));
                    itemSportAdapter = new ItemSportAdapter(listSports);
                    recyclerView.setAdapter(itemSportAdapter);
                    itemSportAdapter.setOnItemClickListener(this);
                    break;
            }
        }

    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so no key event is consumed here.
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        return favoriteAllPresenter;
    }

    @Override
    public void showError(Exception eData) {
        // A page request that failed may be asked again.
        isLoadMore = false;
        super.showError(eData);
    }

    @Override
    public void showVODList(List<VODMovieItem.Response.VODItem> listVod) {
        // Each page adds to what is already there; after pages of 30 and 12, the list holds 42 and
        // the next request uses offset "42".
        this.listVod.addAll(listVod);
        itemVODAdapter.notifyDataSetChanged();
        isLoadMore = false;
    }

    @Override
    public void showSportList(List<ItemListSport.Response.ItemSport> listSports) {
        this.listSports.addAll(listSports);
        itemSportAdapter.notifyDataSetChanged();
        isLoadMore = false;
    }

    @Override
    public void showIPTVList(List<IPTVChannel.Response.ChannelItem> listChannels) {
        // The whole IPTV list is replaced by a new adapter each time, so a reload after removal
        // needs no clearing.
        channelItemAdapter = new ChannelItemAdapter(listChannels);
        recyclerView.setAdapter(channelItemAdapter);
        channelItemAdapter.setOnItemClickListener(this);
        isLoadMore = false;
    }

    @Override
    public void onItemClick(View view, int position) {

        // A tap that arrives after the fragment has left its activity is ignored.
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).setAppId(appid);
        // The appid decides which adapter's list the position indexes into; each adapter is the
        // one init or showIPTVList attached for that kind.
        switch (appid) {
            case 20:
                /*
                 * - WATCH IPTV ->
                 * - - Bước 1 : set itemID : itemID là channelID
                 * - - Bước 2 : set Title : là channelName
                 * - - Bước 4 : call api pushCommand View
                 * - - Bước 3 : Tạo Pushcommand.request : được sử dụng để khởi tạo PushCommand Tham số được truyền vào là iptvPLay
                 *  */
                Information.getInstance().setItemId(channelItemAdapter.getListItem().get(position).getChannelid());
                Information.getInstance().setTitle(channelItemAdapter.getListItem().get(position).getChannelname());
                // The play command reads the channel id back from Information, and that is the id
                // callRemoveFavorite later removes.
                favoriteAllPresenter.playChannel(new PushCommand.Request().setIptvPlay(Information.getInstance().getItemId()));
                break;
            case 21:
                /*
                 * - SHOW PLAYER VOD ->
                 * - - Bước 1 : push một đối tượng Bundle với các thuộc tính movieId, appId=1
                 * - - Bước 2 : setCurAppId set AppId hiện tại
                 * */
                Bundle bundle = new Bundle();
                bundle.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, itemVODAdapter.getListItem().get(position).getId());
                bundle.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "1");
                // The favorite's appid is stored as a string, such as "21", apart from the type
                // string in the bundle.
                Information.getInstance().setCurAppId(String.valueOf(appid));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle);
                break;
            case 22:
                /* SHOW SPORT ->
                 * - Bước 1 : set ItemId : ItemId là id của item sport
                 * - Bước 2 : set title cho item
                 * - Bước 3 : call playSport với PushCommand.Request
                 * */
                Information.getInstance().setItemId(itemSportAdapter.getListItem().get(position).getId());
                Information.getInstance().setTitle(itemSportAdapter.getListItem().get(position).getTitle());
                // The stored item id is passed as both of the first two arguments.
                favoriteAllPresenter.playSport(new PushCommand.Request().setSportPlay(Information.getInstance().getItemId(), Information.getInstance().getItemId(), "0"));
                break;
            case 23:
                /*
                 * - SHOW PLAYER RELAX
                 * - - Bước 1 : push một đối tượng Bundle với các thuộc tính movieId, appId=3
                 * - - Bước 2 : setCurAppId set AppId hiện tại
                 * */
                Bundle bundleRelax = new Bundle();
                bundleRelax.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, itemVODAdapter.getListItem().get(position).getId());
                bundleRelax.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "3");
                // For this kind, setCurAppId receives "23", while the bundle carries type "3".
                Information.getInstance().setCurAppId(String.valueOf(appid));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundleRelax);
                break;
            case 24:
                /*
                 * - SHOW PLAYER KID
                 * - - Bước 1 : push một đối tượng Bundle với các thuộc tính movieId, appId=2
                 * - - Bước 2 : setCurAppId set AppId hiện tại
                 * */
                Bundle bundleKid = new Bundle();
                bundleKid.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, itemVODAdapter.getListItem().get(position).getId());
                bundleKid.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, "2");
                // For this kind, setCurAppId receives "24", while the bundle carries type "2".
                Information.getInstance().setCurAppId(String.valueOf(appid));
                ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundleKid);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as current in MainActivity, also when Back shows it again. The cast
        // requires the host activity to be a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentDefineView(DefineView.FAVORITE_ALL);
            ((MainActivity) getActivity()).changeTitle(getString(R.string.favorite));
        }
    }

    @Override
    public void callRemoveFavorite() {
        // Acts on the item id of the last channel or sport tile tapped; films have no removal here.
        switch (appid) {
            case 22:
                // Uses the sport id stored by the last sport tap in onItemClick.
                favoriteAllPresenter.removeSportFavo(new RemoveFavoriteSport.Request().setItemid(Information.getInstance().getItemId()));
                break;
            case 20:
                favoriteAllPresenter.removeIptvFavo(new RemoveFavoriteIptv.Request().setChannelid(Information.getInstance().getItemId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void dataRemoveFavoriteSportSuccess(RemoveFavoriteSport.Response removeFavoriteSport) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT).show();
        // The list is loaded again from its first page, without the removed item.
        listSports.clear();
        // The first page returns through showSportList, which appends it to the emptied list and
        // notifies the adapter.
        favoriteAllPresenter.getFavoriteSport(new GetFavoriteSport.Request("0", "30"));
    }

    @Override
    public void dataRemoveFavoriteSportFail(RemoveFavoriteSport.Response removeFavoriteSport) {
        // On failure only a message is shown; the list and the stored item id stay as they were.
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataRemoveFavoriteIptvSuccess(RemoveFavoriteIptv.Response removeFavoriteIptv) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success), Toast.LENGTH_SHORT).show();
        // No clearing is needed first, because showIPTVList builds a new adapter from the
        // response.
        favoriteAllPresenter.getFavoriteIPTV(new GetFavoriteIPTV.Request(Information.getInstance().getProfile()));
    }

    @Override
    public void dataRemoveFavoriteIptvFail(RemoveFavoriteIptv.Response removeFavoriteIptv) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain rvListAllFavorite, which init looks up.
        return R.layout.favorite_list_all_view;
    }
}
