/*
 * Navigation and loading contract for a host activity: switch, remove or step back between views
 * named by DefineView, and show or hide a loading indicator.
 */
package com.fenvibex.appcore.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvibex.appcore.utils.DefineView;

public interface BaseActivity {
    void changeView(DefineView id);

    void changeView(DefineView id, Boolean isReplace);

    void changeView(DefineView id, Boolean isReplace, Bundle bundle);

    void changeView(DefineView id, Bundle bundle);

    void removeView(Fragment view);

    void removeView(DefineView id);

    void removeAllView();

    void backView();

    void showLoading();

    void hideLoading();
}
