/* Replacement for the VasDolly channel reader (not served here): reads META-INF/vasdolly_<id> from
 * the APK (hex id); none here gives "". */
package com.tencent.vasdolly.helper;

import android.content.Context;

import com.bytedance.hume.readapk.HumeSDK;

public class ChannelReaderUtil {
    public static String getChannel(Context context, int id) {
        return HumeSDK.ApkMeta.read(context, "META-INF/vasdolly_" + Integer.toHexString(id));
    }
}
