/*
 * Supplies the SDK's app identity: a package id, an app secret and an app id. Each is either set
 * by the caller or read lazily from juhe_config.xml through JuHeXmlTools. It also reads the host
 * app's package name, label and version from PackageManager. A single lazily created instance
 * holds the cached values, so a setter called before the matching getter takes precedence over the
 * config file.
 */
package com.gartavia.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.gartavia.models.JuHeResModel;
import com.gartavia.utils.JuHeXmlTools;

public class JuHeAppInfo {

    private String sPackageID = "";
    private String appsecret = "";
    private String juheAppId;

    /**
     * Shared instance, created on the first call to instance() and reused after that.
     */
    private static JuHeAppInfo appInfo = null;
    private static String sAppid = "";

    public static JuHeAppInfo instance() {
        if (appInfo == null) {
            appInfo = new JuHeAppInfo();
        }
        return appInfo;
    }

    public String getJuHeAppId(Context context) {
        // Null marks "not read yet". The value is cached after a successful read, but a null
        // result from the reader leads to another read on the next call.
        if (juheAppId == null) {
            juheAppId = JuHeXmlTools.readXmlMsg(context, "juhe_config.xml", "JuHe_AppId");
        }
        return juheAppId;
    }

    public void setPackageId(String packageId) {
        sPackageID = packageId;
    }

    public void setPackageIdAndSecret(String packageId, String appid, String secret) {
        sPackageID = packageId;
        appsecret = secret;
        sAppid = appid;
    }

    public String getPackageId(Context context) {
        // The empty string marks "not set", so the config file is consulted only until a non-empty
        // id is set or found.
        if (sPackageID.equals("")) {
            sPackageID = JuHeXmlTools.readXmlMsg(context, "juhe_config.xml", "JuHe_Package_Id");
        }
        return sPackageID;
    }

    public String getAppSecret(Context context) {
        // A literal "null" string is treated as unset too, like null and empty.
        if (appsecret == null || appsecret.equals("") || appsecret.equals("null")) {
            appsecret = JuHeXmlTools.readXmlMsg(context, "juhe_config.xml", "JuHe_AppSecret");
            // A secret whose length is not exactly 32 characters only shows a short toast and is
            // still returned. The (Activity) cast means the context must be an Activity whenever
            // this branch runs.
            if (appsecret == null || appsecret.equals("") || appsecret.equals("null") || appsecret.length() != 32) {
                Toast.makeText(context,  JuHeResModel.instance().getString((Activity) context, "juhe_appsecret_error"), Toast.LENGTH_SHORT).show();
            }
        }
        return appsecret;
    }

    public String getBundleId(Context context) {
        return context.getPackageName();
    }

    public String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }

    public String getAppVersionName(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The integer version code becomes its decimal string, e.g. 12 becomes "12". A package
            // that is not found gives null.
            return info.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
