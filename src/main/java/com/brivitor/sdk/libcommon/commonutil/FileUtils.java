/*
 * Writes UTF-8 text to a path, either appending or replacing, and reads it back. Every write goes
 * through one private method that creates parent folders and sends I/O errors to the debug log.
 */
package com.brivitor.sdk.libcommon.commonutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static void appendToFile(String text, String path) {
        write(text, path, true);
    }

    public static void writeToFile(String text, String path) {
        write(text, path, true);
    }

    public static void writeFile(String text, String path) {
        write(text, path, false);
    }

    /** Writes the text as file name inside the folder dir (replacing it). */
    public static void writeFile(String text, String dir, String name) {
        // Plain concatenation, so dir must end with a separator: "/a/b" plus "c.txt" gives
        // "/a/bc.txt".
        write(text, dir + name, false);
    }

    private static void write(String text, String path, boolean append) {
        // A null text or path writes nothing and creates no file.
        if (text == null || path == null) {
            return;
        }
        File file = new File(path);
        // Creating missing folders first keeps FileOutputStream from failing. A bare file name has
        // no parent.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Failures are only logged through print, which writes only while debug logging is on,
            // so callers cannot tell that a write failed.
            LogUtil.print(e.getMessage());
        }
    }

    /** The whole file as text, or "" when it is missing. */
    public static String readFile(String path) {
        File file = new File(path);
        // A directory, a missing file and a read error all give "", the same as an empty file.
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false when the file is missing or the delete fails.
        return file.exists() && file.delete();
    }
}
