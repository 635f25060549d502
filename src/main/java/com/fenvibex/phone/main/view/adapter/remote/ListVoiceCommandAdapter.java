/*
 * Lists voice commands by their COMA text, with a delete control on each row. A tap on that
 * control hands the row's position to the ListCommandView set through setListCommandView. That
 * view must be set before the first tap, since the click handler calls it directly.
 */
package com.fenvibex.phone.main.view.adapter.remote;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvibex.appcore.models.command.CMDItem;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.view.remote.ListCommandView;

import java.util.List;

public class ListVoiceCommandAdapter extends BaseAdapter<CMDItem, ListVoiceCommandAdapter.ViewHolder> {
    /**
     * This stays null until setListCommandView is called, and the constructor does not set it.
     */
    private ListCommandView listCommandView;

    public ListVoiceCommandAdapter(List<CMDItem> listItem) {
        super(listItem);
    }

    public void setListCommandView(ListCommandView listCommandView){
        this.listCommandView = listCommandView;
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater inflater) {
        // The row is inflated with no parent, so its layout parameters are set here: full width
        // and content height.
        View view = inflater.inflate(R.layout.item_voice_command, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView txt_name_device;
        private RelativeLayout delete;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_name_device = itemView.findViewById(R.id.txt_name_device);
            delete = itemView.findViewById(R.id.img_delete);
        }


        @Override
        protected void initView(final int position) {
            super.initView(position);
            txt_name_device.setText(listItem.get(position).getCOMA());
            // The handler keeps the position this row was bound with, and the delete call gets
            // that number. A row shown at index 2 calls delete(2).
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listCommandView.delete(position);
                }
            });

        }
    }
}
