/*
 * A fragment showing one menu's IPTV channels in a three-column grid. On init it reads the menu id
 * from its arguments and asks the presenter for that menu's channels. The presenter answers
 * through showDataListItem, which refills the list the adapter holds. Clicking a channel stores
 * its id and name in the Information singleton, asks the presenter to play it, and switches
 * MainActivity's menu to add or remove favourite based on the item's flag. IPTVMain calls
 * clearSelected while paging, and calls addFavoriteSuccess or removeFavoriteSuccess after a
 * favourite request; both update the entry whose id matches the stored item id.
 */
package com.fenvibex.phone.main.view.iptv.impl.iptv;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.iptv.ChannelItemListPresenter;
import com.fenvibex.phone.main.presenter.iptv.impl.ChannelItemListPresenterImpl;
import com.fenvibex.phone.main.view.adapter.iptv.ChannelItemAdapter;
import com.fenvibex.phone.main.view.iptv.IPTVItemListView;

import java.util.ArrayList;
import java.util.List;

public class IPTVItemListViewImpl extends AbsBaseView implements IPTVItemListView,
        OnRecyclerItemClickListener.OnItemClickListener {

    ChannelItemListPresenter channelItemListPresenter;
    /**
     * View Cho moi Item list iptv
     */
    ChannelItemAdapter channelItemAdapter;
    RecyclerView rvChannel;
    GridLayoutManager gridLayoutManager;
    /**
     * The adapter is built on this same list instance, so it is only ever cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    List<IPTVChannel.Response.ChannelItem> channelItemList = new ArrayList<>();
    private String menuId = "";

    @Override
    protected void init() {
        channelItemListPresenter = new ChannelItemListPresenterImpl(this);
        rvChannel = view.findViewById(R.id.rv_channel);
        // The 3 is the column count, so each row holds three channels and the grid scrolls
        // vertically without reversed layout.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3
                , GridLayoutManager.VERTICAL,
                false);
        channelItemAdapter = new ChannelItemAdapter(channelItemList);
        rvChannel.setLayoutManager(gridLayoutManager);
        rvChannel.setAdapter(channelItemAdapter);

        channelItemAdapter.setOnItemClickListener(this);
        // Reset before reading arguments, so with no bundle the id stays empty and no channel
        // request is sent.
        menuId = "";
        Bundle b = getArguments();
        if (b != null) {
            menuId = b.getString(IPTVMain.FRAGMENT_CHILD_IPTV.KEY_MENU_ID);
            // An empty menu id skips the request and leaves the grid empty.
            if (!menuId.equals("")) {
                // The request carries "0" alongside the menu id; the presenter's answer arrives in
                // showDataListItem.
                channelItemListPresenter.itemList(new IPTVChannel.Request("0", menuId));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.channel_list_view;
    }

    @Override
    public BasePresenter getPresenter() {
        return channelItemListPresenter;
    }

    /**
     * Show list item  theo menu id
     */
    @Override
    public void showDataListItem(IPTVChannel.Response responseListItem) {
        initListView(responseListItem.getContent().getItem());
    }


    @Override
    public void clearSelected() {
        Log.d("IPTVItemListViewImpl", "clearSelected: " + channelItemAdapter);
        if (channelItemAdapter == null)
            return;
        // The old position is read before it is cleared so that exactly that row is redrawn
        // without its highlight.
        int oldPos = channelItemAdapter.getSelectedPos();
        channelItemAdapter.setSelectedPos(-1);
        channelItemAdapter.notifyItemChanged(oldPos);
        // The shared id and title are also cleared, and IPTVMain's favourite calls read that id. A
        // favourite request after paging therefore sends an empty id.
        Information.getInstance().setItemId("");
        Information.getInstance().setTitle("");
    }

    @Override
    public void addFavoriteSuccess() {
        // Every entry whose channel id equals the id stored by onItemClick gets flag "1". Only the
        // in-memory flag changes and the adapter is not notified, so the next click reads the new
        // value.
        for (IPTVChannel.Response.ChannelItem channelItem : channelItemList) {
            if (channelItem.getChannelid().equals(Information.getInstance().getItemId())) {
                channelItem.setIsfavorite("1");
            }
        }
    }

    @Override
    public void removeFavoriteSuccess() {
        for (IPTVChannel.Response.ChannelItem channelItem : channelItemList) {
            if (channelItem.getChannelid().equals(Information.getInstance().getItemId())) {
                channelItem.setIsfavorite("0");
            }
        }
    }

    /**
     * The list is replaced wholesale rather than merged, so items from a previous response do not
     * remain.
     */
    private void initListView(List<IPTVChannel.Response.ChannelItem> listData) {
        channelItemList.clear();
        channelItemList.addAll(listData);
        channelItemAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key events unconsumed.
        return false;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The id and title are stored before playback so that later favourite requests from
        // IPTVMain target this channel.
        Information.getInstance().setItemId(channelItemList.get(position).getChannelid());
        Information.getInstance().setTitle(channelItemList.get(position).getChannelname());
        channelItemListPresenter.playChannel(new PushCommand.Request().setIptvPlay(channelItemList.get(position).getChannelid()));
        // A flag of "1" counts as favourite, so the menu offers removal; any other value, such as
        // "0", offers adding. The host activity must be a MainActivity or the cast throws.
        if (channelItemList.get(position).getIsfavorite().equals("1")) {
            ((MainActivity) getActivity()).changeMenuRemoveFavoriteWithVoiceControl();
        } else {
            ((MainActivity) getActivity()).changeMenuAddFavoriteWithVoiceControl();
        }
    }

    @Override
    public void onBackView(Bundle args) {

    }
}
