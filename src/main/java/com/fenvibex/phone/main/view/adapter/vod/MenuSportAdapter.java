/*
 * Binds sport menu entries into full-width rows showing a banner image loaded by Picasso, a title
 * and the entry's item count in parentheses. It uses the same row layout and view ids as the video
 * menu and reads each entry from the base class list at bind time.
 */
package com.fenvibex.phone.main.view.adapter.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuSportAdapter extends BaseAdapter<MenuSport.Response.MenuSportItem, MenuSportAdapter.ViewHolder> {

    public MenuSportAdapter(List<MenuSport.Response.MenuSportItem> arr) {
        super(arr);
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.item_movie_main_view, null);
        // Inflating with a null parent drops the layout parameters of the layout's root, so here
        // the row is set to fill the parent's width and wrap its content's height.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {

        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvTotal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imv_vod_item_main);
            tvTitle = itemView.findViewById(R.id.tv_vod_item_main_title);
            tvTotal = itemView.findViewById(R.id.tv__vod_item_main_total);
        }


        @Override
        protected void initView(int position) {
            super.initView(position);
            Picasso.get()
                    .load(listItem.get(position).getImagebanner())
                    .fit()
                    .into(imageView);

            tvTitle.setText("" + listItem.get(position).getTitle());
            // A total of 12 is shown as "(12)"; the concatenation turns a null value into
            // "(null)".
            tvTotal.setText("(" + listItem.get(position).getTotalitems() + ")");
        }
    }

}
