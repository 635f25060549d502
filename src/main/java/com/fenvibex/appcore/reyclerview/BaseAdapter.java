/*
 * Base RecyclerView adapter that keeps the item list and the click and bind listeners, and leaves
 * holder creation to subclasses through getViewHolder. onCreateViewHolder copies the three click
 * listeners stored at that moment into each new holder, so a listener set after holders exist does
 * not reach those holders. onBindViewHolder fires the all-bound listener when the last position is
 * bound, then lets the holder fill itself.
 */
package com.fenvibex.appcore.reyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseAdapter<T1, T2 extends BaseViewHolder> extends RecyclerView.Adapter<T2> {
    protected List<T1> listItem;
    private OnRecyclerItemClickListener.OnItemClickListener onItemClickListener;
    private OnRecyclerItemClickListener.OnItemLongClickListener onItemLongClickListener;
    private OnRecyclerItemClickListener.OnSubItemClickListener onSubItemClickListener;
    private OnRecyclerViewBindedData.OnBindedAllItemListener onBindedAllItemListener;

    public void setOnSubItemClickListener(OnRecyclerItemClickListener.OnSubItemClickListener onSubItemClickListener) {
        this.onSubItemClickListener = onSubItemClickListener;
    }

    public void setOnBindedAllItemListener(OnRecyclerViewBindedData.OnBindedAllItemListener onBindedAllItemListener) {
        this.onBindedAllItemListener = onBindedAllItemListener;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemClickListener.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public BaseAdapter(List<T1> listItem) {
        this.listItem = listItem;
        // A null list is replaced by an empty ArrayList, so the count starts at 0. A non-null list
        // is kept as the same object, not copied.
        if (listItem == null) {
            this.listItem = new ArrayList<>();
        }
    }

    @Override
    public T2 onCreateViewHolder(ViewGroup parent, int viewType) {
        T2 holder = getViewHolder(LayoutInflater.from(parent.getContext()));
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
        holder.setOnSubItemClickListener(onSubItemClickListener);
        return holder;
    }

    protected abstract T2 getViewHolder(LayoutInflater inflater);

    @Override
    public void onBindViewHolder(T2 holder, int position) {
        // Notify once the last item has been bound
        if (position == listItem.size() - 1) {
            if (onBindedAllItemListener != null) {
                onBindedAllItemListener.onBindedAll();
            }

        }
        // For the last position this runs after the listener above, so that listener fires before
        // the last row is filled.
        holder.initView(position);
    }

    @Override
    public int getItemCount() {
        if (listItem == null) {
            return 0;
        }
        return listItem.size();
    }

    public List<T1> getListItem() {
        return listItem;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position: position 3 gets id 3, whichever item is there.
        return position;
    }
}
