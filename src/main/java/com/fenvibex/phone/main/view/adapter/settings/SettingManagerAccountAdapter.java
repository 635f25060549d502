/*
 * Shows the account settings menu, one row per string in a private copy of the given list. Only
 * the first two rows get an icon and a caption. A tap on any row reports the tapped view and the
 * row's position to the click listener given at construction.
 */
package com.fenvibex.phone.main.view.adapter.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsMenuManagerAccountImpl;

import java.util.ArrayList;

public class SettingManagerAccountAdapter extends RecyclerView.Adapter<SettingManagerAccountAdapter.ViewHolder> {

    /**
     * This is static, so all instances share it, and each new adapter replaces the value.
     */
    private static Context contextSetting;
    OnRecyclerItemClickListener.OnItemClickListener onItemClickListener;
    ArrayList<String> lstItem;

    public SettingManagerAccountAdapter(Context contextSetting, ArrayList<String> list, SettingsMenuManagerAccountImpl listener) {
        SettingManagerAccountAdapter.contextSetting = contextSetting;
        // The list is copied, so later changes to the caller's list do not change what is shown or
        // counted.
        this.lstItem = new ArrayList<>(list);
        // The settings implementation passed in is used directly as the row click listener.
        setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false keeps the row's layout parameters, and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position 0 gets the change_pass icon and position 1 gets the account icon, each
        // captioned with the list entry at that index. Positions from 2 up match no case, so their
        // icon and caption are left as they were.
        switch (position) {
            case 0:
                holder.iconView.setImageResource(R.drawable.change_pass);
                holder.txtMenuItem.setText(lstItem.get(position));
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.icon_account);
                holder.txtMenuItem.setText(lstItem.get(position));
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position reported is the one captured when this row was bound.
                onItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMenuItem;
        ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            txtMenuItem = view.findViewById(R.id.txtItemMenu);
            iconView = view.findViewById(R.id.iconItemMenu);
        }
    }
}
