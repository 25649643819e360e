/*
 * Fetches the short-drama (tube) settings for the logged-in user from the server and, on success,
 * initialises the Kuaishou ad SDK and opens the recommend-video screen. getGetKSVideoInfo builds a
 * signed query from the bundle id, app version, position type and a request id derived from the
 * access token. It sends the query, parses the reply into the static fields of KuaiShouTubeDesc
 * and reports through a KuaiShouTubeCallBack. initKSTube supplies the callback that uses those
 * fields. The userId field carries the user id from the request step to the intent built on
 * success, so the request step must run first.
 */
package com.daldara.ksTubeVideo.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.callback.BbsWebResult;
import com.daldara.ksTubeVideo.callback.KuaiShouTubeCallBack;
import com.daldara.ksTubeVideo.models.KuaiShouTubeDesc;
import com.daldara.ksTubeVideo.view.KSTubeRecommendVideoActivity;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;
import com.daldara.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSKSTubeController {

    public static BBSKSTubeController model;
    private Activity activity;

    /**
     * Creates the controller on the first call and returns that same instance on every later call.
     */
    public static BBSKSTubeController getInstance() {
        if (model == null) {
            model = new BBSKSTubeController();
        }
        return model;
    }


    /**
     * On failure this only logs, so the user sees no more than the toasts raised inside
     * getGetKSVideoInfo.
     */
    public void initKSTube(final Activity activity, String posType) {
        getGetKSVideoInfo(activity, posType, new KuaiShouTubeCallBack() {
            @Override
            public void onSuccess(KuaiShouTubeDesc kuaiShouTubeDesc) {
                // KuaiShouTubeDesc fields are static, so these are read from the class rather than
                // from the argument; both give the same values because parsing wrote them
                // class-wide.
                Log.i("kxd", "kuaishou: onSuccess initKSTube posid:" + KuaiShouTubeDesc.ks_tube_posId);
                Log.i("kxd", "kuaishou: onSuccess initKSTube appid:" + KuaiShouTubeDesc.ks_appId);
                // runOnUiThread runs the init at once if this callback is already on the UI thread
                // and otherwise queues it, so the init may not have run before the code below
                // continues.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("kxd", "runOnUiThread kuaishou: onSuccess:" + KuaiShouTubeDesc.ks_appId);
                        KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
                                .appId(KuaiShouTubeDesc.ks_appId)
                                .appName("示例应用")
                                .showNotification(true) // 是否展示下载通知栏
                                .debug(true)
                                .build());
                    }
                });

                Log.i("kxd", "runOnUiThread initKSTube onSuccess:");
                // The extras go out under these KEY_ strings, which the receiving activity has to
                // look up by the same names.
                Intent intent = new Intent();
                intent.setClass(activity, KSTubeRecommendVideoActivity.class);
                intent.putExtra("KEY_POS_ID", KuaiShouTubeDesc.ks_tube_posId); //短剧推荐信息流广告原生渲染广告位id
                intent.putExtra("KEY_APP_ID", KuaiShouTubeDesc.ks_appId);
                // userId is the field that getGetKSVideoInfo set just before sending the request.
                intent.putExtra("KEY_USER_ID", userId);
                intent.putExtra("KEY_FREE_EPISODE", KuaiShouTubeDesc.ks_tube_free_episode);
                intent.putExtra("KEY_UNLOCK_EPISODE", KuaiShouTubeDesc.ks_tube_unlock_episode);
                // Records the opening moment on a static of BBSMainActivity, taken from the same
                // timestamp source the request uses.
                BBSMainActivity.open_kuaishou_tube_time = BbsUtils.getInstance().getTimeStramp();
                // the unlock reward ad needs its position from the same config
                BBSKSAdController.getInstance().initKSAd(activity, posType);
                activity.startActivity(intent);
                Log.i("kxd", "kxd: initKSTube onSuccess:1111111111111");
            }

            @Override
            public void onFail(String msg) {
                Log.i("kxd", "kxd: onFail:" + msg);
            }
        });
    }

    String userId;

    /**
     * When no user info is stored, returns without calling either callback method; otherwise the
     * outcome arrives later through the callback passed to BbsWebAction.
     */
    public void getGetKSVideoInfo(final Activity activity, String posType, final KuaiShouTubeCallBack kuaiShouTubeCallBack) {
        String bundleId = BbsUtils.getBundleId(activity);
        String version = BbsUtils.getVersionName(activity);
        JSONObject userInfoJson = BBSUserInfoController.instance().getUserInfo(activity);
        // Not logged in: a toast is shown and the callback is never called.
        if (userInfoJson == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        // Kept on the instance so the success handler in initKSTube can put it into the intent;
        // each call overwrites it.
        userId = userInfoJson.optString("userId");
        String accessToken = userInfoJson.optString("accessToken");
        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String uuid = BbsUtils.getInstance().getRamdonNumber();
        // The requestId input joins token, random value and timestamp, e.g.
        // accessToken=t&uuid=42&timeStamp=1700, then hashes it, so each request gets a new id; the
        // token itself goes to doGetKSVideoInfo separately, not into the query.
        String requestIdSource = "accessToken=" + accessToken + "&uuid=" + uuid + "&timeStamp=" + timeStamp;
        String requestId = BbsMD5.lowerCaseMd5(requestIdSource);
        // The signature input lists the same fields in the same order as the query below, plus a
        // trailing key entry that is hashed but never sent; the query carries only the resulting
        // sign, so both strings must change together.
        String signParams = "bundleId=" + bundleId + "&posType=" + posType + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=android&version=" + version + "&key=YOUR_SIGN_KEY";
        String sign = BbsMD5.lowerCaseMd5(signParams);
        String params = "bundleId=" + bundleId + "&posType=" + posType + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=android&version=" + version + "&sign=" + sign;
        Log.i("kxd", "kuaishou: params:" + params);
        BbsWebAction.getInstance().doGetKSVideoInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                Log.i("kxd", "BBSKSTubeController kuaishou: res:" + res);
                // A null response is passed to onFail as null.
                if (res == null) {
                    kuaiShouTubeCallBack.onFail(res);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Integer.parseInt throws NumberFormatException, not JSONException, on a
                    // missing or non-numeric status; the catch below takes both.
                    int status = Integer.parseInt(jsonObject.optString("status"));
                    // Only status 1 counts as success; any other value reports failure and shows
                    // the server's msg.
                    if (status == 1) {
                        // Assigned through an instance, but every field is static, so these lines
                        // replace the class-wide values that initKSTube reads.
                        KuaiShouTubeDesc kuaiShouTubeDesc = new KuaiShouTubeDesc();
                        kuaiShouTubeDesc.ks_appId = jsonObject.optJSONObject("data").optString("appId");
                        kuaiShouTubeDesc.ks_tube_posId = jsonObject.optJSONObject("data").optString("postId");
                        // Episode counts arrive as strings; a missing key gives "" from optString,
                        // so Integer.parseInt throws and control reaches the catch, where no
                        // callback method runs.
                        kuaiShouTubeDesc.ks_tube_free_episode = Integer.parseInt(jsonObject.optJSONObject("data").optString("free_episode"));
                        kuaiShouTubeDesc.ks_tube_unlock_episode = Integer.parseInt(jsonObject.optJSONObject("data").optString("unlock_episode"));

                        Log.i("kxd", "ks_tube_appId:" + jsonObject.optJSONObject("data").optString("appId"));
                        Log.i("kxd", "ks_tube_posId:" + jsonObject.optJSONObject("data").optString("postId"));
                        Log.i("kxd", "ks_tube_free_episode:" + jsonObject.optJSONObject("data").optString("free_episode"));
                        Log.i("kxd", "ks_tube_unlock_episode:" + jsonObject.optJSONObject("data").optString("unlock_episode"));

                        Log.i("kxd", "ks_tube_appId:" + kuaiShouTubeDesc.ks_appId);
                        Log.i("kxd", "ks_tube_posId:" + kuaiShouTubeDesc.ks_tube_posId);
                        Log.i("kxd", "ks_tube_free_episode:" + kuaiShouTubeDesc.ks_tube_free_episode);
                        Log.i("kxd", "ks_tube_unlock_episode:" + kuaiShouTubeDesc.ks_tube_unlock_episode);
                        kuaiShouTubeCallBack.onSuccess(kuaiShouTubeDesc);
                    } else {
                        // onFail receives the whole raw response text, not only msg.
                        kuaiShouTubeCallBack.onFail(res);

                        String msg = jsonObject.optString("msg");
                        Log.i("kxd", "kuaishou: msg=:" + msg);
                        ToastUtil.showToastInThread(activity, jsonObject.optString("msg"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    //获取失败
                    ToastUtil.showToastInThread(activity, "JSONException");
                }
            }
        });
    }
}
