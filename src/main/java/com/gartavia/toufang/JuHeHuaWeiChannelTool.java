/*
 * Queries an app market's content provider with the package name as the only selection argument,
 * and takes the third column of the first row as the channel.
 */
package com.gartavia.toufang;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 华为渠道: asks the Huawei app market which channel installed the package; "" without an answer.
 */
public class JuHeHuaWeiChannelTool {
    private static final Uri TRACK_URI = Uri.parse("content://com.huawei.appmarket.commondata/item/5");

    public static String getChannelId(Context context, String packageName) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(TRACK_URI, null, null, new String[]{packageName}, null);
            // At least three columns are needed because the channel is read from index 2. A null
            // or empty cursor, a null value or any exception all end in "".
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > 2) {
                String channel = cursor.getString(2);
                return channel == null ? "" : channel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
