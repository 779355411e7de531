package com.alrania.judicial.utils;

import java.util.Locale;

/**
 * Exam clock helpers; the clock runs in milliseconds.
 */
public class TimeUtils {

    /**
     * Seconds given as text to milliseconds, e.g. "125" gives 125000. Text that is not a number
     * gives 0.
     */
    public static long getMillons(String second) {
        try {
            return (long) (Double.parseDouble(second.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Milliseconds as "HH:mm:ss", e.g. 7200000 gives "02:00:00".
     */
    public static String formatChange(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * True on the one countdown tick that passes the mark: the tick within the second at or just
     * below it, e.g. 599987 for a 600000 mark.
     */
    public static boolean getMinToMillion(long millisUntilFinished, long mark) {
        return millisUntilFinished <= mark && millisUntilFinished > mark - 1000;
    }
}
