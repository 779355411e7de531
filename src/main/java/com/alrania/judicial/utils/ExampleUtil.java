package com.alrania.judicial.utils;

/**
 * Helper for the push receiver's extras.
 */
public class ExampleUtil {

    /**
     * Null, empty and blank text all count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
