/*
 * Supplies the pages of a settings pager, one page per service item. Each page is a
 * SettingsServiceItemImpl fragment that gets the item's image link and its position as arguments.
 */
package com.fenvibex.phone.main.view.adapter.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsServiceItemImpl;

import java.util.ArrayList;
import java.util.List;

public class SettingsServiceAdapter extends FragmentPagerAdapter {

    private List<SettingServiceFPT.Response.SettingServiceItem> listItem;
    private Context context;

    public SettingsServiceAdapter(FragmentManager fm, List<SettingServiceFPT.Response.SettingServiceItem> listItem, Context context) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        if (listItem!= null){
            this.listItem = new ArrayList<>(listItem);
        }else {
            this.listItem = new ArrayList<>();
        }
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The page fragment reads the keys LINK_IMAGE and POSITION from its arguments. For the
        // third item, POSITION is 2.
        Bundle bundle = new Bundle();
        bundle.putString("LINK_IMAGE",listItem.get(position).getLinkImage());
        bundle.putInt("POSITION",position);
        // FragmentPagerAdapter calls getItem only when no fragment is already stored for that
        // page, so a new instance is made each time.
        SettingsServiceItemImpl settingsServiceItem = new SettingsServiceItemImpl();
        settingsServiceItem.setArguments(bundle);
        return settingsServiceItem;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }
}
