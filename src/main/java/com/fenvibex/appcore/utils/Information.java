/*
 * Keeps one lazily created, process-wide instance holding the session's user, device, playback and
 * deep-link state as mutable fields behind getters and setters. Most setters store the value as
 * given; setVolume clamps a numeric string to 0..100, and setUsername also reports to Firebase
 * Analytics. setmFirebaseAnalytics must be called before setUsername changes the name or
 * logEventFirebaseConnectDevice runs, because both call the stored instance directly. Event
 * bundles pair the current username and uuid with keys from ParamFirebase and names from
 * EventFirebase.
 */
package com.fenvibex.appcore.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Information {
    /**
     * Created on the first getInstance call and then reused for every later caller.
     */
    private static Information instance = null;
    /**
     * Stays null until setmFirebaseAnalytics runs; the logging methods call it without a null
     * check, so a null here throws NullPointerException.
     */
    private FirebaseAnalytics mFirebaseAnalytics = null;
    /**
     * These fields start as the string "0", not empty, so code reading them before they are set
     * sees "0".
     */
    private String mac = "0";
    private String contract = "0";
    private String customerid = "0";
    private String customertype = "0";
    private String userid = "0";
    private String profile = "0";
    private String volume = "0";
    private boolean mute = false;
    /**
     * A Boolean object, so storing null through setPassWordDial makes getPassWordDial throw on
     * unboxing.
     */
    private Boolean passWordDial = false;
    /**
     * These fields start empty rather than "0".
     */
    private String parental = "";
    private String allowDisplay = "";
    private String boxName = "";
    private String appId = "";
    private String watchingId = "";
    private String description = "";
    private String url_box = "";
    private String url_channel = "";
    private String url_remote = "";
    /**
     * Starts as "vi" until setLanguage replaces it.
     */
    private String language = "vi";
    private String username = "";
    private String displayName = "";
    private String gender = "";
    private String phone = "";
    private String uuid = "0";
    private String pass = "0";
    private String menuTypeFilm ="";
    private String menuSport = "";
    private String itemId = "";
    private String chapterId = "";
    private String title = "";
    private String curAppId = "";
    /**
     * The share fields and this flag form a separate set of item details that stays apart from the
     * current itemId, title, chapterId and menuTypeFilm.
     */
    private boolean isHaveIntentDeepLink = false;
    private String shareAppId = "";
    private String shareItemId = "";
    private String shareTitle = "";
    private String shareMenuTypeFilm = "";
    private String shareChapterId = "";

    /**
     * Protected rather than private, so subclasses or classes in this package can still construct
     * other instances.
     */
    protected Information() {
        // Exists only to defeat instantiation.
    }

    /**
     * Creates the instance the first time it is called and returns that same object on every later
     * call.
     */
    public static Information getInstance() {
        if (instance == null) {
            instance = new Information();
        }
        return instance;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Has to be called before any path that logs an event; see setUsername and
     * logEventFirebaseConnectDevice.
     */
    public void setmFirebaseAnalytics(FirebaseAnalytics mFirebaseAnalytics) {
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    public String getShareAppId() {
        return shareAppId;
    }

    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    public String getShareItemId() {
        return shareItemId;
    }

    public void setShareItemId(String shareItemId) {
        this.shareItemId = shareItemId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareMenuTypeFilm() {
        return shareMenuTypeFilm;
    }

    public void setShareMenuTypeFilm(String shareMenuTypeFilm) {
        this.shareMenuTypeFilm = shareMenuTypeFilm;
    }

    public String getShareChapterId() {
        return shareChapterId;
    }

    public void setShareChapterId(String shareChapterId) {
        this.shareChapterId = shareChapterId;
    }

    public boolean isHaveIntentDeepLink() {
        return isHaveIntentDeepLink;
    }

    public void setHaveIntentDeepLink(boolean haveIntentDeepLink) {
        isHaveIntentDeepLink = haveIntentDeepLink;
    }

    /**
     * Returns menuTypeFilm, the same field as getMenuTypeFilm; no separate menu id is stored.
     */
    public String getMenuId() {
        return menuTypeFilm;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCurAppId() {
        return curAppId;
    }

    public void setCurAppId(String currentAppId) {
        this.curAppId = currentAppId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getMute() {
        return mute;
    }
    public void setMute(boolean mute) {
        this.mute = mute;
    }
    /**
     * Unboxes the Boolean field, so it throws NullPointerException if null was stored.
     */
    public boolean getPassWordDial() {
        return passWordDial;
    }
    public String getVolume() {
        return volume;
    }
    // Clamps the volume to the range 0..100
    public void setVolume(String volume) {
        // The string is parsed once per comparison: "150" becomes "100", "-5" becomes "0", and
        // "42" is kept. A null or non-numeric value such as "abc" or " 42" makes parseInt throw
        // NumberFormatException, leaving the stored volume unchanged.
        if(Integer.parseInt(volume) > 100){
            volume = "100";
        }else if(Integer.parseInt(volume) < 0){
            volume = "0";
        }

        // An in-range value is stored exactly as passed, so "042" stays "042" rather than "42".
        this.volume = volume;
    }

    public String getParental() {
        return parental;
    }

    public void setParental(String parental) {
        this.parental = parental;
    }

    public String getAllowDisplay() {
        return allowDisplay;
    }

    public void setAllowDisplay(String allowDisplay) {
        this.allowDisplay = allowDisplay;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPassWordDial(Boolean passWordDial) {
        this.passWordDial = passWordDial;
    }

    public String getWatchingId() {
        return watchingId;
    }

    public void setWatchingId(String watchingId) {
        this.watchingId = watchingId;
    }

    public String getUrl_box() {
        return url_box;
    }

    public void setUrl_box(String url_box) {
        this.url_box = url_box;
    }

    public String getUrl_channel() {
        return url_channel;
    }

    public void setUrl_channel(String url_channel) {
        this.url_channel = url_channel;
    }

    public String getUrl_remote() {
        return url_remote;
    }

    public void setUrl_remote(String url_remote) {
        this.url_remote = url_remote;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomertype() {
        return customertype;
    }

    public void setCustomertype(String customertype) {
        this.customertype = customertype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUsername() {
        return username;
    }

    // Logs a login event only when the user name actually changes
    public void setUsername(String username) {
        // TextUtils.equals also treats two nulls as equal, so setting the same name again, or null
        // twice, logs nothing.
        if(!TextUtils.equals(this.username, username)) {
            // Assigned before logging, so even if the analytics call below throws, the new name is
            // already stored.
            this.username = username;
            Bundle bundle = new Bundle();

            bundle.putString(ParamFirebase.USER_NAME, username);
            // Uses the current uuid, which is still "0" if setUuid has not run yet.
            bundle.putString(ParamFirebase.DEVICE_ID, getUuid());

            mFirebaseAnalytics.logEvent(EventFirebase.LOGIN, bundle);

            // Marks later analytics events with this user name as the user ID.
            mFirebaseAnalytics.setUserId(username);
        }
    }

    /**
     * Logs CONNECT_DEVICE with the given MAC and the stored username and uuid; an empty username
     * is sent if setUsername never ran, and it needs the analytics instance to be set.
     */
    public void logEventFirebaseConnectDevice(String mac){
        Bundle bundle = new Bundle();

        bundle.putString(ParamFirebase.MAC_DEVICE, mac);
        bundle.putString(ParamFirebase.USER_NAME, username);
        bundle.putString(ParamFirebase.DEVICE_ID, getUuid());

        mFirebaseAnalytics.logEvent(EventFirebase.CONNECT_DEVICE, bundle);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        // Writes a debug log line with the new name before storing it.
        Log.d("SetDisplayName", "setDisplayName: AAAAAAAAAAAAAAAAAAAAAAA = " + displayName);
        this.displayName = displayName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sent as DEVICE_ID in both the login and connect-device events.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getMenuTypeFilm() {
        return menuTypeFilm;
    }

    public void setMenuTypeFilm(String menuTypeFilm) {
        this.menuTypeFilm = menuTypeFilm;
    }

    public String getMenuSport() {
        return menuSport;
    }

    public void setMenuSport(String menuSport) {
        this.menuSport = menuSport;
    }
}
