/*
 * Hosts the account screens as fragments inside one activity. On setup it stores the device
 * identifier, switches to the login screen, and copies any query parameters from the launching
 * link into the shared Information singleton, where later screens can read them. initFragmentView
 * builds a fresh fragment for each DefineView key, and getContainerResId names the view it is
 * placed in. Key presses go first to the fragment currently shown and reach the default activity
 * handling only when that fragment declines them.
 */
package com.fenvibex.phone.account.activities.impl;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.fenvibex.appcore.activities.AbsBaseActivity;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.views.impl.ForgetAccountViewImpl;
import com.fenvibex.phone.account.views.impl.ForgetNewPassViewImpl;
import com.fenvibex.phone.account.views.impl.ForgetPassOtpViewImpl;
import com.fenvibex.phone.account.views.impl.ForgetPassViewImpl;
import com.fenvibex.phone.account.views.impl.LoginMainViewImpl;
import com.fenvibex.phone.account.views.impl.LoginOtpViewImpl;
import com.fenvibex.phone.account.views.impl.RegisOtpViewImpl;
import com.fenvibex.phone.account.views.impl.RegisPhoneViewImpl;
import com.fenvibex.phone.account.views.impl.RegisUsernameViewImpl;

public class AccountActivityImpl extends AbsBaseActivity implements AccountActivity
{
    @Override
    protected void init() {
        // The identifier is stored before changeView runs, so it is already set when the login
        // screen is requested.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Information.getInstance().setUuid(deviceId);

        changeView(DefineView.LOGIN_MAIN_VIEW);

        Intent appLinkIntent = getIntent();
        appLinkIntent.getAction();
        // Null when the activity was started without a data URI, which selects the plain-launch
        // branch below.
        Uri appLinkData = appLinkIntent.getData();

        // Nếu từ link chia sẻ sang
        if (appLinkData != null) {
            // Each parameter is stored as it is read, and a parameter missing from the link yields
            // null. For example, a link carrying only appId leaves the item, title, menu and
            // chapter fields null while the deep-link flag is still set to true.
            Information.getInstance().setShareAppId(appLinkData.getQueryParameter("appId"));
            Information.getInstance().setShareItemId(appLinkData.getQueryParameter("itemId"));
            Information.getInstance().setShareTitle(appLinkData.getQueryParameter("title"));
            Information.getInstance().setShareMenuTypeFilm(appLinkData.getQueryParameter("menuId"));
            Information.getInstance().setShareChapterId(appLinkData.getQueryParameter("chapterId"));
            Information.getInstance().setHaveIntentDeepLink(true);
            Log.d(TAG,"shareFacebook: curAppId = "+Information.getInstance().getShareAppId());
            Log.d(TAG,"shareFacebook: getItemId = "+Information.getInstance().getShareItemId());
            Log.d(TAG,"shareFacebook: getTitle = "+Information.getInstance().getShareTitle());
            Log.d(TAG,"shareFacebook: getMenuId = "+Information.getInstance().getShareMenuTypeFilm());
            Log.d(TAG,"shareFacebook: getChapterId = "+Information.getInstance().getShareChapterId());
        }
        else {
            // The flag is reset on a plain launch so that a true value from an earlier launch does
            // not carry over in the shared singleton.
            Information.getInstance().setHaveIntentDeepLink(false);
        }

        Log.d(TAG,"shareFacebook: appLinkData = "+ appLinkData);

    }


    @Override
    public Fragment initFragmentView(DefineView defineView) {
        switch (defineView) {
            case LOGIN_MAIN_VIEW:
                return new LoginMainViewImpl();
            case LOGIN_OTP_VIEW:
                return new LoginOtpViewImpl();
            case REGIS_PHONE_VIEW:
                return new RegisPhoneViewImpl();
            case REGIS_USERNAME_VIEW:
                return new RegisUsernameViewImpl();
            case REGIS_OTP_VIEW:
                return new RegisOtpViewImpl();
            case FORGET_ACCOUNT_VIEW:
                return new ForgetAccountViewImpl();
            case FORGET_PASS_VIEW:
                return new ForgetPassViewImpl();
            case FORGET_PASS_OTP_VIEW:
                return new ForgetPassOtpViewImpl();
            case FORGET_NEW_PASS_VIEW:
                return new ForgetNewPassViewImpl();

            default:
                return null;
        }
    }

    @Override
    protected int getContainerResId() {
        return R.id.fragment_contain;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentView != null) {
            if (((AbsBaseView) currentView).onKeyDown(keyCode,event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout;
    }
}
