package com.fenvibex.phone.main.view.adapter.searching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvibex.phone.R;

import java.util.List;

public class DropDownSearchingAdapter extends ArrayAdapter<String> {

    /**
     * The list object the ArrayAdapter reads from until it first filters; it must be mutable.
     */
    private List<String> listItems;

    public DropDownSearchingAdapter(@NonNull Context context, int resource, List<String> listItems) {
        super(context, resource, listItems);
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    public void addAllItem(List<String> listItems){
        // Replaces the contents through ArrayAdapter, which also changes the copy it keeps once it
        // has filtered; the empty filter then shows all of them.
        clear();
        addAll(listItems);
        getFilter().filter(null);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_dropdown, null);
        TextView tvDropDownItem = view.findViewById(R.id.tvDropDownItem);
        tvDropDownItem.setText(getItem(position));
        return view;
    }
}
