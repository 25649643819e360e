/* Stand-in for the Kuaishou ad/content SDK (not served here); KsLoadManager says what it loads. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
