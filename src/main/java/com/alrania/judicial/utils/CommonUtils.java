package com.alrania.judicial.utils;

import java.util.Collection;

/**
 * Same check as TGCommonUtils.isNotBlank, under the name ElectiveCourseFragment uses.
 */
public class CommonUtils {

    public static boolean isNotBlank(Collection<?> c) {
        return TGCommonUtils.isNotBlank(c);
    }
}
