/*
 * Callback contract for a course download screen: selecting a position, starting a download from
 * course, class period and live id lists, downloading handouts by id, and cancelling.
 */
package com.alrania.judicial.interfaces;

import java.util.ArrayList;

public interface DownCourseListener {
    void select(int position);

    void down(ArrayList<Integer> coureIds, ArrayList<Integer> classPeriodIds, ArrayList<Integer> liveIds);

    void downHandout(ArrayList<Long> HandoutIds);

    void downCancel();
}
