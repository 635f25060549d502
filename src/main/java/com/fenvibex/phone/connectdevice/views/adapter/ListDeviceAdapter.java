/*
 * Binds device records to list rows and turns row taps into calls on a ListConnectDeviceView. Each
 * row's status colour comes from its standby value. A row's contract label is hidden when the row
 * above has the same contract, judged from a separate contract list that putContractId fills. That
 * list is kept apart from the displayed items, so it has to be filled from the same list, in the
 * same order, for the labels to line up. Taps on refresh, delete and the text area pass the row's
 * MAC address to the view given to setListConnectDeviceView.
 */
package com.fenvibex.phone.connectdevice.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.pair.ListDevice;
import com.fenvibex.appcore.reyclerview.BaseAdapter;
import com.fenvibex.appcore.reyclerview.BaseViewHolder;
import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.views.ListConnectDeviceView;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceAdapter extends BaseAdapter<ListDevice.ResultItem, ListDeviceAdapter.ViewHolder> {
    /**
     * Receives every row tap. The click handlers call it without a null check, so it has to be set
     * before any row can be tapped.
     */
    private ListConnectDeviceView listConnectDeviceView;
    /**
     * Holds each row's contract by index, copied by putContractId. While it is empty, every
     * contract label is shown.
     */
    private List<String> contractList = new ArrayList<>();

    public ListDeviceAdapter(List<ListDevice.ResultItem> items) {
        super(items);
    }

    public void setListConnectDeviceView(ListConnectDeviceView listConnectDeviceView) {
        this.listConnectDeviceView = listConnectDeviceView;
    }

    @Override
    protected ViewHolder getViewHolder(LayoutInflater inflater) {
        // Inflating with a null parent drops the layout root's size attributes, so full width and
        // wrap-content height are set here by hand.
        View view = inflater.inflate(R.layout.item_device, null);
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        private TextView txt_contract;
        private TextView txt_name_device;
        private TextView txt_status;
        private RelativeLayout refresh;
        private RelativeLayout delete;
        private RelativeLayout contain_txt;


        public ViewHolder(View view) {
            super(view);
            txt_contract = view.findViewById(R.id.txt_contract);
            txt_name_device = view.findViewById(R.id.txt_name_device);
            txt_status = view.findViewById(R.id.txt_status);
            refresh = view.findViewById(R.id.img_refresh);
            delete = view.findViewById(R.id.img_delete);
            contain_txt = view.findViewById(R.id.contain_txt);

        }

        @Override
        protected void initView(int position) {
            super.initView(position);
            txt_contract.setText(listItem.get(position).getContract());
            txt_name_device.setText(listItem.get(position).getBoxName());
            // Standby values 0, 1 and 2 pick the online, standby and offline backgrounds; any
            // other value sets no background.
            if (listItem.get(position).getStandby() == 0)
                txt_status.setBackgroundResource(R.drawable.status_item_online);
            else if (listItem.get(position).getStandby() == 1)
                txt_status.setBackgroundResource(R.drawable.status_item_standby);
            else if (listItem.get(position).getStandby() == 2)
                txt_status.setBackgroundResource(R.drawable.status_item_offline);
            // Row 0 always shows its label. Later rows hide it when the row above has the same
            // contract, so contracts A, A, B show labels on rows 0 and 2 only.
            if (position != 0 && isContractExisted(listItem.get(position).getContract(), position)) {
                txt_contract.setVisibility(ConstraintLayout.GONE);
            } else {
                txt_contract.setVisibility(ConstraintLayout.VISIBLE);
            }

            // Click handlers read getAdapterPosition() at tap time, so they act on the row's
            // current position, not the one it was bound at; a row being removed has none.
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Sends the MAC address, not the contract.
                    listConnectDeviceView.refreshDevice(listItem.get(getAdapterPosition()).getMacAdress());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listConnectDeviceView.deleteDevice(listItem.get(getAdapterPosition()).getMacAdress());
                }
            });

            contain_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Uses the same standby codes as the status colour: 1 goes to the standby
                    // handler, 2 to the offline one, and anything else, including 0, goes to a
                    // normal connect.
                    if (listItem.get(getAdapterPosition()).getStandby() == 1)
                        listConnectDeviceView.connectStandbyDevice(listItem.get(getAdapterPosition()).getMacAdress());
                    else if (listItem.get(getAdapterPosition()).getStandby() == 2)
                        listConnectDeviceView.connectOfflineDevice(listItem.get(getAdapterPosition()).getMacAdress());
                    else
                        listConnectDeviceView.connectDevice(listItem.get(getAdapterPosition()).getMacAdress(), false);
                }
            });

        }
    }

    /**
     * Compares against the entry just before pos, so pos must be at least 1, which the caller's
     * position check ensures. With an empty list it returns false.
     */
    private boolean isContractExisted(String contract, int pos) {
        if (contractList.size() > 0) {
            if (contractList.get(pos - 1).equals(contract))
                return true;
        }
        return false;
    }

    /**
     * Rebuilds the contract index from scratch, so it needs a call with the new list whenever the
     * displayed items change.
     */
    public void putContractId(List<ListDevice.ResultItem> list) {
        contractList.clear();
        for (int i = 0; i < list.size(); i++) {
            contractList.add(list.get(i).getContract());
        }
    }
}
