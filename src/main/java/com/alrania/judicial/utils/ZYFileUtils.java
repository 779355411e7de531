package com.alrania.judicial.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File helpers of the offline downloads (playlists, the hash.video record, cached files).
 */
public class ZYFileUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void DeleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            DeleteSubFile(file);
        }
        file.delete();
    }

    /**
     * Empties a folder; the folder itself stays.
     */
    public static void DeleteSubFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            DeleteFile(child);
        }
    }

    /**
     * The text of a file, each line followed by "\n". A missing or unreadable file gives "".
     */
    public static String ReadTxtFile(String path) {
        StringBuilder content = new StringBuilder();
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return content.toString();
    }

    /**
     * Writes content to path, replacing what the file held; missing folders are made.
     */
    public static void WriteEmptyTxtFile(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
            writer.write(content == null ? "" : content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
