/*
 * Base RecyclerView holder that wires the row's root view to click and long-click handlers in its
 * constructor. The handlers read the listener fields at click time, so listeners set after
 * construction, as BaseAdapter does, still take effect. A null listener makes the click do
 * nothing. initView is the hook a subclass overrides to fill the row; here it only logs.
 */
package com.fenvibex.appcore.reyclerview;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected OnRecyclerItemClickListener.OnItemClickListener onItemClickListener;
    protected OnRecyclerItemClickListener.OnItemLongClickListener onItemLongClickListener;
    protected OnRecyclerItemClickListener.OnSubItemClickListener onSubItemClickListener;

    public void setOnSubItemClickListener(OnRecyclerItemClickListener.OnSubItemClickListener onSubItemClickListener) {
        this.onSubItemClickListener = onSubItemClickListener;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemClickListener.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Because this is called from the constructor, an override of initOnClick runs before the
        // subclass's own fields are assigned.
        initOnClick(itemView);
    }

    protected void initView(int position) {
        Log.d("BaseViewHolder", "initView: ");
    }

    protected void initOnClick(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound to a position, and that value is passed on as is.
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, getAdapterPosition());
                }
                // Returning false reports the long press as not consumed by this handler.
                return false;
            }
        });
    }
}
