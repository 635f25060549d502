/*
 * Holds event names for Firebase Analytics, each string equal to its constant's name.
 */
package com.fenvibex.appcore.utils;

public class EventFirebase {
//    event
    public static final String PLAY_MOVIE = "PLAY_MOVIE";
    public static final String PLAY_ENTERTAIMENT = "PLAY_ENTERTAIMENT";
    public static final String PLAY_SPORT = "PLAY_SPORT";
    public static final String PLAY_KIDS = "PLAY_KIDS";
    public static final String PLAY_CHANNEL = "PLAY_CHANNEL";

    /**
     * Information logs LOGIN from setUsername and CONNECT_DEVICE from
     * logEventFirebaseConnectDevice.
     */
    public static final String LOGIN = "LOGIN";
    public static final String CONNECT_DEVICE = "CONNECT_DEVICE";
    public static final String SET_VOLUME = "SET_VOLUME";
    public static final String SET_MUTE = "SET_MUTE";
    public static final String SET_REMOTE = "SET_REMOTE";
    public static final String SET_POWER = "SET_POWER";
    public static final String SET_BOX_NAME = "SET_BOX_NAME";
}
