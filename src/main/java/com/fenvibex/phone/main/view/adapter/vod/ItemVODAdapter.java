/*
 * Binds video items into rows showing a cover image, a title and a lock icon. Each bind loads the
 * image through Picasso with network and memory caches skipped for both reading and writing, so
 * the image is fetched again every time. It also sets the title and shows the lock only when the
 * item's parental field is the string "1".
 */
package com.fenvibex.phone.main.view.adapter.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.appcore.models.vod.VODMovieItem;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemVODAdapter extends BaseAdapter<VODMovieItem.Response.VODItem, ItemVODAdapter.ViewHolder> {

    public ItemVODAdapter(List<VODMovieItem.Response.VODItem> arr) {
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
            // fit() waits until the image view is measured and scales the image to its bounds;
            // noFade() drops Picasso's fade-in.
            Picasso.get()
                    .load(listItem.get(position).getImage())
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .noFade()
                    .fit()
                    .into(imvMovie);
            // Prefixing an empty string turns a null title into the text "null".
            tvTitle.setText("" + listItem.get(position).getTitle());
            // Any other parental value, for example "0", hides the lock with GONE, which also
            // frees its layout space.
            if(listItem.get(position).getParental().equals("1")){
                imvSubLock.setVisibility(View.VISIBLE);
            } else  imvSubLock.setVisibility(View.GONE);
        }
    }

    public List<VODMovieItem.Response.VODItem> getListItem() {
        return listItem;
    }
}
