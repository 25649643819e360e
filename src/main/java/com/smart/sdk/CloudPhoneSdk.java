/*
 * Public cloud-phone facade whose methods each forward to one BaseSdk method: the static load()
 * pre-loads once per process, then per instance init() passes the settings map and start() passes
 * the access key pair, and stop() ends the session.
 */
package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * The cloud phone entry the app calls: load once per process, then per screen init(map) and
 * start(accessKey, secretKey); stop() ends the session.
 */
public class CloudPhoneSdk extends BaseSdk {

    public CloudPhoneSdk(Activity activity) {
        super(activity);
    }

    public CloudPhoneSdk(Context context) {
        super(context);
    }

    public static void load(Application application, HashMap map) {
        preLoad(application, map);
    }

    public void init(HashMap map) {
        initPhone(map);
    }

    public void start(String accessKey, String accessSecretKey) {
        startPhone(accessKey, accessSecretKey);
    }

    public void stop() {
        stopPhone();
    }
}
