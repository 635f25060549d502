/*
 * Shows channels with their logo and name, and highlights at most one of them. The highlighted row
 * is tracked as an index in selectedPos, where -1 means none. A tap moves the highlight and then
 * notifies the item click listener. setSelectedPos only stores the index, so a caller must redraw
 * the list itself, as clearSelected in FavoriteItemListAdapter does.
 */
package com.fenvibex.phone.main.view.adapter.iptv;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.models.iptv.IPTVChannel;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChannelItemAdapter extends BaseAdapter<IPTVChannel.Response.ChannelItem, ChannelItemAdapter.ViewHolder> {
    private int selectedPos = -1;
    public ChannelItemAdapter(List<IPTVChannel.Response.ChannelItem> list) {
        super(list);
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
    }
    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_channel_view, null));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id stays with the slot and does not follow
        // an item that moves.
        return position;
    }

    public class ViewHolder extends BaseViewHolder{
        private ImageView imvChannel;
        private TextView tvChannel;
        private FrameLayout frameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imvChannel = itemView.findViewById(R.id.imvChannel);
            tvChannel = itemView.findViewById(R.id.tvChannel);
            frameLayout = itemView.findViewById(R.id.selectedBackground);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old row is redrawn before selectedPos changes and the new row after it,
                    // and both rebinds compare against the new index. Example: with row 2
                    // highlighted, tapping row 5 notifies 2, sets 5 and notifies 5, so row 2 hides
                    // its frame and row 5 shows it.
                    notifyItemChanged(selectedPos);
                    selectedPos = getAdapterPosition();
                    notifyItemChanged(getAdapterPosition());

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void initView(int position) {
            IPTVChannel.Response.ChannelItem item = listItem.get(position);
            if (item != null) {
                Log.d("ViewHolder", "initView: ");
                Picasso.get().load(item.getChannellogo()).fit().into(imvChannel);
                tvChannel.setText(item.getChannelname());
            }
            // Runs even for a null item, so the frame always matches selectedPos.
            if (position == selectedPos) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }
}
