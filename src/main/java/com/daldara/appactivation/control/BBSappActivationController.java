/*
 * Reports an app activation to the server on the first launch, and tries again on a later launch
 * if the report fails. checkAppActivation fills the shared device fields (OS version, package
 * version code, Android ID, model). It then consumes the first-run flag kept in the First.ini
 * preferences and only after that calls doAppActivation. doAppActivation reads the stored user
 * info, builds a signed query string from those fields and sends it with the access token through
 * BbsWebAction, turning the JSON reply into a callback. The fields live on a lazily created shared
 * instance, so doAppActivation sends whatever the last checkAppActivation stored, or the defaults
 * if none ran.
 */
package com.daldara.appactivation.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.daldara.callback.BbsWebResult;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App激活控制器
 **/
public class BBSappActivationController {


    /**
     * Default platform code; checkAppActivation passes it as doAppActivation's platform argument,
     * which shadows this field there.
     */
    private String platform = "2";
    private String version = "android";
    private String version_bag = "Android";
    /**
     * Never assigned in this class, so the idfa pair is always sent empty.
     */
    private String idfa = "";

    /**
     * These Android defaults stay in place for any value the try block in checkAppActivation did
     * not reach before an exception.
     */
    private String imei = "Android";
    private String device_info = "Android";
    private Activity activity;


    String renewFlag;
    String url;

    public static BBSappActivationController model;

    /**
     * Lazily creates the shared instance on the first call and returns that same one afterwards.
     */
    public static BBSappActivationController getInstance() {
        if (model == null) {
            model = new BBSappActivationController();
        }
        return model;
    }

    public void checkAppActivation(final Activity activity) {
        this.activity = activity;

        // A failure in any lookup is only logged; the later lookups in the block are skipped and
        // their fields keep earlier values.
        try {
            version = BbsUtils.getSystemVersion();
            version_bag = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
            imei = BbsUtils.getAndroidId(activity);
            device_info = BbsUtils.getSystemModel();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // isFirstRun clears the flag at once; a failed report sets it again, so the report is
        // retried on a later launch.
        boolean first = isFirstRun(activity);
        if (first) {
            Log.d("activation", "首次启动，上报激活数据");
            doAppActivation(activity, platform, new AppActivationCallBack() {
                @Override
                public void onSuccess(String msg) {
                    Log.d("activation", "首次启动，上报激活数据成功");

                }

                @Override
                public void onFail(String msg) {
                    Log.d("activation", "首次启动，上报激活数据失败");
                    setFirstRun(activity, true);

                }
            });
        } else {
            Log.d("activation", "非首次启动");
        }
    }

    /**
     * Writes the FIRST flag with commit, which saves synchronously; called with true after a
     * failed report so the next isFirstRun sees a first run again.
     */
    private static void setFirstRun(Context context, boolean first) {
        SharedPreferences sp = context.getSharedPreferences("First.ini", Context.MODE_PRIVATE);
        sp.edit().putBoolean("FIRST", first).commit();
    }

    /**
     * 判断是否第一次
     */
    public static boolean isFirstRun(Context context) {
        // Reads and clears the flag in one call: on a fresh install the key is missing, so the
        // default true is returned and false is committed, and a second call then returns false.
        SharedPreferences sp = context.getSharedPreferences("First.ini", Context.MODE_PRIVATE);
        boolean first = sp.getBoolean("FIRST", true);
        if (Boolean.valueOf(first)) {
            Log.d("kxd", "第一次打开");
            sp.edit().putBoolean("FIRST", false).commit();
            return true;
        } else {
            Log.d("kxd", "不是第一次打开");
            return false;
        }
    }


    /**
     * Needs user info stored for the activity; without it the method returns before any request
     * and neither callback method runs.
     */
    public void doAppActivation(final Activity activity, String platform, final AppActivationCallBack callBack) {
        Log.d("kxd", "doAppActivation 22222222222222");
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            Log.d("kxd", "doAppActivation, userInfo == null");
            return;
        }
        Log.d("kxd", "doAppActivation 333333333333");
        String accessToken = userInfo.optString("accessToken");
        Log.d("kxd", "doAppActivation 444444444444444");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String userId = userInfo.optString("userId");

        // requestId is the lower-case MD5 of the access token, the getRamdonNumber value and the
        // timestamp, so calls at different times get different ids.
        String sign_before = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber()
                + "&timeStamp=" + timeStamp;
        String requestId = BbsMD5.lowerCaseMd5(sign_before);
        String key = "Mjg3NTg0NDI";
        //device_info=b&idfa=&imei=&platform=&requestId=&timeStamp=&version=&version_bag=&key

        String sign_before2 = "device_info=" + device_info + "&idfa=" + idfa + "&imei=" + imei + "&platform=" + platform +
                "&requestId=" + requestId
                + "&timeStamp=" + timeStamp + "&version=" + version
                + "&version_bag=" + version_bag + "&key=" + key;


        // The signature is the lower-case MD5 of the pairs in alphabetical key order with key
        // appended last; params repeats the same pairs in the same order but ends with sign
        // instead of key.
        String sign = BbsMD5.lowerCaseMd5(sign_before2);


        String params = "device_info=" + device_info + "&idfa=" + idfa + "&imei=" + imei + "&platform=" + platform +
                "&requestId=" + requestId
                + "&timeStamp=" + timeStamp + "&version=" + version
                + "&version_bag=" + version_bag + "&sign=" + sign;
        Log.d("kxd", "doAppActivation device_info==" + device_info);
        Log.d("kxd", "doAppActivation idfa==" + idfa);
        Log.d("kxd", "doAppActivation imei==" + imei);
        Log.d("kxd", "doAppActivation platform==" + platform);
        Log.d("kxd", "doAppActivation requestId==" + requestId);
        Log.d("kxd", "doAppActivation timeStamp==" + timeStamp);
        Log.d("kxd", "doAppActivation version_bag==" + version_bag);
        Log.d("kxd", "doAppActivation version==" + version);

        Log.d("kxd", "doAppActivation params==" + params);
        Log.d("kxd", "doAppActivation sign==" + sign);
        Log.d("kxd", "doAppActivation unsignStr==" + sign_before2);
        // The access token is sent as its own argument as well as being folded into requestId.
        BbsWebAction.getInstance().doAppActivation(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                // A null reply means no usable response arrived and is reported as onFail.
                if (res == null) {
                    Log.d("kxd", "doAppActivation, res == " + res);
                    callBack.onFail("数据上报失败1");
                } else {
                    Log.d("kxd", "doAppActivation, res == " + res);
                    try {
                        JSONObject obj = new JSONObject(res);
                        // parseInt throws NumberFormatException on a missing or non-numeric
                        // status; the catch below only logs it.
                        Log.d("kxd", "doAppActivation, status == " + Integer.parseInt(obj.optString("status")));
                        // Status "1" leads to onSuccess with the msg field; any other number, e.g.
                        // "0", leads to onFail.
                        if (Integer.parseInt(obj.optString("status")) == 1) {
                            // A missing msg or data object throws JSONException, which is only
                            // logged, so neither callback method runs.
                            String msg = obj.getString("msg");
                            JSONObject data = obj.getJSONObject("data");


                            callBack.onSuccess(msg);
                        } else {
                            callBack.onFail("数据上报失败");
                        }

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }


            }
        });

    }

}
