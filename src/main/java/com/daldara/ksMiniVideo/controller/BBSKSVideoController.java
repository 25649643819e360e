/*
 * Builds signed request strings for two endpoints and hands them to BbsWebAction along with the
 * user's access token. initKSVideo fetches the ad SDK config and stores appId and posId in
 * KuaiShouDesc's static fields. It then initialises KsAdSDK, records the opening time in
 * BBSMainActivity.open_kuaishou_time and opens KSminiVideoActivity. doReportVideoTime reports
 * watch time to a KuaiShouCallBack. Both requests sign the same way: requestId is the MD5 of the
 * token, a random uuid and the timestamp, and sign is the MD5 of the field string with a key
 * appended.
 */
package com.daldara.ksMiniVideo.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.daldara.bbsmain.BBSMainActivity;
import com.daldara.callback.BbsWebResult;
import com.daldara.ksMiniVideo.callback.KuaiShouCallBack;
import com.daldara.ksMiniVideo.models.KuaiShouDesc;
import com.daldara.ksMiniVideo.view.KSminiVideoActivity;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快手短视频: 获取配置并打开信息流页面, 上报观看时长
 */
public class BBSKSVideoController {
    public static BBSKSVideoController model;

    public static BBSKSVideoController getInstance() {
        if (model == null) {
            model = new BBSKSVideoController();
        }
        return model;
    }

    /**
     * Fetches the Kuaishou config (kuaishou-config), starts the SDK and opens the feed page.
     */
    public void initKSVideo(final Activity activity, String posType) {
        // optString yields "" when no accessToken is stored, so a guest's request still goes out,
        // only with an empty token.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        String accessToken = userInfo.optString("accessToken");
        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String requestId = BbsMD5.lowerCaseMd5("accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp);
        // Fields are written in ascending key order, and the sign below hashes this exact string
        // plus a key. Any new field therefore has to join fields before signing.
        String fields = "bundleId=" + BbsUtils.getBundleId(activity) + "&posType=" + posType + "&requestId=" + requestId
                + "&timeStamp=" + timeStamp + "&type=android&version=" + BbsUtils.getVersionName(activity);
        String params = fields + "&sign=" + BbsMD5.lowerCaseMd5(fields + "&key=YOUR_SIGN_KEY");
        BbsWebAction.getInstance().doGetKSVideoInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                // A null body means the request failed; the feed is not opened and nothing is
                // reported to anyone.
                if (res == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(res);
                    // Only status 1 goes on; any other status is dropped silently.
                    if (obj.optInt("status") != 1) {
                        return;
                    }
                    // A missing data object throws JSONException, which is caught below and only
                    // printed.
                    JSONObject data = obj.getJSONObject("data");
                    KuaiShouDesc.ks_appId = data.optString("appId");
                    KuaiShouDesc.ks_feed_posId = data.optString("postId");
                    // The SDK is initialised with the appId just received, before the feed
                    // activity that needs it is started.
                    KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder()
                            .appId(KuaiShouDesc.ks_appId)
                            .appName("示例应用")
                            .showNotification(true)
                            .debug(true)
                            .build());
                    BBSMainActivity.open_kuaishou_time = BbsUtils.getInstance().getTimeStramp();
                    Intent intent = new Intent(activity, KSminiVideoActivity.class);
                    intent.putExtra("KEY_POS_ID", KuaiShouDesc.ks_feed_posId);
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报观看时长 (short-video-time-log); type 1 短视频, 2 短剧.
     */
    public void doReportVideoTime(Activity activity, int time, int type, final KuaiShouCallBack cb) {
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        String accessToken = userInfo.optString("accessToken");
        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String requestId = BbsMD5.lowerCaseMd5("accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp);
        // With time 30 and type 1 the signed string reads requestId=…&time=30&timeStamp=…&type=1,
        // again in ascending key order.
        String fields = "requestId=" + requestId + "&time=" + time + "&timeStamp=" + timeStamp + "&type=" + type;
        String params = fields + "&sign=" + BbsMD5.lowerCaseMd5(fields + "&key=YOUR_SIGN_KEY");
        Log.d("kxd", "doReportVideoTime params==" + params);
        BbsWebAction.getInstance().doReportVideoTimeInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                // A failed request reports onFail(null). A status other than 1, or a body that
                // does not parse, passes the raw body to onFail.
                if (res == null) {
                    cb.onFail(null);
                    return;
                }
                try {
                    if (new JSONObject(res).optInt("status") == 1) {
                        // Success carries a new, empty KuaiShouDesc rather than data from the
                        // response.
                        cb.onSuccess(new KuaiShouDesc());
                    } else {
                        cb.onFail(res);
                    }
                } catch (JSONException e) {
                    cb.onFail(res);
                }
            }
        });
    }
}
