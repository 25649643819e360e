/*
 * Fetches ad settings from the app's server and shows a reward video through the KsAdSDK. initKSAd
 * stores the activity and calls getGetKSVideoInfo. That call signs a request, sends it through
 * BbsWebAction and, on status 1, writes the app id and position id into KuaiShouAdDesc's static
 * fields. requestRewardAd then builds a scene from that position id, loads reward videos and shows
 * the first one on the stored activity, telling the caller of success only when the reward is
 * verified. So initKSAd must have succeeded before requestRewardAd runs; each SDK callback here
 * also records its name through LogUtils.recordCallback.
 */
package com.daldara.ksTubeVideo.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.daldara.callback.BbsWebResult;
import com.daldara.ksTubeVideo.callback.KuaiShouAdCallBack;
import com.daldara.ksTubeVideo.callback.KuaiShouAdRewardCallBack;
import com.daldara.ksTubeVideo.models.KuaiShouAdDesc;
import com.daldara.ksTubeVideo.utils.LogUtils;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ks ad
 */
public class BBSKSAdController {
    /**
     * Lazily created shared instance; getInstance checks and assigns it without any locking.
     */
    public static BBSKSAdController model = null;
    private final String TAG = "kxd";
    /**
     * Set only by initKSAd and read by showRewardVideoAd; it stays null until initKSAd has run.
     */
    private Activity activity;

    public BBSKSAdController() {
    }

    public static BBSKSAdController getInstance() {
        if (model == null) {
            model = new BBSKSAdController();
        }
        return model;
    }

    /**
     * Only logs the outcome; the fetched ids reach later calls through KuaiShouAdDesc's static
     * fields rather than through the passed object.
     */
    public void initKSAd(final Activity activity, String posType) {
        this.activity = activity;
        getGetKSVideoInfo(activity, posType, new KuaiShouAdCallBack() {
            @Override
            public void onSuccess(final KuaiShouAdDesc mKsAdDesc) {
                Log.i("kxd", "kuaishou: onSuccess initKSAd posid:" + KuaiShouAdDesc.ks_ad_posId);
                Log.i("kxd", "kuaishou: onSuccess initKSAd appid:" + KuaiShouAdDesc.ks_appId);
                Log.i("kxd", "kxd: initKSAd onSuccess:" + "1111111111111");
            }

            @Override
            public void onFail(String err) {
                Log.i("kxd", "kxd: onFail:" + err);
            }
        });
    }

