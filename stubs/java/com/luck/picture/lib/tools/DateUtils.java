package com.luck.picture.lib.tools;

import java.util.Locale;

/**
 * Stand-in for com.luck.picture.lib.tools.DateUtils, written for this project: media duration
 * label.
 */
public class DateUtils {

    /**
     * @param duration milliseconds
     * @return "mm:ss", e.g. 65000 → "01:05"
     */
    public static String formatDurationTime(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
