/* Stand-in for the Kwai Turbo channel reader (not served here): reads META-INF/kwai_channel from the
 * APK; none here gives "". */
package com.kwai.monitor.payload;

import android.content.Context;

import com.bytedance.hume.readapk.HumeSDK;

public class TurboHelper {
    public static String getChannel(Context context) {
        return HumeSDK.ApkMeta.read(context, "META-INF/kwai_channel");
    }
}
