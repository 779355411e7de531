/*
 * Stand-in for the Gensee live SDK (com.gensee.utils.FileUtil), written from the app's calls: the
 * app deletes a saved download by its path.
 */
package com.gensee.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file at path (a folder with its contents). Returns whether it is gone.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
