/*
 * Opens the installed APK as a zip and returns the trimmed first line of one META-INF entry as the
 * channel.
 */
package com.gartavia.toufang;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 腾讯广告渠道: the channel written into the APK as META-INF/gdt_channel, "" when there is none.
 */
public class JuHeTencentChannelTool {

    public static String getChannel(Context context) {
        // try-with-resources closes the zip on every path, and any failure, such as an unreadable
        // APK, gives "".
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry("META-INF/gdt_channel");
            if (entry == null) {
                return "";
            }
            String line = new BufferedReader(new InputStreamReader(apk.getInputStream(entry), "UTF-8")).readLine();
            // Only the first line counts; an empty entry gives null here and so "".
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
