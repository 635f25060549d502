/*
 * Gives a view pager one channel-list page per menu category, titled with the category name. A
 * null list is treated as empty, which gives zero pages.
 */
package com.fenvibex.phone.main.view.adapter.iptv;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.phone.main.view.iptv.impl.iptv.IPTVItemListViewImpl;
import com.fenvibex.phone.main.view.iptv.impl.iptv.IPTVMain;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerIPTVAdapter extends FragmentPagerAdapter {
    private List<MenuChannel.Response.MenuChannelItem> items;

    public FragmentPagerIPTVAdapter(FragmentManager fm, List<MenuChannel.Response.MenuChannelItem> items) {
        super(fm);
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for the position. Each
        // new page gets its category id through arguments, which survive the fragment being
        // recreated.
        Bundle bundle = new Bundle();
        bundle.putString(IPTVMain.FRAGMENT_CHILD_IPTV.KEY_MENU_ID, items.get(i).getCategoryid());
        IPTVItemListViewImpl itemListView = new IPTVItemListViewImpl();
        itemListView.setArguments(bundle);
        return itemListView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getCategoryname();
    }
}
