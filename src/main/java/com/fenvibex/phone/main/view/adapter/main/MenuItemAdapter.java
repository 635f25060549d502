/*
 * Shows menu entries in a list, each row giving an icon and a title taken from the matching
 * MenuItemModel in the list held by BaseAdapter.
 */
package com.fenvibex.phone.main.view.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvibex.appcore.models.main.MenuItemModel;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter<MenuItemModel, MenuItemAdapter.ViewHolder> {
    public MenuItemAdapter(List<MenuItemModel> listItem) {
        super(listItem);
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater inflater) {
        // The row is inflated with no parent, so the sizing set on its root in the layout file is
        // dropped; the next lines give it full width and content height by hand.
        View view = inflater.inflate(R.layout.menu_action_item, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder{

        private ImageView imvIcon;
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imvIcon = itemView.findViewById(R.id.imvMenuItem);
            tvTitle = itemView.findViewById(R.id.tvMenuItem);
        }


        @Override
        protected void initView(int position) {
            super.initView(position);
            // The icon resource and the title are both read from the same list entry, at the
            // position this holder is bound to.
            imvIcon.setImageResource(listItem.get(position).getResource());
            tvTitle.setText(listItem.get(position).getTitle());
        }
    }
}
