/*
 * Binds sport items into rows that each show a Picasso-loaded image and a title, and highlights at
 * most one row with an overlay. A tap moves the highlight by redrawing the old and the new row,
 * and initView compares each row's position with selectedPos. The tapped position then goes to the
 * base class listener.
 */
package com.fenvibex.phone.main.view.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.appcore.models.sport.ItemListSport;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemSportAdapter extends BaseAdapter<ItemListSport.Response.ItemSport, ItemSportAdapter.ViewHolder> {

    /**
     * Adapter position of the highlighted row; -1 matches no bound position, so no overlay is
     * visible.
     */
    private int selectedPos = -1;

    public ItemSportAdapter(List<ItemListSport.Response.ItemSport> arr) {
        super(arr);
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_sport_sub_view, null));
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView imvMovie;
        private TextView tvTitle;
        private FrameLayout frameLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imvMovie = itemView.findViewById(R.id.imv_movie_sub);
            tvTitle = itemView.findViewById(R.id.tv_movie_sub);
            frameLayout = itemView.findViewById(R.id.selectedBackground);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the old index before it is overwritten; the rebind runs later, finds
                    // the row no longer equal to selectedPos and hides its overlay.
                    notifyItemChanged(selectedPos);
                    selectedPos = getAdapterPosition();
                    notifyItemChanged(getAdapterPosition());

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }


        @Override
        protected void initView(int position) {
            super.initView(position);
            Picasso.get()
                    .load(listItem.get(position).getImage())
                    .fit()
                    .into(imvMovie);

            // Concatenating with an empty string turns a null title into the text "null" instead
            // of failing.
            tvTitle.setText("" + listItem.get(position).getTitle());

            if (position == selectedPos) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only stores the index; callers must notify the affected rows for the overlay to change on
     * screen.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public List<ItemListSport.Response.ItemSport> getListItem() {
        return listItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
