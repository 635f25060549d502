/*
 * Account-management submenu: a two-row list (change password, change display name) is shown in a
 * RecyclerView. The adapter reports taps back to onItemClick, which maps the row position to a
 * view id passed to the activity's changeView. The back arrow returns to the previous view and
 * shows the action bar again, which the parent menu hid before opening this screen.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.view.adapter.settings.SettingManagerAccountAdapter;

import java.util.ArrayList;

public class SettingsMenuManagerAccountImpl extends AbsBaseView implements OnRecyclerItemClickListener.OnItemClickListener {
    ImageView imgBack;
    RecyclerView recycleViewManagerAccount;
    SettingManagerAccountAdapter settingManagerAccountAdapter;
    ArrayList<String> lstString;
    @Override
    protected void init() {
        imgBack = view.findViewById(R.id.backImg);
        recycleViewManagerAccount = view.findViewById(R.id.recycleViewAccountManager);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).backView();
                ((MainActivityImpl) getActivity()).getSupportActionBar().show();
            }
        });
        // The list must be filled before the adapter is built, because the adapter receives it as
        // a constructor argument.
        initListString();
        settingManagerAccountAdapter = new SettingManagerAccountAdapter((MainActivityImpl) getActivity(), lstString, this);
        recycleViewManagerAccount.setLayoutManager(new LinearLayoutManager((MainActivityImpl) getActivity()));
        recycleViewManagerAccount.setAdapter(settingManagerAccountAdapter);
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
        return R.layout.settings_account_manager;
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter of its own.
        return null;
    }

    /**
     * The order of these strings fixes the positions used in onItemClick: 0 opens change password
     * and 1 opens change display name.
     */
    private void initListString() {
        lstString = new ArrayList<>();
        lstString.add("Đổi mật khẩu");
        lstString.add("Đổi tên hiển thị");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions other than 0 and 1 fall to default and do nothing.
        switch (position) {
            case 0:
                ((BaseActivity) getActivity()).changeView(DefineView.SETTING_CHANGE_PASSWORD);
                break;
            case 1:
                ((BaseActivity) getActivity()).changeView(DefineView.SETTING_CHANGE_DISPLAY_NAME);
                break;
            default:
                break;
        }
    }
}
