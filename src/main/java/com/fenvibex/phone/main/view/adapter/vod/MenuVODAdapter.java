/*
 * Binds video menu entries into full-width rows showing the entry's banner image, its title and
 * its total in parentheses, in the same row layout as the sport menu. Picasso loads each image and
 * resizes it to the image view once the view is measured.
 */
package com.fenvibex.phone.main.view.adapter.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuVODAdapter extends BaseAdapter<MenuVOD.Response.MenuVODItem, MenuVODAdapter.ViewHolder> {

    public MenuVODAdapter(List<MenuVOD.Response.MenuVODItem> arr) {
        super(arr);
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.item_movie_main_view, null);
        // Needed because inflating with a null parent discards the parameters given on the
        // layout's root; the row fills the parent's width and wraps its content's height.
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
                    .load(listItem.get(position).getBanner())
                    .fit()
                    .into(imageView);

            tvTitle.setText("" + listItem.get(position).getTitle());
            // For a total of 5 the text reads "(5)".
            tvTotal.setText("(" + listItem.get(position).getTotal() + ")");
        }
    }

}
