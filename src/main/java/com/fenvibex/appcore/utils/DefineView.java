/*
 * Names the app's views as plain constants with no fields or methods, grouped as login,
 * registration, account recovery, devices, content and settings.
 */
package com.fenvibex.appcore.utils;

public enum DefineView {
    LOGIN_MAIN_VIEW,
    LOGIN_OTP_VIEW,

    REGIS_PHONE_VIEW,
    REGIS_USERNAME_VIEW,
    REGIS_OTP_VIEW,

    FORGET_ACCOUNT_VIEW,
    FORGET_PASS_VIEW,
    FORGET_PASS_OTP_VIEW,
    FORGET_NEW_PASS_VIEW,

    LIST_CONNECT_DEVICE_VIEW,
    ADD_DEVICE_VIEW,

    IPTV_MAIN_VIEW,

    MOVIE_VIEW,
    RELAX_VIEW,
    KID_VIEW,
    SPORT_VIEW,
    SPORT_SUB_MENU_VIEW,
    VOD_SUB_VIEW,
    SCAN_QR_CODE_VIEW,
    VOD_DETAIL_VIEW,
    SETTING_MENU_VIEW,
    SETTING_SERVICE_VIEW,
    FAVORITE_VIEW,
    SETTING_VERSION_VIEW,
    SETTING_CHANGE_BOX_VIEW,
    SETTING_ACCOUNT_VIEW,
    SETTING_CHANGE_PASSWORD,
    SETTING_CHANGE_DISPLAY_NAME,
    WATCHING,
    FAVORITE_ALL,
/**
 * Reordering or inserting constants changes every later ordinal() and the values() order.
 */
;
}
