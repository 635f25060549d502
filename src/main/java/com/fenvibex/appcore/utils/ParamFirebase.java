/*
 * Holds bundle keys for analytics event parameters, each string equal to its constant's name.
 */
package com.fenvibex.appcore.utils;

public class ParamFirebase {
    public static final String MENU_ID = "MENU_ID";
    public static final String CHANNEL_ID = "CHANNEL_ID";
    /**
     * Information puts USER_NAME and DEVICE_ID in both the login and connect-device bundles.
     */
    public static final String USER_NAME = "USER_NAME";
    /**
     * Added only by logEventFirebaseConnectDevice, holding the MAC it is given.
     */
    public static final String MAC_DEVICE = "MAC_DEVICE";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String VOLUME_VAL = "VOLUME_VAL";
    public static final String MUTE_VAL = "MUTE_VAL";
    public static final String REMOTE_ID = "REMOTE_ID";
    public static final String POWER_ID = "POWER_ID";
    public static final String BOX_NAME = "BOX_NAME";

    /**
     * Keys for movie, clip, chapter and bookmark parameters.
     */
    public static final String MOVIE_ID = "MOVIE_ID";
    public static final String CLIP_ID = "CLIP_ID";
    public static final String CHAPTER_ID = "CHAPTER_ID";
    public static final String BOOK_MARK = "BOOK_MARK";
}
