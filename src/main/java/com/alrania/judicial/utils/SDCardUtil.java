package com.alrania.judicial.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots of the device: the primary external storage first, then any secondary
 * (removable) card the system names in SECONDARY_STORAGE.
 */
public class SDCardUtil {

    public static class SDCardStat {
        public String rootPath;

        public SDCardStat(String rootPath) {
            this.rootPath = rootPath;
        }
    }

    /**
     * Only mounted, readable roots are listed, so index 1 is a second card when there is one.
     */
    public static List<SDCardStat> getSDCardStats() {
        List<SDCardStat> stats = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            stats.add(new SDCardStat(Environment.getExternalStorageDirectory().getAbsolutePath()));
        }
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            for (String path : secondary.split(File.pathSeparator)) {
                File root = new File(path);
                if (!TextUtils.isEmpty(path) && root.isDirectory() && root.canRead()) {
                    stats.add(new SDCardStat(root.getAbsolutePath()));
                }
            }
        }
        return stats;
    }
}
