/*
 * Shows the app's version name: the "version" string resource, a space, and the versionName that
 * PackageManager reports for this app's own package. The back arrow returns to the previous view
 * and shows the action bar again.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;

public class SettingsVersionImpl extends AbsBaseView {
    ImageView imageBack;
    TextView txtVersion;

    @Override
    protected void init() {
        imageBack = view.findViewById(R.id.img_back);

        txtVersion = view.findViewById(R.id.txtVersion);
        // The package looked up is the app's own, taken from the context, so the text reads as the
        // version label followed by that package's versionName.
        try {
            txtVersion.setText(getString(R.string.version)+ " " + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        imageBack.setOnClickListener(new View.OnClickListener() {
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
        return R.layout.setting_version_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }
}
