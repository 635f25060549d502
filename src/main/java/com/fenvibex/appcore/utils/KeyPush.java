/*
 * Holds the lowercase command words for remote keys; unlike the analytics constants, values differ
 * from names, for example KEY_CHANNEL_UP is "pageup" and KEY_VOLUME_DOWN is "volumedown".
 */
package com.fenvibex.appcore.utils;

public class KeyPush {
    public static final String KEY_CHANNEL_UP = "pageup";
    public static final String KEY_CHANNEL_DOWN = "pagedown";
    public static final String KEY_VOLUME_UP = "volumeup";
    public static final String KEY_VOLUME_DOWN = "volumedown";
    public static final String KEY_LEFT = "left";
    public static final String KEY_RIGHT = "right";
    public static final String KEY_UP = "up";
    public static final String KEY_DOWN = "down";
    public static final String KEY_OK = "ok";
    public static final String KEY_BACK = "back";
    public static final String KEY_MENU = "menu";
    public static final String KEY_HOME = "home";
    /**
     * The three power constants each carry a different word: "reboot", "standby" and "standbyon".
     */
    public static final String KEY_POWER_REBOOT = "reboot";
    public static final String KEY_POWER_STANDBY = "standby";
    public static final String KEY_POWER_STANDBYON = "standbyon";
}
