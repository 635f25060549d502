/*
 * Formats a duration, given in seconds or in milliseconds, as "HH : MM : SS".
 */
package com.fenvibex.phone.utils;

public class TimerUtils {
    public static String converTimeSecondToString(long totalSeconds) {
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / 3600);

        // For example, 3725 gives "01 : 02 : 05"; hours are not capped, so 360000 gives "100 : 00
        // : 00".
        return (hours > 9 ? hours : "0" + hours) + " : " + (minutes > 9 ? minutes : "0" + minutes) + " : " + (seconds > 9 ? seconds : "0" + seconds);
    }

    public static String converTimeMillToString(long totalMillSeconds) {
        // Milliseconds are cut down to whole seconds first, e.g. 61999 gives "00 : 01 : 01".
        long seconds = totalMillSeconds / 1000 % 60;
        long minutes = (totalMillSeconds / 1000 / 60) % 60;
        long hours = (totalMillSeconds / 1000 / 3600);

        return (hours > 9 ? hours : "0" + hours) + " : " + (minutes > 9 ? minutes : "0" + minutes) + " : " + (seconds > 9 ? seconds : "0" + seconds);
    }
}
