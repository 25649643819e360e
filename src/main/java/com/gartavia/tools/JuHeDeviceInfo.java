/*
 * Collects device and network facts for the SDK: SIM operator name, connection type and
 * generation, OS release, a cached device id, Build model fields and an OAID. Most methods are
 * stateless lookups on the passed Context or on Build. The OAID is the exception.
 * getOaid(Activity) registers the identifier library, stores a synchronous first value and lets an
 * asynchronous callback overwrite it. getOaid() only reads the field, so it returns the empty
 * string until the Activity overload has run.
 */
package com.gartavia.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jhoaid.DeviceID;
import com.jhoaid.IGetter;
import com.jhoaid.IRegisterCallback;
import com.jhoaid.KxdDeviceIdentifier;
import com.jhoaid.OAIDLog;
import com.gartavia.models.JuHeResModel;
import com.gartavia.utils.JuHeConstants;

public class JuHeDeviceInfo {

    /**
     * Public, lazily created shared instance. The field is also writable directly.
     */
    public static JuHeDeviceInfo model = null;
    public static JuHeDeviceInfo instance(){
        if(model == null)
            model = new JuHeDeviceInfo();
        return model;
    }

    /**
     * Latest OAID seen. It is written by the synchronous read and by both asynchronous callbacks
     * in getOaid(Activity).
     */
    private String juheOAID = "";
    /**
     * Activity from the last getOaid(Activity) call.
     */
    private Activity activity;

    /**
     * 获取运营商
     */

    public String getNetIsp(Context ctx) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator code is matched against fixed strings, and each match is replaced
            // by a localized name looked up by resource name. For example "46001" gives the
            // juhe_china_liantong string, while any unlisted code leaves "UNKNOWN".
            String simOperator = telephonyManager.getSimOperator();
            String netName = "UNKNOWN";
            if (simOperator != null) {
                if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
                    netName = JuHeResModel.instance().getString((Activity) ctx, "juhe_china_yidong");
                } else if (simOperator.equals("46001")) {
                    netName = JuHeResModel.instance().getString((Activity) ctx, "juhe_china_liantong");
                } else if (simOperator.equals("46003")) {
                    netName = JuHeResModel.instance().getString((Activity) ctx, "juhe_china_dianxin");
                }

            }
            return netName;
        } catch (SecurityException se) {
            Log.d("kxd","netName Exception = " + se.toString());
            return "";
        }
    }

    public String getNetworkStatus(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return JuHeConstants.NETWORK_NONE;
        }

        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // The active network must exist and be available. Wi-Fi is tested first, so it wins when
        // Wi-Fi and mobile are both connected or connecting.
        if (null != activeNetwork && activeNetwork.isAvailable()) {
            NetworkInfo wifiNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null) {
                NetworkInfo.State state = wifiNetwork.getState();
                if(state !=
                        null)
                    if (state == NetworkInfo.State.CONNECTED
                            || state == NetworkInfo.State.CONNECTING) {
                        return JuHeConstants.NETWORK_WIFI;
                    }
            }


            NetworkInfo mobileNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null) {
                NetworkInfo.State state = mobileNetwork.getState();
                String name = mobileNetwork.getSubtypeName();
                if(state !=
                        null) {
                    if (state == NetworkInfo.State.CONNECTED
                            || state == NetworkInfo.State.CONNECTING) {
                        // The generation is taken from the active network's subtype, not from
                        // mobileNetwork. For example NETWORK_TYPE_LTE gives NETWORK_4G and
                        // NETWORK_TYPE_EDGE gives NETWORK_2G.
                        switch (activeNetwork.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return JuHeConstants.NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return JuHeConstants.NETWORK_3G;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return JuHeConstants.NETWORK_4G;
                            // Subtypes not listed fall back to matching the subtype name, ignoring
                            // case. "wcdma" gives NETWORK_3G, and any other name gives "UNKNOWN".
                            default:
                                if (name.equalsIgnoreCase("TD-SCDMA")) {
                                    return JuHeConstants.NETWORK_3G;
                                } else if (name.equalsIgnoreCase("WCDMA")) {
                                    return JuHeConstants.NETWORK_3G;
                                } else if (name.equalsIgnoreCase("CDMA2000")) {
                                    return JuHeConstants.NETWORK_3G;
                                } else {
                                    return "UNKNOWN";
                                }
                        }
                    }
                }
            }

            // Reached when a network is available but neither Wi-Fi nor mobile is connected or
            // connecting.
            return "UNKNOWN";
        } else {
            return JuHeConstants.NETWORK_NONE;
        }
    }

    /**
     * 获取系统版本号
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备ID（ANDROID_ID，首次获取后缓存）
     *
     * @param ctx
     */
    public String getImei(Context ctx) {

        SharedPreferences preferences = ctx.getSharedPreferences("SJJH_DEVICE_ID",
                ctx.MODE_PRIVATE);
        // "0" is the default that marks "no id cached yet".
        String Imei = preferences.getString("device_id","0");

        if (Imei.equals("0")) {
            // The ANDROID_ID key is read through Settings.System and the value is stored with
            // commit(). Later calls return the stored value without touching Settings again.
            String androidID = Settings.System.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Imei = androidID;
            preferences.edit().putString("device_id",androidID).commit();

        }
        Log.d("kxd","imeiString = " + Imei);
        return Imei;
    }

    //获取当前手机型号
    public String getDeviceModel() {
        return Build.MODEL;
    }


    /**
     * 获取当前手机的设备名
     */
    public String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * 获取当前手机序列号
     */
    public String getDeviceUserName() {
        return Build.SERIAL;
    }



    public String getWifiSSID(Context ctx) {
        // Always returns the constant "0"; the context is not read.
        return "0";
    }

    /**
     * mac地址，固定返回 "0"
     *
     * @param ctx
     */
    public String getMacAddr(Context ctx) {
        return "0";
    }

    /**
     * Returns whatever is currently cached, which may still be the empty initial value.
     */
    public String getOaid() {
        Log.d("kxd", "oaid ---" +  juheOAID);
        return juheOAID;
    }

    /**
     * 获取oaid
     */
    public void getOaid(Activity act) {
        this.activity = act;

        OAIDLog.enable();

        // Registers the identifier library with the application, passing false. The callback only
        // logs which method completed.
        KxdDeviceIdentifier.register(
                act.getApplication(),
                false,
                new IRegisterCallback() {
                    @Override
                    public void onComplete(String method, Exception exception) {
                        Log.d("kxd", "register onComplete s = " + method);
                    }
                });

        boolean oaid_supported = DeviceID.supportedOAID(act);
        // An immediate synchronous value is stored first so getOaid() has something to return at
        // once. The asynchronous result below replaces it later.
        juheOAID = KxdDeviceIdentifier.getOAID(act);
        Log.d("kxd", "oaid_supported = " + oaid_supported);
        //异步返回方式
        DeviceID.getOAID(act, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                juheOAID = oaid;
                Log.d("kxd", "异步 onOAIDGetComplete = " + juheOAID);
            }
            @Override
            public void onOAIDGetError(Exception e) {
                Log.d("kxd", "异步 onOAIDGetError = " + e.toString());
                // On error the cached OAID is cleared to empty, discarding any synchronous value
                // stored above.
                juheOAID = "";
            }
        });


    }


}
