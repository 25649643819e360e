/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", and does nothing if the
 * clipboard service is unavailable.
 */
package com.baidu.bcpoem.libcommon.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void copy2Board(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
