/*
 * Feeds a view pager with one page per sport sub-menu entry. The page count and tab titles come
 * from the entry list. Each page fragment gets that entry's sub id and the shared banner string in
 * its arguments bundle. Call setBanner before a page is first requested: FragmentPagerAdapter
 * keeps the fragments it has already created and does not call getItem again for them.
 */
package com.fenvibex.phone.main.view.adapter.sport;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.phone.main.view.sport.impl.sport.ItemListSportViewImpl;
import com.fenvibex.phone.main.view.sport.impl.sport.SubMenuSportViewImpl;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerSportAdapter extends FragmentPagerAdapter {
    private List<SubMenuSport.Response.SubMenuItem> items;
    private String banner = "";

    public FragmentPagerSportAdapter(FragmentManager fm, List<SubMenuSport.Response.SubMenuItem> arr) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (arr != null) {
            this.items = arr;
        } else this.items = new ArrayList<>();
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(SubMenuSportViewImpl.FRAGMENT_CHILD_SPORT.KEY_MENU_ID, items.get(position).getSubid());
        bundle.putString(SubMenuSportViewImpl.FRAGMENT_CHILD_SPORT.KEY_BANNER, banner);
        ItemListSportViewImpl fragment = new ItemListSportViewImpl();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getSubname();
    }
}
