/*
 * Asks the server whether a newer app version exists and shows the matching update dialog.
 * checkReNew stores the activity and the caller's callback, reads the package version code and
 * bundle id, then calls checkStatus, which calls doReNewLink. doReNewLink sends a signed query
 * through BbsWebAction. On status 1 it saves renewFlag, url and a RenewDesc built from the reply
 * before calling back. checkStatus then reports to the caller and, when an update is needed, opens
 * the forced or weak-guide dialog on the UI thread, all state living on a lazily created shared
 * instance.
 */
package com.daldara.apprenew.control;

import android.app.Activity;
import android.util.Log;

import com.daldara.apprenew.models.RenewDesc;
import com.daldara.apprenew.view.BBSappReNewView;
import com.daldara.apprenew.view.BBSappRuoReNewView;
import com.daldara.callback.BbsWebResult;
import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息相关的控制类
 **/
public class BBSappReNewController {


    private String type = "Android";
    /**
     * versioncode and package_name stay null if the lookups in checkReNew fail or have not run,
     * and string concatenation then sends them as the text null.
     */
    private String versioncode;
    private String package_name;


    private Activity activity;


    /**
     * Null until the first forced-update dialog opens; replaced each time another one opens.
     */
    private BBSappReNewView bbSappReNewView;
    private BBSappRuoReNewView bbSappRuoReNewView;


    private ReNewClickCallBack reNewClickCallBack;

    /**
     * Set by doReNewLink from the reply before its onSuccess runs; checkStatus reads renewFlag.
     */
    String renewFlag;
    String url;

    /**
     * Rebuilt from each successful reply and handed to whichever dialog opens next.
     */
    RenewDesc renewDesc;

    public static BBSappReNewController model;

    /**
     * Lazily creates the shared instance on the first call and returns that same one afterwards.
     */
    public static BBSappReNewController getInstance() {
        if (model == null) {
            model = new BBSappReNewController();
        }
        return model;
    }

