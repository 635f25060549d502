/*
 * Binds related video items into the same row layout as the video item list, with a Picasso-loaded
 * cover image, the title and a lock icon. Unlike that list, images go through Picasso's normal
 * caching, and the title is passed to setText as it is.
 */
package com.fenvibex.phone.main.view.adapter.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedVODAdapter extends BaseAdapter<RelatedVOD.Response.ItemRelated, RelatedVODAdapter.ViewHolder> {


    public RelatedVODAdapter(List<RelatedVOD.Response.ItemRelated> arr) {
        super(arr);
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_movie_sub_view, null));
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageView imvMovie;
        private TextView tvTitle;
        private ImageView imvSubLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imvMovie = itemView.findViewById(R.id.imv_movie_sub);
            tvTitle = itemView.findViewById(R.id.tv_movie_sub);
            imvSubLock = itemView.findViewById(R.id.imvSubLock);
        }

        @Override
        protected void initView(int position) {
            super.initView(position);
            Picasso.get()
                    .load(listItem.get(position).getImage())
                    .fit()
                    .into(imvMovie);

            tvTitle.setText(listItem.get(position).getTitle());
            // The lock shows only when the parental field is exactly "1"; any other value, such as
            // "0", hides it with GONE, which also removes its space from the layout.
            if(listItem.get(position).getParental().equals("1")){
                imvSubLock.setVisibility(View.VISIBLE);
            } else  imvSubLock.setVisibility(View.GONE);
        }
    }

}
