package com.alrania.judicial.utils;

/**
 * Option letters of a question: position 0 is "A", 1 is "B", and so on.
 */
public class ChoiceUtils {

    public static String getChoice(int position) {
        return String.valueOf((char) ('A' + position));
    }

    /**
     * The position of an option letter, e.g. "C" gives 2. Anything that is not a single letter
     * (an empty reply) gives -1.
     */
    public static int getChoicePosition(String choice) {
        if (choice == null) {
            return -1;
        }
        String letter = choice.trim().toUpperCase();
        if (letter.length() != 1 || letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
            return -1;
        }
        return letter.charAt(0) - 'A';
    }
}
