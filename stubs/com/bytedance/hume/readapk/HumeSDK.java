/* Stand-in for the ByteDance Hume channel reader (not served here): reads the channel that a packer
 * wrote into the APK as META-INF/hume_channel; none here gives "". */
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HumeSDK {
    public static String getChannel(Context context) {
        return ApkMeta.read(context, "META-INF/hume_channel");
    }

    /** One line of text stored under name in the installed APK, or "". */
    public static class ApkMeta {
        public static String read(Context context, String name) {
            try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
                ZipEntry entry = apk.getEntry(name);
                if (entry == null) {
                    return "";
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(apk.getInputStream(entry), "UTF-8"));
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
