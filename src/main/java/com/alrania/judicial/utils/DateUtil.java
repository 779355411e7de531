package com.alrania.judicial.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reformats a date string from the server into another pattern.
 */
public class DateUtil {

    /**
     * The forms the server writes dates in, longest first so a time part is not left over.
     */
    private static final String[] SOURCE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * dateFormat("2021-09-25 08:30:00", "yyyy年MM月dd日") gives "2021年09月25日". Text in none of the
     * known forms is returned unchanged.
     */
    public static String dateFormat(String date, String pattern) {
        if (date == null) {
            return "";
        }
        for (String source : SOURCE_PATTERNS) {
            SimpleDateFormat parser = new SimpleDateFormat(source, Locale.CHINA);
            parser.setLenient(false);
            try {
                Date parsed = parser.parse(date.trim());
                return new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }
}
