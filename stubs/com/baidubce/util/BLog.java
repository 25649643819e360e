/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.util;

public class BLog {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
