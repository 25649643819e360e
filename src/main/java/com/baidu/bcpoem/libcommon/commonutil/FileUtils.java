/*
 * Small text-file helpers that append text, read it back whole, empty a file and resolve a storage
 * folder. I/O failures are logged or returned as null rather than thrown.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    public static void writeTextToFile(String text, String filePath) {
        if (filePath == null) return;
        File f = new File(filePath);
        // Missing parent folders are made first so the write can create the file.
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        // Opened in append mode, so each call adds to the end; clearInfoForFile is the way to
        // start over.
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Rlog.d("FileUtils", "write failed: " + e.getMessage());
        }
    }

    public static String readString(String filePath) {
        File f = new File(filePath);
        if (!f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[(int) f.length()];
            int n = 0, r;
            while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0) n += r;
            return new String(buf, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void clearInfoForFile(String filePath) {
        // Opening without append truncates the file to zero length, creating it if missing;
        // nothing is written.
        try (FileOutputStream out = new FileOutputStream(filePath, false)) {
            out.flush();
        } catch (IOException e) {
            Rlog.d("FileUtils", "clear failed: " + e.getMessage());
        }
    }

    /** The folder at the path on the SD card (the app's files when none is mounted), made if missing; its path, ending in a separator. */
    public static String getSpecifyFileForPath(Context ctx, String path) {
        boolean sdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // The same relative path lands under a different root depending on the card state, so
        // files written earlier may not be found after that state changes.
        File f = new File(sdCard ? Environment.getExternalStorageDirectory() : ctx.getFilesDir(), path);
        if (!f.exists()) f.mkdirs();
        // callers append file names to it
        return f.getPath() + File.separator;
    }

    public static String getFileMD5(File file) {
        return EncoderHandler.digestForFile(file, "MD5");
    }
}
