/*
 * Service screen: init creates the presenter, asks it for the image list and wires the back arrow.
 * The list arrives later in showListImage, which builds a pager adapter on this fragment's child
 * fragment manager. It then attaches the adapter to the ViewPager and links the TabLayout, so each
 * page gets a tab drawn with a dot icon.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.settings.SettingServiceFPT;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.presenter.settings.impl.SettingsServicePresenterImpl;
import com.fenvibex.phone.main.view.adapter.settings.SettingsServiceAdapter;
import com.fenvibex.phone.main.view.settings.SettingsServiceView;

import java.util.ArrayList;
import java.util.List;

public class SettingsServiceViewImpl extends AbsBaseView implements SettingsServiceView{
    private ImageView imgBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SettingsServiceAdapter settingsServiceAdapter;
    private SettingsServicePresenterImpl settingsServicePresenter;
    /**
     * Starts empty and is replaced by a copy each time showListImage receives a list.
     */
    private List<SettingServiceFPT.Response.SettingServiceItem> listItem = new ArrayList<>();
    @Override
    protected void init() {
        settingsServicePresenter = new SettingsServicePresenterImpl(this);
        settingsServicePresenter.getListImage(new SettingServiceFPT.Request());

        imgBack = view.findViewById(R.id.backImg);
        tabLayout = view.findViewById(R.id.tabLayoutSetting);
        viewPager = view.findViewById(R.id.viewPagerSetting);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).backView();
                ((MainActivityImpl) getActivity()).getSupportActionBar().show();
            }
        });
    }

    @Override
    public void onBackView(Bundle data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_layout_service;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns the presenter created in init, so it is null only before init has run.
        return settingsServicePresenter;
    }

    @Override
    public void showListImage(List<SettingServiceFPT.Response.SettingServiceItem> list) {
        // Copies the incoming list so the pages do not change if the caller later modifies its own
        // list.
        listItem = new ArrayList<>(list);
        // The pages are managed through this fragment's child fragment manager, since they live
        // inside this fragment.
        settingsServiceAdapter = new SettingsServiceAdapter(getChildFragmentManager(), listItem, (MainActivityImpl)getActivity());
        viewPager.setAdapter(settingsServiceAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the icon loop has to
        // run after it to find them.
        tabLayout.setupWithViewPager(viewPager);
        for(int i=0; i<tabLayout.getTabCount(); i++ ){
            // Every tab gets the same icon, so the row of tabs works as a page indicator: three
            // pages give three dots.
            tabLayout.getTabAt(i).setIcon(R.drawable.circle_tab_layout_custom);
        }
    }
}
