/*
 * Lists video chapters by name and marks the current one by drawing its name in white while the
 * others stay grey. The current index lives in selectedPosition, which can be set from outside
 * through setSelectedPosition or changed by a tap. initView compares each row's position with it
 * when binding. A tap redraws the old and the new row before reporting the tapped position to the
 * base class click listener.
 */
package com.fenvibex.phone.main.view.adapter.vod;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;

import java.util.List;

public class ChapterVODAdapter extends BaseAdapter<DetailVOD.Response.Chapter, ChapterVODAdapter.ViewHolder> {
    /**
     * Index of the highlighted chapter; -1 matches no row, so every name is drawn in the normal
     * colour.
     */
    private int selectedPosition = -1;
    public ChapterVODAdapter(List<DetailVOD.Response.Chapter> arr) {
        super(arr);
    }

    private final String selectedColor = "#ffffff";
    private final String normalColor = "#b4b0b0";

    /**
     * Only stores the index; rows already on screen keep their colour until they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater layoutInflater) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_movie_chapter_view, null));
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvChapterName);
        }

        @Override
        protected void initView(int position) {
            super.initView(position);
            textView.setText(listItem.get(position).getChaptername());
            if(selectedPosition == position){
                textView.setTextColor(Color.parseColor(selectedColor));
            } else textView.setTextColor(Color.parseColor(normalColor));

            // The listener is set again on every bind, replacing the one left from the row's
            // previous position.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(selectedPosition == -1){
                        return;
                    }
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public List<DetailVOD.Response.Chapter> getListItem() {
        return listItem;
    }
}
