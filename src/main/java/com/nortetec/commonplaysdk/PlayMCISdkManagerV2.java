/*
 * Exposes the core SDK unchanged under this class name; the constructor and preLoad only pass
 * through to CoreSdk.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;

import com.nortetec.coresdk.CoreSdk;

import java.util.HashMap;

/**
 * The player the bcpoem play screen drives: the core SDK under the name its callers use.
 */
public class PlayMCISdkManagerV2 extends CoreSdk {

    public PlayMCISdkManagerV2(Activity activity) {
        super(activity);
    }

    public static void preLoad(Application application, HashMap<String, Object> initConfig) {
        CoreSdk.preLoad(application, initConfig);
    }
}