    /**
     * Needs KuaiShouAdDesc.ks_ad_posId set to a numeric string; when it is null or not a number,
     * Long.parseLong throws before any load starts.
     */
    public void requestRewardAd(Activity activity, KuaiShouAdDesc mKsAdDesc, KuaiShouAdRewardCallBack mKsAdCallBack) {
        // 1: portrait, 2: landscape
        int screenOrientation = activity.getRequestedOrientation() ==
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
        Log.i("kxd", "requestRewardAd:" + KuaiShouAdDesc.ks_appId);
        Log.i("kxd", "requestRewardAd:" + KuaiShouAdDesc.ks_ad_posId);

        // Any requested orientation other than portrait, such as unspecified, maps to 2
        // (landscape) in the scene.
        KsScene mScene = new KsScene.Builder(Long.parseLong(KuaiShouAdDesc.ks_ad_posId))
                .screenOrientation(screenOrientation) // 设置激励视频的广告横竖屏
                .build();
        // Captured so both load callbacks can log how long the load took.
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(mScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) { //请求失败回调，errorCode是错误码，errorMsg是错误信息
                Log.e("kxd", "Callback --> onError: " + code + ", " + msg);
                LogUtils.recordCallback("rewardAd_", "loadRewardVideoAd_onError");
                // Load failures reach the caller's onFail with the SDK message; the error code is
                // only logged.
                mKsAdCallBack.onFail(msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) { //返回广告对象集合，用于展示广告
                Log.e("kxd", "Callback --> onRewardVideoResult time: " + (System.currentTimeMillis() - startTime));
                LogUtils.recordCallback("rewardAd_", "onRewardVideoResult");
                // Both result callbacks hand their list to showRewardVideoAd.
                showRewardVideoAd(adList, mKsAdCallBack);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) { //返回广告对象集合，用于展示广告
                Log.e("kxd", "Callback --> onRewardVideoAdLoad time: " + (System.currentTimeMillis() - startTime));
                LogUtils.recordCallback("rewardAd_", "onRewardVideoAdLoad");
                showRewardVideoAd(adList, mKsAdCallBack);
            }
        });
    }

    private void showRewardVideoAd(List<KsRewardVideoAd> adList, KuaiShouAdRewardCallBack mKsAdCallBack) {
        // Uses the activity stored by initKSAd, not the one passed to requestRewardAd; if that
        // activity is finishing, nothing is shown and the caller gets no callback.
        if (activity.isFinishing()) {
            return;
        }
        // A null or empty list is likewise dropped without a callback; only the first ad of a list
        // is shown.
        if (adList != null && !adList.isEmpty()) {
            KsRewardVideoAd mRewardVideoAd = adList.get(0);
            // Listeners go on before the show call so they are in place for events raised once
            // display starts.
            setRewardListener(mRewardVideoAd,mKsAdCallBack);
            // This config asks for a non-landscape display, whatever orientation the scene was
            // built with.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();//设置广告是否支持横版
            mRewardVideoAd.showRewardVideoAd(activity, config);
        }
    }


    private void setRewardListener(KsRewardVideoAd rewardVideoAd,KuaiShouAdRewardCallBack mKsAdCallBack) {
        rewardVideoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdClicked(KsInnerAd ad) {
                LogUtils.recordCallback("rewardAd_", "onAdClicked_Inner");
            }

            @Override
            public void onAdShow(KsInnerAd ad) {
                LogUtils.recordCallback("rewardAd_", "onAdShow_Inner");
            }
        });
        // Of these events only onRewardVerify reaches the caller; dismissal, play errors and skips
        // are just recorded, so onFail is never called once display has started.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.recordCallback("rewardAd_", "onAdClicked");
            }

            @Override
            public void onPageDismiss() {
                LogUtils.recordCallback("rewardAd_", "onPageDismiss");
            }

            @Override
            public void onVideoPlayError(int ksErrorCode, int ksErrorCodeExtra) {
                LogUtils.recordCallback("rewardAd_", "onVideoPlayError");
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.recordCallback("rewardAd_", "onVideoPlayEnd");
            }

            @Override
            public void onVideoSkipToEnd(long maxPlayTime) {
                LogUtils.recordCallback("rewardAd_", "onVideoSkipToEnd");
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.recordCallback("rewardAd_", "onVideoPlayStart");
            }

            @Override
            public void onRewardVerify() {//获取奖励
                LogUtils.recordCallback("rewardAd_", "onRewardVerify");
                // The fixed text "get reward" is the only success value this path sends.
                mKsAdCallBack.onSuccess("get reward");
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                LogUtils.recordCallback("rewardAd_", "onRewardStepVerify");
            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
                LogUtils.recordCallback("rewardAd_", "onExtraRewardVerify");
            }
        });
    }



    //===========================获取快手key========================================================

    public void getGetKSVideoInfo(final Activity activity, String posType, final KuaiShouAdCallBack ksAdcallBack) {
        // Bundle id, version and the user's access token feed the signed request; without stored
        // user info the method returns and neither callback fires.
        String bundleId = BbsUtils.getBundleId(activity);
        String version = BbsUtils.getVersionName(activity);
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            return;
        }
        String accessToken = userInfo.optString("accessToken");
        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        // requestId is the lowercase MD5 of the access token, a random number and the timestamp,
        // so it changes with each call's random number and timestamp.
        String requestId = BbsMD5.lowerCaseMd5("accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp);
        String key = "YOUR_SIGN_KEY";
        // Fields are joined in alphabetical key order, e.g.
        // bundleId=a.b&posType=3&requestId=...&timeStamp=...&type=android&version=1.0; the sign
        // covers this exact string, so reordering or adding a field changes it.
        String fields = "bundleId=" + bundleId + "&posType=" + posType + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=android" + "&version=" + version;
        // The sign is the lowercase MD5 of the fields plus a trailing key pair; only the fields
        // and the sign go into params, so the key itself is not sent.
        String sign = BbsMD5.lowerCaseMd5(fields + "&key=" + key);
        String params = fields + "&sign=" + sign;
        Log.i("kxd", "kuaishou: params:" + params);
        // The access token travels in its own argument, separate from params.
        BbsWebAction.getInstance().doGetKSVideoInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String vJsonString) {
                Log.i("kxd", "kuaishou: res:" + vJsonString);
                // A null response goes to onFail with null as the message.
                if (vJsonString == null) {
                    ksAdcallBack.onFail(vJsonString);
                    return;
                }
                try {
                    JSONObject result = new JSONObject(vJsonString);

                    Log.i("kxd", "kuaishou: res:" + vJsonString);
                    // A missing or non-numeric status makes parseInt throw NumberFormatException,
                    // which the catch below takes with JSONException.
                    int status = Integer.parseInt(result.optString("status"));
                    // Only status 1 counts as success; the ids are read from data.appId and
                    // data.postId into the static fields before onSuccess fires.
                    if (status == 1) {
                        KuaiShouAdDesc mKsAdDesc = new KuaiShouAdDesc();
                        KuaiShouAdDesc.ks_appId = result.optJSONObject("data").optString("appId");
                        KuaiShouAdDesc.ks_ad_posId = result.optJSONObject("data").optString("postId");
                        Log.i("kxd", "ksad ks_appId:" + KuaiShouAdDesc.ks_appId);
                        Log.i("kxd", "ksad ks_posId:" + KuaiShouAdDesc.ks_ad_posId);
                        ksAdcallBack.onSuccess(mKsAdDesc);
                    } else {
                        // Any other status passes the whole raw response to onFail; the msg field
                        // is only logged.
                        ksAdcallBack.onFail(vJsonString);
                        Log.i("kxd", "kuaishou: msg=:" + result.optString("msg"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Parse errors are only printed, so the caller gets neither onSuccess nor
                    // onFail.
                    e.printStackTrace();
                }
            }
        });
    }
}