    public void checkReNew(final Activity activity, final ReNewClickCallBack reNewClickCallBack) {
        this.activity = activity;
        this.reNewClickCallBack = reNewClickCallBack;


        // A lookup failure is only logged, and checkStatus still runs with whatever values the
        // fields hold.
        try {
            versioncode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
            package_name = BbsUtils.getBundleId(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkStatus(activity);
    }

    /**
     * Expects checkReNew to have run first, since that call sets reNewClickCallBack and the
     * version and package fields.
     */
    public void checkStatus(final Activity activity) {
        doReNewLink(activity, type, new ReNewLinkCallBack() {
            @Override
            public void onSuccess(String msg) {
                Log.d("kxd", "下载链接获取成功==" + msg);

                // renewFlag comes from optString, so it is never null here; "1" means an update is
                // due, "0" that none is, and any other value calls neither caller method.
                if (renewFlag.equals("1")) {

                    // The caller hears onSuccess before the dialog is posted; RenewDesc.renew_type
                    // is read through the class, so it is static and holds what doReNewLink last
                    // stored. Only types "1" and "3" open a dialog.
                    reNewClickCallBack.onSuccess("需要更新，跳转到更新界面");

                    //需要更新
                    if (RenewDesc.renew_type.equals("1")) {
                        //强制更新


                        openReNewView();

                    } else if (RenewDesc.renew_type.equals("2")) {


                    } else if (RenewDesc.renew_type.equals("3")) {
                        //弱引导更新


                        openRuoReNewView();

                    }

                } else if (renewFlag.equals("0")) {
                    //不需要更新

                    reNewClickCallBack.onFail("不需要更新，跳转到隐私协议界面");
                }

            }

            // Network or status failure is passed on to the caller's onFail.
            @Override
            public void onFail(String msg) {
                Log.d("kxd", "下载链接获取失败==" + msg);
                reNewClickCallBack.onFail(msg);
            }
        });
    }


    /** The forced-update dialog last opened, for the host's permission results. */
    public BBSappReNewView getReNewView() {
        return bbSappReNewView;
    }

    /**
     * 打开更新视图
     */
    private void openReNewView() {

        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it there, so the dialog is always created on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bbSappReNewView = new BBSappReNewView(activity, renewDesc);
                bbSappReNewView.show();
            }
        });

    }


    /**
     * 打开弱引导更新视图
     */
    private void openRuoReNewView() {

        // Posted to the UI thread the same way; the weak-guide view keeps its own field, which
        // getReNewView does not return.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bbSappRuoReNewView = new BBSappRuoReNewView(activity, renewDesc);
                bbSappRuoReNewView.show();
            }
        });

    }


    /**
     * The type argument, not the field, goes into the request, and checkStatus passes the field's
     * value "Android". Without stored user info the method returns early and neither callback
     * method runs.
     */
    public void doReNewLink(final Activity activity, String type, final ReNewLinkCallBack callBack) {
        Log.d("kxd", "doReNewLink 22222222222222");
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            Log.d("kxd", "doReNewLink, userInfo == null");
            return;
        }
        Log.d("kxd", "doReNewLink 333333333333");
        String accessToken = userInfo.optString("accessToken");
        Log.d("kxd", "doReNewLink 444444444444444");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String userId = userInfo.optString("userId");

        String uu = BbsUtils.getInstance().getRamdonNumber();

        // requestId is the lower-case MD5 of the access token, the getRamdonNumber value and the
        // timestamp.
        String sign_before = "accessToken=" + accessToken + "&uuid=" + uu + "&timeStamp=" + timeStamp;
        String requestId = BbsMD5.lowerCaseMd5(sign_before);
        String key = "Mjg3NTg0NDI";
        String sign_before2 = "package=" + package_name + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=" + type +
                "&version=" + versioncode + "&key=" + key;

        // Signs package, requestId, timeStamp, type and version in that alphabetical order with
        // key appended. For example, type Android and version 12 give
        // ...&type=Android&version=12&key=..., and params repeats the pairs but ends with sign
        // instead of key.
        String sign = BbsMD5.lowerCaseMd5(sign_before2);


        String params = "package=" + package_name + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=" + type +
                "&version=" + versioncode + "&sign=" + sign;

        Log.d("kxd", "doReNewLink timeStamp==" + timeStamp);
        Log.d("kxd", "doReNewLink uuid==" + uu);
        Log.d("kxd", "doReNewLink requestId==" + requestId);
        Log.d("kxd", "doReNewLink unsignStr==" + sign_before2);
        Log.d("kxd", "doReNewLink type==" + type);
        Log.d("kxd", "doReNewLink version==" + versioncode);
        Log.d("kxd", "doReNewLink sign==" + sign);
        Log.d("kxd", "doReNewLink params==" + params);


        BbsWebAction.getInstance().doReNewLink(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                // A null reply is passed on as onFail.
                if (res == null) {
                    Log.d("kxd", "doReNewLink, res == " + res);
                    callBack.onFail("更新链接未获取到");
                } else {
                    Log.d("kxd", "doReNewLink, res == " + res);
                    try {
                        JSONObject obj = new JSONObject(res);

                        // optInt gives 0 for a missing or non-numeric status, which is reported
                        // as a failure.
                        if (obj.optInt("status") == 1) {
                            Log.d("kxd", "doReNewLink, status == " + obj.optInt("status"));
                            // A missing data object throws JSONException, which is only logged, so
                            // neither callback method runs.
                            JSONObject data = obj.getJSONObject("data");
                            renewFlag = data.optString("renewFlag");
                            url = data.optString("url");
                            Log.d("kxd", "doReNewLink, renewFlag == " + renewFlag);
                            Log.d("kxd", "doReNewLink, url == " + url);
                            Log.d("kxd", "doReNewLink, new_version == " + data.optString("new_version"));
                            Log.d("kxd", "doReNewLink, content == " + data.optString("content"));
                            Log.d("kxd", "doReNewLink, renew_type == " + data.optString("renew_type"));

                            // renewFlag and url are also copied into the new RenewDesc, so the
                            // dialog gets the same values checkStatus tests.
                            renewDesc = new RenewDesc();
                            renewDesc.renewFlag = data.optString("renewFlag");
                            renewDesc.new_version = data.optString("new_version");
                            renewDesc.content = data.optString("content");
                            renewDesc.url = data.optString("url");
                            renewDesc.renew_type = data.optString("renew_type");

                            // The download url is the message handed to onSuccess.
                            callBack.onSuccess(url);
                        } else {
                            callBack.onFail("下载链接未获取到");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });

    }

}
