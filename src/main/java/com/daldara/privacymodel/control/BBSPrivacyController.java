/*
 * Decides whether the user must see the privacy page, and drives the phone-state permission
 * request. checkPrivacy stores the activity and callback, then checkStatus reads a saved agreement
 * flag from SharedPreferences. When the flag is set, the callback gets "agree" at once. Otherwise
 * doPrivacyLink signs and sends a request for the policy link, and BBSPrivacyView opens with that
 * link or with an error page. privacy_view_cb maps agreement and refusal onto the stored callback.
 * checkPermission, onRequestPermissionsResult and onActivityResult reuse the stored activity and
 * callback, so checkPrivacy has to run first.
 */
package com.daldara.privacymodel.control;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daldara.callback.BBSCommonCb;
import com.daldara.callback.BbsWebResult;
import com.daldara.privacymodel.view.BBSPrivacyView;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BBSDialog;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBSPrivacyController {
    /**
     * Singleton created lazily by getInstance and shared by all callers.
     */
    public static BBSPrivacyController model;
    private Activity activity;
    private BBSCommonCb cb;
    private SharedPreferences sp_privacy;
    private String sp_file_name = "bbs_privacy";
    /**
     * Last value read from the "privacy_ok" preference; false until checkStatus reads it.
     */
    private Boolean privacy_ok = false;
    private BBSCommonCb privacy_view_cb;
    /**
     * Sent as the "type" parameter and covered by the signature.
     */
    private String type = "policy";
    /**
     * Link from the latest successful response; it keeps its value between calls.
     */
    String privacyLink;

    public static BBSPrivacyController getInstance() {
        if (model == null) {
            model = new BBSPrivacyController();
        }
        return model;
    }

    /**
     * Returns null until checkPrivacy has run; each checkPrivacy call replaces it with a wrapper
     * around that call's callback.
     */
    public BBSCommonCb getPrivacyCb() {
        return privacy_view_cb;
    }

    public void checkPrivacy(Activity activity, final BBSCommonCb cb) {
        this.activity = activity;
        this.cb = cb;
        Log.d("privacy", "隐私政策：检查当地保存的状态（同意/拒绝）");
        // checkStatus runs before privacy_view_cb is assigned; in the agreed case cb already
        // receives "agree" inside this call.
        checkStatus(activity);
        privacy_view_cb = new BBSCommonCb() {

            @Override
            public void onSuccess(String msg) {//同意
                Log.d("privacy", "11111111111111111");
                cb.onSuccess("agree");
            }

            @Override
            public void onFail(String msg) {//拒绝

                Log.d("privacy", "2222222222222222222");
                cb.onFail("refuse");
            }
        };
    }

    /**
     * Depends on cb and the activity field set by checkPrivacy; openPrivacyView uses the field,
     * not this parameter.
     */
    public void checkStatus(final Activity activity) {

        // Opened once; later calls reuse the first handle.
        if (sp_privacy == null) {
            sp_privacy = activity.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);   //创建一个保存状态的SharedPreferences
        }
        // False when the key has never been written.
        privacy_ok = sp_privacy.getBoolean("privacy_ok", false);    //第一次，状态默认为false(未同意)，第二次为保存的状态
        if (privacy_ok) {
            Log.d("kxd", "doPrivacyLink 已同意声明");
            cb.onSuccess("agree");
        } else {
            Log.d("kxd", "doPrivacyLink 未同意声明");
            // Requests the link for the type field, "policy" unless changed.
            doPrivacyLink(activity, type, new PrivacyLinkCallBack() {
                @Override
                public void onSuccess(String msg) {
                    Log.d("kxd", "协议地址获取成功");
                    openPrivacyView(  msg);
                }

                @Override
                public void onFail(String msg) {
                    Log.d("kxd", "协议地址获取失败");
                    // On failure, the view still opens and shows the error message as its page.
                    openPrivacyView(  "data:text/plain;charset=utf-8,协议地址获取失败");
                }
            });

        }
    }

    /**
     * Posts to the UI thread so it can be called from the web result callback on any thread. The
     * link travels to BBSPrivacyView as the "link" extra.
     */
    private void openPrivacyView(final String link) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent privacy_intent = new Intent(activity, BBSPrivacyView.class);
                privacy_intent.putExtra("link", link);
                activity.startActivity(privacy_intent);
            }
        });

    }


    //隐私政策链接
    public void doPrivacyLink(final Activity activity, String type, final PrivacyLinkCallBack callBack) {
        Log.d("kxd", "doPrivacyLink 22222222222222");

        // Without user info there is no access token, so no request is sent and no callback fires.
        JSONObject userInfoJo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfoJo == null) {
            Log.d("kxd", "doPrivacyLink, userInfo == null");
            return;
        }
        Log.d("kxd", "doPrivacyLink 333333333333");
        String accessToken = userInfoJo.optString("accessToken");

        Log.d("kxd", "doPrivacyLink 444444444444444");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String userId = userInfoJo.optString("userId");
        // requestId hashes the access token, a fresh random uuid and the timestamp into a
        // lowercase MD5, so each request gets a new id.
        String uuid = BbsUtils.getInstance().getRamdonNumber();
        String requestIdSource = "accessToken=" + accessToken + "&uuid=" + uuid + "&timeStamp=" + timeStamp;
        String requestId = BbsMD5.lowerCaseMd5(requestIdSource);
        // The signature covers requestId, timeStamp and type in that order plus the key. The key
        // appears only inside the hashed string. privacyParams carry the same three fields with
        // sign in place of the key.
        String unSignStr = "requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=" + type + "&key=" + "YOUR_SIGN_KEY";
        String sign = BbsMD5.lowerCaseMd5(unSignStr);
        String privacyParams = "requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=" + type + "&sign=" + sign;

        Log.d("kxd", "doPrivacyLink timeStamp==" + timeStamp);
        Log.d("kxd", "doPrivacyLink uuid==" + uuid);
        Log.d("kxd", "doPrivacyLink requestId==" + requestId);
        Log.d("kxd", "doPrivacyLink sign==" + sign);

        // The access token goes to the web action separately, not inside privacyParams.
        BbsWebAction.getInstance().doPrivacyLink(privacyParams, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                // A null response counts as failure.
                if (res == null) {
                    callBack.onFail( "用户协议未获取到");
                    return;
                }
                Log.d("kxd", "doPrivacyLink, res == " + res);
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(res);
                    String status = jsonObject.optString("status");
                    // A missing or non-numeric status makes parseInt throw NumberFormatException.
                    // That exception is reported through callBack.onFail.
                    if (Integer.parseInt(status) == 1) {
                        Log.d("kxd", "doPrivacyLink, status == " + Integer.parseInt(status));

                        JSONArray data = jsonObject.getJSONArray("data");
                        Log.d("kxd", "doPrivacyLink, data == " + data);
                        // Each entry overwrites privacyLink, so after the loop it holds the last
                        // entry's link: with two entries, the second one is passed on. An empty
                        // array leaves the earlier value, which is null on the first fetch.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            privacyLink = object.getString("link");
                            Log.d("kxd", "privacyLinklink, link == " + privacyLink);

                        }

                        callBack.onSuccess(privacyLink);
                    } else {
                        callBack.onFail( "用户协议未获取到");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    callBack.onFail( "用户协议未获取到");
                }


            }
        });
    }

    //每次都要先检查该权限
    public void checkPermission() {
        // A runtime request is made only when both the app's targetSdkVersion and the device's
        // SDK_INT are at least M. Otherwise the permission is granted at install time, and cb
        // succeeds with a message naming which check failed.
        int sdkVersion = activity.getApplicationInfo().targetSdkVersion;
        Log.d("onekeylogin", "targetSdkVersion = " + sdkVersion);
        if (sdkVersion >= Build.VERSION_CODES.M) {
            int nowSDKVersion = Build.VERSION.SDK_INT;
            if (nowSDKVersion >= Build.VERSION_CODES.M) {
                Log.d("onekeylogin", "checkPermission   3");
                checkPhonePermission(activity);
            } else {
                Log.d("onekeylogin", "checkPermission   2");
                cb.onSuccess("Build.VERSION.SDK_INT < 23");
            }
        } else {
            Log.d("onekeylogin", "checkPermission   1");
            cb.onSuccess("sdkVersion < 23");
        }
    }

    /**
     * Single-entry array; index 0 is used throughout.
     */
    private String[] phone_permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE

    };

    private void checkPhonePermission(final Activity activity) {
        Log.d("onekeylogin", "checkImeiPermission");
        int permissionState = ContextCompat.checkSelfPermission(activity, phone_permissions[0]);
        // When the permission is missing, the request is made 1500 ms later from a Timer thread
        // with code 0x27, the code onRequestPermissionsResult matches. When it is already granted,
        // cb succeeds at once.
        if (permissionState != PackageManager.PERMISSION_GRANTED) {//PERMISSION_DENIED拒绝,PERMISSION_GRANTED允许

            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {

                    ActivityCompat.requestPermissions(activity, phone_permissions, 0x27);
                }
            }, 1500);
        } else {
            cb.onSuccess("all permission granted");
        }
    }

    /**
     * Handles only code 0x27, and acts only when the first permission is READ_PHONE_STATE.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {

        Log.e("onekeylogin", "JuHePrivacy requestCode = " + requestCode + ", permissions.num = " + permissions.length + ", grantResults.num = " + grantResult.length);
        switch (requestCode) {
            case 0x27: {
                // An empty result array falls into the denial branch.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[0].equals(phone_permissions[0])) {
                        Log.i("onekeylogin", "获取到手机权限");

                        cb.onSuccess("all permission granted");
                    }
                } else {
                    if (permissions[0].equals(phone_permissions[0])) {
                        // A true rationale means the user denied but can still be asked again, so
                        // the dialog offers a retry. False after a denial means "don't ask again",
                        // so the other dialog sends the user to settings.
                        if (activity.shouldShowRequestPermissionRationale(phone_permissions[0])) {
                            Log.i("onekeylogin", "onRequestPermissionsResult 没有获取到手机权限");
                            showDialogWhenImeiPermissionDenied();
                        } else {
                            Log.i("onekeylogin", "onRequestPermissionsResult 没有获取到手机权限且不再询问");
                            showDialogWhenImeiPermissionDeniedAndNotAskAgain();
                        }

                        // On both denial paths cb.onSuccess fires right after the dialog is shown,
                        // without waiting for the user's choice.
                        cb.onSuccess("permission not granted");
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void showDialogWhenImeiPermissionDenied() {
        BBSDialog.Builder builder = new BBSDialog.Builder(activity);
        builder.setMessage("权限提示");
        builder.setTitle("提示");
        builder.setPositiveButton("重新确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retrying runs the check again, which schedules a new request if the permission
                // is still missing.
                checkPhonePermission(activity);
            }
        });
        BBSDialog dialog = builder.create();
        // Not cancelable, so only the button closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showDialogWhenImeiPermissionDeniedAndNotAskAgain() {
        BBSDialog.Builder builder = new BBSDialog.Builder(activity);
        builder.setMessage("权限提示");
        builder.setTitle("提示");
        builder.setPositiveButton("前往授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 0x143 is the code onActivityResult watches to run the check again on return from
                // settings.
                goToSetting(0x143);
            }
        });
        BBSDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void goToSetting(int requestCode) {
        Intent intent_setting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's own details page in system settings.
        intent_setting.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent_setting, requestCode);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("kxd", "JuHePrivacy requestCode = " + requestCode + ", resultCode = " + resultCode);
        switch (requestCode) {
            case 0x142:

                break;
            case 0x143://从设置页面返回phone
                // Returning from settings runs the check again, which either reports success or
                // requests once more.
                checkPhonePermission(activity);
                break;
        }

    }
}
