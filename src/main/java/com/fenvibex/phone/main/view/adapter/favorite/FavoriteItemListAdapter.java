/*
 * Shows favorites or search results as a vertical list of categories, where each row holds a
 * title, a see-more link and a horizontal inner list. Each bind reads the row's appid, copies the
 * row's details into the model of the matching inner adapter (channel, sport or VOD) and installs
 * a fresh inner adapter. A see-more tap goes to the outer item click listener with the row
 * position. A tap inside an inner list goes to the sub-item listener with the row position, the
 * inner position and the appid as a number. clearSelected relies on the inner adapter that an
 * earlier bind installed.
 */
package com.fenvibex.phone.main.view.adapter.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class FavoriteItemListAdapter extends BaseAdapter<Searching.Response.SearchingItem, FavoriteItemListAdapter.ViewHolder> {
    /**
     * Read only in the ViewHolder constructor, so setSearching must be called before rows are
     * created if their see-more links are to be hidden.
     */
    private boolean isSearching = false;

    public FavoriteItemListAdapter(List<Searching.Response.SearchingItem> listItem) {
        super(listItem);
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
    }

    @Override
    protected FavoriteItemListAdapter.ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        // Inflating without a parent drops the root's layout params, so explicit ones make each
        // row span the list's width and wrap its height.
        View v = layoutInflater.inflate(R.layout.favorite_item_view, null);
        v.setLayoutParams(new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public List<Searching.Response.SearchingItem> getListItem() {
        return listItem;
    }

    public class ViewHolder extends BaseViewHolder{
        private TextView title;

        private RecyclerView recyclerView;
        private TextView seemore;
        private LinearLayoutManager linearLayoutManager;

        /**
         * Inner adapter installed by the latest initView; it is null until the first bind and
         * replaced by a new instance on every bind.
         */
        private BaseAdapter baseAdapter = null;
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitleFavorite);
            recyclerView = itemView.findViewById(R.id.rvFavorite);
            seemore = itemView.findViewById(R.id.tvSeeMoreFavorite);

            // INVISIBLE rather than GONE keeps the link's space, so the title line keeps its size
            // in search mode.
            if (isSearching){
                seemore.setVisibility(View.INVISIBLE);
            }

            seemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so the reported row follows
                        // inserts or removals made after the bind.
                        onItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            // One horizontal manager per holder, reused by every bind of that holder.
            linearLayoutManager =
                    new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        }

        /**
         * Resets the highlight of a channel ("20") or sport ("22") inner list to none; rows of
         * other categories are only redrawn. It needs a bound holder whose initView has already
         * run, because it indexes listItem by getAdapterPosition and calls baseAdapter. The casts
         * hold because initView installs a ChannelItemAdapter for "20" and an ItemSportAdapter for
         * "22".
         */
        public void clearSelected() {
            if (listItem.get(getAdapterPosition()).getAppid().equals("20")) {
                ((ChannelItemAdapter) baseAdapter).setSelectedPos(-1);
            } else if (listItem.get(getAdapterPosition()).getAppid().equals("22")) {
                ((ItemSportAdapter) baseAdapter).setSelectedPos(-1);
            }
            // Rebinds every inner row, so the cleared index shows on screen.
            baseAdapter.notifyDataSetChanged();
        }

        @Override
        public void initView(int position) {
            List<? extends Searching.Response.SearchingItemDetail> list = listItem.get(position).getDetail();
            // A row with no details is hidden, so no title appears above an empty strip.
            if (list.size() < 1) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // a recycled holder may have been hidden for an empty category
            itemView.setVisibility(View.VISIBLE);
            title.setText(listItem.get(position).getName());

            // Compile-time constant locals, which lets the second switch use them as case labels.
            final int iptv = 0;
            final int vod = 1;
            final int sport = 2;
            final int relax = 3;
            final int kid = 4;

            // An appid outside "20" to "24" keeps -1, matches no case and empties the inner list,
            // which a recycled holder may still show from another category.
            int type = -1;
            // Example: appid "21" gives type 1 (vod), so the second switch builds an
            // ItemVODAdapter from the row's details.
            switch (listItem.get(position).getAppid()) {
                case "20":
                    type = iptv;
                    break;
                case "21":
                    type = vod;
                    break;
                case "22":
                    type = sport;
                    break;
                case "23":
                    type = relax;
                    break;
                case "24":
                    type = kid;
                    break;
            }

            switch (type) {
                case iptv:

                    // Each case copies the row's details into the inner adapter's own model and
                    // installs a new inner adapter, so nothing from the inner list of an earlier
                    // bind is kept.
                    List<IPTVChannel.Response.ChannelItem> listChannelItem = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        listChannelItem.add(new IPTVChannel.Response.ChannelItem(itemDetail.getChannelid(), itemDetail.getChannelname(), itemDetail.getLogo(), "0", "1"));
                    }
                    baseAdapter = new ChannelItemAdapter(listChannelItem);
                    recyclerView.setAdapter(baseAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    baseAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            // Reports the row position captured at bind time, the inner position
                            // and the category code. For example, tapping the third channel of row
                            // 1 calls onSubItemClick(view, 1, 2, 20).
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 20);
                            }
                        }
                    });
                    break;
                case vod:
                    List<VODMovieItem.Response.VODItem> listVodItem = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        listVodItem.add(new  VODMovieItem.Response.VODItem(itemDetail.getParental(), itemDetail.getImage(), itemDetail.getTitle(), itemDetail.getId()));
                    }
                    baseAdapter = new ItemVODAdapter(listVodItem);
                    recyclerView.setAdapter(baseAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    baseAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 21);
                            }
                        }
                    });
                    break;
                case sport:
                    List<ItemListSport.Response.ItemSport> listSportItem = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        // Sport entries take only the title, image and id of each detail.
                        listSportItem.add(new ItemListSport.Response.ItemSport(itemDetail.getTitle(), itemDetail.getImage(), itemDetail.getId()));
                    }
                    baseAdapter = new ItemSportAdapter(listSportItem);
                    recyclerView.setAdapter(baseAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    baseAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 22);
                            }
                        }
                    });
                    break;
                // Relax and kid entries reuse the VOD item model and adapter, so they render like
                // movies.
                case relax:
                    List<VODMovieItem.Response.VODItem> listRelaxItem = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        listRelaxItem.add(new  VODMovieItem.Response.VODItem(itemDetail.getParental(), itemDetail.getImage(), itemDetail.getTitle(), itemDetail.getId()));
                    }
                    baseAdapter = new ItemVODAdapter(listRelaxItem);
                    recyclerView.setAdapter(baseAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    baseAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 23);
                            }
                        }
                    });
                    break;
                case kid:
                    List<VODMovieItem.Response.VODItem> listKidItem = new ArrayList<>();
                    for (Searching.Response.SearchingItemDetail itemDetail : listItem.get(position).getDetail()) {
                        listKidItem.add(new  VODMovieItem.Response.VODItem(itemDetail.getParental(), itemDetail.getImage(), itemDetail.getTitle(), itemDetail.getId()));
                    }
                    baseAdapter = new ItemVODAdapter(listKidItem);
                    recyclerView.setAdapter(baseAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    baseAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int subPos) {
                            if (onSubItemClickListener != null) {
                                onSubItemClickListener.onSubItemClick(view, position, subPos, 24);
                            }
                        }
                    });
                    break;
                default:
                    recyclerView.setAdapter(null);
                    break;
            }
        }
    }
}
