/*
 * Holds the endpoint path strings that the API interface's Retrofit annotations use. They are
 * package-private compile-time constants, so only code in the api package can read them and
 * annotations can embed them. Most are relative paths resolved against the Retrofit base URL; the
 * pairing group are full http URLs on another host. A trailing slash decides whether a path value
 * appended in API becomes a new segment or is glued onto the last one.
 */
package com.fenvibex.appcore.api;

public final class APIList {
    //--- COMMON ---
    static final String API_SETTINGS_SERVICE = "mobile/other/android_image/v1";

    //--- SIGN IN/UP ---
    static final String API_ACCOUNT_LOGIN = "mobile/account/login/v1";
    /**
     * Register and login share the mobile/account/.../v1 layout, as do all account paths below.
     */
    static final String API_ACCOUNT_REGISTER = "mobile/account/insertaccount/v1";

    //--- REGISTER ---
    static final String API_ACCOUNT_GETCODE = "mobile/account/getcodeforinsertaccount/v1";
    /**
     * Used by getCodeAnotherDevice; this path goes to mobile_otp_sendsms rather than a getcode
     * path.
     */
    static final String API_ACCOUNT_GETCODE_ANOTHER_DEVICE = "mobile/account/mobile_otp_sendsms/v1";
    static final String API_ACCOUNT_CHECKCODE = "mobile/account/checkcode/v1";
    static final String API_ACCOUNT_CHECK_VALID = "mobile/account/checkvalid/v1";
    static final String API_ACCOUNT_CHECK_PHONE = "mobile/account/checkphone/v1";

    //---- FORGET PASSWORD ----
    static final String API_ACCOUNT_GETCODE_FORGET_PASS = "mobile/account/getcodeforforgotpass/v1";
    static final String API_ACCOUNT_CHANGE_GORGOT_PASS = "mobile/account/changeforgotpass/v1";
    static final String API_ACCOUNT_CHANGE_USERNAME = "mobile/account/changeusername/v1";
    static final String API_ACCOUNT_CHANGE_PASS = "mobile/account/changepass/v1";
    /**
     * Read by getListUser, though the path is forgotusername.
     */
    static final String API_ACCOUNT_GET_LIST_USER = "mobile/account/forgotusername/v1";

    //---------- PAIR ------------
    static final String API_GET_LIST_DEVICE = "http://box-gateway.example/api/v4/device/view/box";
    /**
     * Used by addDevice; v4 like API_GET_LIST_DEVICE, while check-refresh and delete use v3.
     */
    static final String API_ADD_BOX_TO_MOBILE = "http://box-gateway.example/api/v4/channel/get";
    static final String API_CHECK_BOX_REFRESH = "http://box-gateway.example/api/v3/box/check/refresh";
    static final String API_DELETE_BOX_TO_MOBILE = "http://box-gateway.example/api/v3/device/update/box/delete";

    //---------- SPORT ------------
    static final String API_SPORT_MENU = "mobile/sport/menu/v1/";
    /**
     * With the trailing slash, "mobile/sport/itemlist/v1/" plus value "x" gives .../v1/x; the VOD
     * constants without it give .../v1x.
     */
    static final String API_SPORT_ITEM_LIST = "mobile/sport/itemlist/v1/";
    static final String API_SPORT_ITEM_LIST_BY_SUB = "mobile/sport/itemlist_bysubid/v1/";
    static final String API_SPORT_ITEM_DETAIL = "mobile/sport/detail/v1/";
    /**
     * No trailing slash here, unlike the four sport paths above.
     */
    static final String API_GET_FAVORITE_SPORT = "mobile/sport/favorite/v1";
    static final String API_ADD_FAVORITE_SPORT = "mobile/sport/addfavorite/v1";
    static final String API_REMOVE_FAVORITE_SPORT = "mobile/sport/removefavorite/v1";

    //---------- VOD ------------
    static final String API_VOD_MENU = "mobile/vod/menu/v1";
    static final String API_VOD_ITEM_LIST = "mobile/vod/getitemlist/v1";
    static final String API_VOD_ITEM_DETAIL = "mobile/vod/getitemdtl/v1";
    static final String API_VOD_ITEM_RELATED = "mobile/vod/getrelated/v1";
    static final String API_GET_FAVORITE_VOD = "mobile/vod/favorite/v1";
    static final String API_ADD_FAVORITE_VOD = "mobile/vod/savefavorite/v1";
    static final String API_REMOVE_FAVORITE_VOD = "mobile/vod/removefavorite/v1";
    static final String API_VOD_ADDFOLLOW = "mobile/vod/addfollow/v1";
    static final String API_VOD_REMOVEFOLLOW = "mobile/vod/removefollow/v1";
    /**
     * Grouped with VOD but lives under mobile/other.
     */
    static final String PARENTAL_LOGIN = "mobile/other/parental_login/v1";

    //---------- IPTV ------------
    static final String API_IPTV_MENU_CHANNEL = "mobile/channel/menu/v1";
    static final String API_IPTV_ITEM_LIST = "mobile/channel/itemlist/v1";
    static final String API_GET_FAVORITE_IPTV = "mobile/channel/favorite/v1";
    static final String API_ADD_FAVORITE_IPTV = "mobile/channel/addfavorite/v1";
    static final String API_REMOVE_FAVORITE_IPTV = "mobile/channel/removefavorite/v1";

    //---------- SEARCHING --------
    static final String API_AUTO_COMPLETE = "mobile/universal/autocomplete/v1";
    /**
     * Search is on v2; every other path in this class ends in v1 except the v3 and v4 pairing
     * URLs.
     */
    static final String API_SEARCHING = "mobile/universal/search/v2";

    //---------- WATCHING ------------
    static final String API_WATCHING = "mobile/general/watching/v1";

    //---------- UNIVERSAL FAVORITE ------------
    static final String API_UNIVERSAL_FAVORITE = "mobile/general/favorite/v1";

    //---------- BOOKMARK ------------
    static final String API_VOD_GET_BOOKMARK = "mobile/general/gettimebookmark/v1";

}
