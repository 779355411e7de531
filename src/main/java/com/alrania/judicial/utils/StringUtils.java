package com.alrania.judicial.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: joined lists, durations, percentages, speeds and digests.
 */
public class StringUtils {

    /**
     * Joins with commas, e.g. ["1", "5"] gives "1,5"; callers split on "," again.
     */
    public static String parseListToStr(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Seconds as hours and minutes, e.g. 3725 gives "1小时2分", 300 gives "5分".
     */
    public static String second2HD(int second) {
        int hours = second / 3600;
        int minutes = second % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分";
        }
        return minutes + "分";
    }

    /**
     * Seconds as hours, minutes and seconds, e.g. 3725 gives "1小时2分5秒", 65 gives "1分5秒".
     */
    public static String second2HDS(int second) {
        int hours = second / 3600;
        int minutes = second % 3600 / 60;
        int seconds = second % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(seconds).append("秒");
        return sb.toString();
    }

    /**
     * 0.25 with 0 decimals gives "25%".
     */
    public static String formattedDecimalToPercentage(double decimal, int fractionDigits) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.CHINA);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(decimal);
    }

    /**
     * Bytes per second as text, e.g. 126904 gives "123.9KB/s".
     */
    public static String getFormatSpeed(double speed) {
        if (speed < 1024) {
            return String.format(Locale.CHINA, "%dB/s", (long) speed);
        } else if (speed < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB/s", speed / 1024);
        }
        return String.format(Locale.CHINA, "%.1fMB/s", speed / 1024 / 1024);
    }

    /**
     * Two digits at least, e.g. 5 gives "05" and 59 gives "59".
     */
    public static String int2strOf2(long value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
