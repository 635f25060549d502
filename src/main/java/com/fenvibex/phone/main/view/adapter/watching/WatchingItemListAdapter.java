/*
 * Lays out search-style rows, each with an appid string and a list of details, as a vertical list
 * in which every row holds its own horizontal strip of tiles. For each bound row, initView turns
 * the row's details into the model type the matching child adapter takes, and gives the strip that
 * adapter and a horizontal layout manager. It also sends taps inside the strip to the outer
 * adapter's onSubItemClickListener, together with the row index, the tap index and the appid as an
 * int. Appids "21", "23" and "24" all become VODItem tiles in an ItemVODAdapter, "20" becomes
 * channel tiles and "22" becomes sport tiles. A row with any other appid gets no new adapter, so
 * its strip keeps whatever adapter the recycled holder had before, or none.
 */
package com.fenvibex.phone.main.view.adapter.watching;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.models.search.Searching;
import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.view.adapter.iptv.ChannelItemAdapter;
import com.fenvibex.phone.main.view.adapter.sport.ItemSportAdapter;
import com.fenvibex.phone.main.view.adapter.vod.ItemVODAdapter;

import java.util.ArrayList;
import java.util.List;

public class WatchingItemListAdapter extends BaseAdapter<Searching.Response.SearchingItem, WatchingItemListAdapter.ViewHolder> {

    public WatchingItemListAdapter(List<Searching.Response.SearchingItem> listItem) {
        super(listItem);
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        // Inflating with no parent drops the layout sizes set on the XML root, so the next line
        // sets them in code: full width, and height wrapped to the content.
        View view = layoutInflater.inflate(R.layout.watching_item_view, null);
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public List<Searching.Response.SearchingItem> getListItem() {
        // Returns the list the adapter was built with, which initView also indexes by position.
        return listItem;
    }

    /**
     * Inner class, not static, so that binding can read the outer adapter's listItem and
     * onSubItemClickListener.
     */
    public class ViewHolder extends BaseViewHolder {

        private RecyclerView recyclerView;
        /**
         * Each holder creates one horizontal manager and reuses it on every bind, because a layout
         * manager can serve only one RecyclerView at a time.
         */
        private LinearLayoutManager linearLayoutManager;

        public ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rvWatchingItem);
            linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        @Override
        public void initView(int position) {
            // The case strings are compared by equals; a null appid would throw a
            // NullPointerException here.
            switch (listItem.get(position).getAppid()) {
                case "20":
                    List<IPTVChannel.Response.ChannelItem> listChannel = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        // Each channel tile takes the detail's channel id, name and logo, followed
                        // by two fixed strings that are the same for every channel.
                        listChannel.add(new IPTVChannel.Response.ChannelItem(itemDetail.getChannelid(), itemDetail.getChannelname(), itemDetail.getLogo(), "0", "1"));
                    }
                    // A new child adapter is built on every bind and replaces the strip's previous
                    // one, so a recycled holder never shows tiles from the row it showed before.
                    BaseAdapter adapter = new ChannelItemAdapter(listChannel);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    adapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            // Taps inside the strip are dropped when no outer sub-item listener
                            // has been set.
                            if (onSubItemClickListener != null) {
                                // position is the outer row index captured at bind time, and
                                // subPos is the index inside the strip. The last argument
                                // repeats the row's appid as an int.
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 20);
                            }
                        }
                    });
                    break;

                case "21":
                    List<VODMovieItem.Response.VODItem> listModelMovie = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        // The VODItem constructor takes parental, image, title and id in that
                        // order; the "23" and "24" cases below repeat this mapping.
                        listModelMovie.add(new VODMovieItem.Response.VODItem(
                                itemDetail.getParental(),
                                itemDetail.getImage(),
                                itemDetail.getTitle(),
                                itemDetail.getId()));
                    }
                    BaseAdapter itemVODAdapter = new ItemVODAdapter(listModelMovie);
                    recyclerView.setAdapter(itemVODAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    itemVODAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                // Same as the channel case, with 21 as the last argument.
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 21);
                            }
                        }
                    });
                    break;

                case "22":
                    List<ItemListSport.Response.ItemSport> listSports = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        // Sport tiles keep only title, image and id from each detail.
                        listSports.add(new ItemListSport.Response.ItemSport(itemDetail.getTitle(), itemDetail.getImage(), itemDetail.getId()));
                    }
                    BaseAdapter itemSportAdapter = new ItemSportAdapter(listSports);
                    recyclerView.setAdapter(itemSportAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    itemSportAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 22);
                            }
                        }
                    });
                    break;

                // Builds exactly the same tiles and adapter as "21", so a listener can tell these
                // rows apart only by the int 23 it receives.
                case "23":
                    List<VODMovieItem.Response.VODItem> listRelax = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        listRelax.add(new VODMovieItem.Response.VODItem(
                                itemDetail.getParental(),
                                itemDetail.getImage(),
                                itemDetail.getTitle(),
                                itemDetail.getId()));
                    }
                    BaseAdapter relaxAdapter = new ItemVODAdapter(listRelax);
                    recyclerView.setAdapter(relaxAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    relaxAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 23);
                            }
                        }
                    });
                    break;

                // Also identical to "21" apart from the int 24 passed to the listener.
                case "24":
                    List<VODMovieItem.Response.VODItem> listKid = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        listKid.add(new VODMovieItem.Response.VODItem(
                                itemDetail.getParental(),
                                itemDetail.getImage(),
                                itemDetail.getTitle(),
                                itemDetail.getId()));
                    }
                    BaseAdapter kidAdapter = new ItemVODAdapter(listKid);
                    recyclerView.setAdapter(kidAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    kidAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 24);
                            }
                        }
                    });
                    break;
            }
        }
    }
}
