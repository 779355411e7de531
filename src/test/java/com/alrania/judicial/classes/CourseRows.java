package com.alrania.judicial.classes;

import com.alrania.judicial.Screens;
import com.alrania.judicial.provider.TgDataApi;

import org.robolectric.RuntimeEnvironment;

/** The lesson rows the lists keep in the course table (written off the main thread). */
final class CourseRows {

    static boolean stored(int lessonId) throws InterruptedException {
        return Screens.await(() -> TgDataApi.getCursorData(RuntimeEnvironment.getApplication(), lessonId) != null);
    }
}
