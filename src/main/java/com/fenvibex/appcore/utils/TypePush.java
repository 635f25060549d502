/*
 * Holds string codes for the kinds of push message, such as playback, volume, mute, rename, power,
 * remote command and info requests. The values are not sequential, so incoming codes should be
 * compared against these constants.
 */
package com.fenvibex.appcore.utils;

public class TypePush {
    public static final String TYPE_IPTV = "0";
    public static final String TYPE_MUTE = "4";
    public static final String TYPE_VOLUME = "3";
    public static final String TYPE_RENAME = "2";
    public static final String TYPE_IPTV_PLAY_TIMESHIFT = "8";
    public static final String TYPE_SPORT_PLAY = "7";
    public static final String TYPE_VOD_PLAY = "12";
    public static final String TYPE_POWER = "13";
    public static final String TYPE_REMOTE_COMMAND = "14";
    public static final String TYPE_GET_INFO = "27";
    public static final String TYPE_WATCHING = "15";
}
