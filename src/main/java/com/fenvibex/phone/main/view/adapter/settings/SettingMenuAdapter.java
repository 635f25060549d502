/*
 * Builds the main settings menu, one row per string in a private copy of the given list. Each of
 * positions 0 to 4 gets its own icon, plus its caption from the list. Row 1 also shows the app's
 * version name, read through the Context stored at construction. A tap on any row reports the view
 * and its bound position to the click listener.
 */
package com.fenvibex.phone.main.view.adapter.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsMenuViewImpl;

import java.util.ArrayList;

public class SettingMenuAdapter extends RecyclerView.Adapter<SettingMenuAdapter.ViewHolder> {

    /**
     * This is static and replaced by every constructor call, so the version lookup in row 1 uses
     * the Context from the most recently built adapter.
     */
    private static Context contextSetting;
    OnRecyclerItemClickListener.OnItemClickListener onItemClickListener;
    ArrayList<String> lstItem;

    public OnRecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public SettingMenuAdapter(Context contextSetting, ArrayList<String> list, SettingsMenuViewImpl listener) {
        SettingMenuAdapter.contextSetting = contextSetting;
        // The list is copied, so later edits to the caller's list do not reach this adapter.
        this.lstItem = new ArrayList<>(list);
        setOnItemClickListener(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_item_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position picks the icon. For example, position 4 gets the logout icon with caption
        // lstItem.get(4). Positions from 5 up match no case, so their views are left as they were.
        switch (position) {
            case 0:
                holder.iconView.setImageResource(R.drawable.about_fpt);
                holder.txtMenuItem.setText(lstItem.get(position));
                break;
            case 1:
                holder.iconView.setImageResource(R.drawable.about_app);
                holder.txtMenuItem.setText(lstItem.get(position));
                try {
                    // This looks up this app's own package with no extra flags, and shows the
                    // versionName it reports. If the lookup throws NameNotFoundException, the
                    // stack trace is printed and the version text is left as it was.
                    PackageInfo pInfo = contextSetting.getPackageManager().getPackageInfo(contextSetting.getPackageName(), 0);
                    holder.txtVersion.setText(pInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                holder.iconView.setImageResource(R.drawable.ic_renamebox);
                holder.txtMenuItem.setText(lstItem.get(position));
                break;
            case 3:
                holder.iconView.setImageResource(R.drawable.icon_account);
                holder.txtMenuItem.setText(lstItem.get(position));
                break;
            case 4:
                holder.iconView.setImageResource(R.drawable.logout_icon);
                holder.txtMenuItem.setText(lstItem.get(position));
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the position that was captured when this row was bound.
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
        TextView txtVersion;

        public ViewHolder(View view) {
            super(view);
            txtMenuItem = view.findViewById(R.id.txtItemMenu);
            iconView = view.findViewById(R.id.iconItemMenu);
            // Every row uses the same layout, so each holder has this field, but only position 1
            // writes to it.
            txtVersion = view.findViewById(R.id.txtVersion);

        }
    }
}
