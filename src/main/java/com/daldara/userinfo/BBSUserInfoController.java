/*
 * Keeps the login session (user id, access and refresh tokens and their expiries) in the private
 * "bbstoken" preferences and builds signed requests to the forum web API from it. Each request
 * method reads the stored session through getUserInfo and hashes the access token, a random number
 * and a timestamp into a requestId. It then signs an ordered parameter string by taking the
 * lowercase MD5 of that string plus a fixed key suffix, and hands params and accessToken to
 * BbsWebAction. Replies arrive in a BbsWebResult, where a "status" of 1 means success and results
 * go to the caller's callback. refreshAccessToken and getGetOneKeyLoginInfo write tokens back, and
 * every later request reads them.
 */
package com.daldara.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daldara.callback.BbsWebResult;
import com.daldara.callback.refreshTokenCallback;
import com.daldara.notifyInfo.NotifyInfoDesc;
import com.daldara.onekeylogin.callback.OneKeyCallBack;
import com.daldara.onekeylogin.models.OneKeyLoginDesc;
import com.daldara.routinemodel.control.RoutineCallBack;
import com.daldara.routinemodel.models.RoutineDesc;
import com.daldara.utils.BbsMD5;
import com.daldara.utils.BbsUtils;
import com.daldara.utils.BbsWebAction;
import com.daldara.utils.ToastUtil;
import com.daldara.webbbs.R;
import com.daldara.zhibomodel.control.FollowCallBack;
import com.daldara.zhibomodel.control.LiveRoomCallBack;
import com.daldara.zhibomodel.models.DaldaRaLiveDesc;
import com.daldara.zhibomodel.view.LiveInfoDialog;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存取用户信息
 *
 */
public class BBSUserInfoController {

    /**
     * Lazily created by instance(); the class holds no per-instance state, because all session
     * data lives in SharedPreferences, so every method behaves the same whichever instance runs
     * it.
     */
    public static BBSUserInfoController userInfoController;

    /**
     * Returns the shared controller, creating it on the first call and reusing it afterwards.
     */
    public static BBSUserInfoController instance() {
        if (userInfoController == null) {
            userInfoController = new BBSUserInfoController();
        }

        return userInfoController;
    }

    // 保存用户信息
    public void saveUserInfo(Activity activity, String userId, String accessToken, String accessExpire, String refreshToken, String refreshExpire) {
        // Ids and expiries are logged in full while both tokens are masked as ***.
        Log.d("teenager", "saveUserInfo userId============= " + userId);
        Log.d("teenager", "saveUserInfo accessToken============= ***");
        Log.d("teenager", "saveUserInfo accessExpire============= " + accessExpire);
        Log.d("teenager", "saveUserInfo refreshToken============= ***");
        Log.d("teenager", "saveUserInfo refreshExpire============= " + refreshExpire);
        // The "bbstoken" file and these five key names are shared with updateUserInfo, getUserInfo
        // and clearToken; renaming a key in one place makes the others read or write a different
        // entry.
        SharedPreferences settings = activity.getSharedPreferences("bbstoken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("accessToken", accessToken);
        editor.putString("accessExpire", accessExpire);
        editor.putString("refreshExpire", refreshExpire);
        editor.putString("refreshToken", refreshToken);
        editor.putString("userId", userId);
        // commit() writes synchronously on the calling thread, so a getUserInfo call made right
        // after already sees the new session.
        editor.commit();
    }

    // 更新用户信息，没有userId参数
    public void updateUserInfo(Activity activity, String accessToken, String accessExpire, String refreshToken, String refreshExpire) {
        Log.d("teenager", "updateUserInfo ============= ");
        // Rewrites only the four token fields and leaves the stored userId as it was, which is
        // what a token refresh needs, since its reply carries no user id.
        SharedPreferences settings = activity.getSharedPreferences("bbstoken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("accessToken", accessToken);
        editor.putString("accessExpire", accessExpire);
        editor.putString("refreshExpire", refreshExpire);
        editor.putString("refreshToken", refreshToken);
        editor.commit();
    }

    // 获取用户信息
    public JSONObject getUserInfo(Activity activity) {
        // Builds a new JSONObject from the stored strings on every call. A key that was never
        // written reads back as the default passed to getString, so all five keys are always
        // present in the result even before any login.
        JSONObject json_res = new JSONObject();

        Log.d("teenager", "json_res 1============= " + json_res.toString());

        SharedPreferences sharedPreferences = activity.getSharedPreferences("bbstoken", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("accessToken", "");
        String accessExpire = sharedPreferences.getString("accessExpire", "");
        String refreshExpire = sharedPreferences.getString("refreshExpire", "");
        String refreshToken = sharedPreferences.getString("refreshToken", "");
        String userId = sharedPreferences.getString("userId", "");

        Log.d("teenager", "accessToken ============= ***");
        Log.d("teenager", "accessExpire ============= " + accessExpire);
        Log.d("teenager", "refreshExpire ============= " + refreshExpire);
        Log.d("teenager", "refreshToken ============= ***");
        Log.d("teenager", "userId ============= " + userId);

        // The keys are fixed literals and every value is a String, so the put calls only sit in a
        // try because JSONObject.put declares the checked JSONException.
        try {
            json_res.put("accessExpire", accessExpire);
            json_res.put("accessToken", accessToken);
            json_res.put("refreshExpire", refreshExpire);
            json_res.put("refreshToken", refreshToken);
            json_res.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // names() prints only the key list, so this log line does not echo the token values.
        Log.d("teenager", "json_res 2============= " + json_res.names());
        return json_res;
    }

    // 清除用户信息
    public void clearToken(Activity activity) {
        // Blanks every key instead of removing it, so getUserInfo still returns all five fields
        // after logout, each holding the blank value written here.
        SharedPreferences settings = activity.getSharedPreferences("bbstoken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("accessToken", "");
        editor.putString("accessExpire", "");
        editor.putString("refreshExpire", "");
        editor.putString("refreshToken", "");
        editor.putString("userId", "");
        editor.commit();
    }

    /**
     * Sends the stored refresh token and, on status 1, stores the new token pair and hands the
     * reply's "data" object, with the stored userId added, to cb. Any other status wipes the
     * session. A null reply, unparsable JSON or a non-numeric status leaves storage untouched and
     * never calls cb.
     */
    public void refreshAccessToken(final Activity activity, final refreshTokenCallback cb) {
        JSONObject json_res = getUserInfo(activity);

        if (json_res == null) {
            Log.d("teenager", "refreshAccessToken, userInfo == null");
            return;
        }

        String refreshToken = json_res.optString("refreshToken");
        // userId is captured here and made final so the reply handler can attach it to the result.
        // Unlike the other requests, this one has no requestId or timestamp: the sign is the MD5
        // of only the refresh token and the fixed key, and an empty access token is passed.
        final String userId = json_res.optString("userId");

        //签名
        String params = "refreshToken=" + refreshToken + "&sign=" + BbsMD5.lowerCaseMd5("refreshToken=" + refreshToken + "&key=Mjg3NTg0NDI");

        //请求
        BbsWebAction.getInstance().doRefreshAccessToken(params, "", new BbsWebResult() {
            @Override
            public void result(String res) {

                // A null reply returns silently, so a caller waiting on cb hears nothing back.
                if (res == null) {
                    //结果为空
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(res);

                    // optString turns a numeric or string status into text before parseInt. For
                    // example, "1" takes the success branch and "0" takes clearToken. A missing
                    // status parses from the default text, which throws NumberFormatException, and
                    // that is caught below.
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {

                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        String accessToken = jsonData.optString("accessToken");
                        String accessExpire = jsonData.optString("accessExpire");

                        String refreshToken = jsonData.optString("refreshToken");
                        String refreshExpire = jsonData.optString("refreshExpire");

                        // Storage is updated before cb runs, so anything the callback triggers
                        // already reads the new tokens.
                        updateUserInfo(activity, accessToken, accessExpire, refreshToken, refreshExpire);

                        // Adds userId to the reply's own data object, so cb receives accessToken,
                        // accessExpire, refreshToken, refreshExpire and userId together.
                        jsonData.put("userId", userId);
                        cb.onSuccess(jsonData);
                    } else {
                        // Any status other than 1, such as a rejected refresh token, logs the user
                        // out by blanking every stored field, userId included.
                        clearToken(activity);
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 获取用户中心信息
     */
    public void doUserCenter(final Activity activity, final BBsUserCenterCallBack cb) {
        // Requests the logged-in user's profile and passes the raw reply text to cb.onSuccess
        // without checking its status, so the callback must inspect "status" itself.
        Log.d("kxd", "doUserCenter 22222222222222");
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            Log.d("kxd", "doUserCenter, userInfo == null");
            return;
        }
        Log.d("kxd", "doUserCenter 333333333333");
        String accessToken = userInfo.optString("accessToken");
        Log.d("kxd", "doUserCenter 444444444444444");
        // The same timeStamp goes into both the requestId hash and the signed string, so both must
        // be built from this one value.
        long timeStamp = BbsUtils.getInstance().getTimeStramp();
        String userId = userInfo.optString("userId");
        String uuid = BbsUtils.getInstance().getRamdonNumber();

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + uuid + "&timeStamp=" + timeStamp;
        // requestId becomes a 32-character lowercase hex digest of accessToken, uuid and
        // timeStamp. The fresh uuid gives each call a different requestId even within the same
        // timestamp.
        requestId = BbsMD5.lowerCaseMd5(requestId);
        //签名

        String unsignStr = "requestId=" + requestId + "&timeStamp=" + timeStamp + "&userId=" + userId + "&key=Mjg3NTg0NDI";
        // The signed string is the params prefix with the key appended in place of sign. For
        // userId 42 it reads requestId=<r>&timeStamp=T&userId=42&key=…, and params is
        // requestId=<r>&timeStamp=T&userId=42&sign=<md5 of that>. Changing the field order changes
        // the hash.
        String sign = BbsMD5.lowerCaseMd5(unsignStr);

        //请求参数
        String params = "requestId=" + requestId + "&timeStamp=" + timeStamp + "&userId=" + userId + "&sign=" + sign;

        Log.d("kxd", "doUserCenter accessToken==***");
        Log.d("kxd", "doUserCenter timeStamp==" + timeStamp);
        Log.d("kxd", "doUserCenter uuid==" + uuid);
        Log.d("kxd", "doUserCenter requestId==" + requestId);
        Log.d("kxd", "doUserCenter unsignStr==***");
        Log.d("kxd", "doUserCenter sign==" + sign);

        //请求
        BbsWebAction.getInstance().doUserCenter(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                if (res == null) {
                    //结果为空
                    return;
                }
                // A null reply is dropped without calling cb; anything else, error statuses
                // included, reaches onSuccess.
                cb.onSuccess(res);
                //结果
                Log.d("kxd", "doUserCenter, res == " + res);

            }
        });
    }

    /**
     * 关注
     */
    public void doFollow(final Activity activity, final String userId, final String type, final BBsUserCenterCallBack cb) {
        // Follows the account given by userId, the target and not the logged-in user, with type
        // passed through unchanged. Only a status of 1 reaches cb.onSuccess. Other statuses are
        // only logged, and onFail is never called here.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            // Shows the not-logged-in toast and sends no request.
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        String accessToken = userInfo.optString("accessToken");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "id=" + userId + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=" + type;
        // params is exactly the signed string plus sign, so the sent fields and the hashed fields
        // cannot drift apart. For id 7 and type 1, MD5 is taken over
        // id=7&requestId=<r>&timeStamp=T&type=1&key=…, and that digest is appended as &sign=. As
        // in every request here, the keys are in alphabetical order.
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");

        //请求
        BbsWebAction.getInstance().doFollow(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {

                if (res == null) {
                    //结果为空
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {
                        Log.d("kxd", "doFollow, res == " + res);
                        cb.onSuccess(res);
                    } else {
                        Log.d("kxd", "doFollow, msg == " + jsonObject.optString("msg"));
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 取消关注
     */
    public void doUnfollow(final Activity activity, final String userId, final String type, final BBsUserCenterCallBack cb) {
        // Mirrors doFollow field for field and differs only in the endpoint, so any change to how
        // follow requests are signed has to be made in both.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }

        String accessToken = userInfo.optString("accessToken");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "id=" + userId + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=" + type;
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");

        //请求
        BbsWebAction.getInstance().doUnfollow(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {

                if (res == null) {
                    //结果为空
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {
                        Log.d("kxd", "doUnFollow, res == " + res);
                        cb.onSuccess(res);
                    } else {
                        Log.d("kxd", "doUnFollow, msg == " + jsonObject.optString("msg"));
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Requests the splash ad, signing the stored userId as id and a fixed type of android. A null
     * reply goes to onFail(""). Any other reply, whatever its status, goes to onSuccess unparsed.
     */
    public void doGetSplashAd(final Activity activity, final BBsUserCenterCallBack cb) {
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        String accessToken = userInfo.optString("accessToken");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();

        String userId = userInfo.optString("userId");

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "id=" + userId + "&requestId=" + requestId + "&timeStamp=" + timeStamp + "&type=android";
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");

        Log.d("kxd", "BBSUserInfoController doGetSplashAd, params == " + params);
        //请求
        BbsWebAction.getInstance().doGetSplashAd(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {

                if (res == null) {
                    //结果为空
                    cb.onFail("");
                    return;
                }

                Log.d("kxd", "BBSUserInfoController doGetSplashAd, res == " + res);
                cb.onSuccess(res);

            }
        });
    }

    /**
     * 通知 接口
     */
    public void doGetNotifyInfoList(final Activity activity, final BBsUserCenterCallBack cb) {
        // Asks for the unread notification count and reports only the top-level "total" through
        // onSuccess. A null reply or a status other than 1 calls onFail(""). A parse error calls
        // neither callback.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        String accessToken = userInfo.optString("accessToken");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();

        String userId = userInfo.optString("userId");

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "id=" + userId + "&limit=1&page=1&requestId=" + requestId + "&timeStamp=" + timeStamp + "&unRead=1";
        // The signed string fixes the query to page 1, one item, unread only. For userId 42 it is
        // id=42&limit=1&page=1&requestId=<r>&timeStamp=T&unRead=1 followed by the key.
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");

        Log.d("kxd", "BBSUserInfoController doGetNotifyInfoList, params == " + params);
        Log.d("kxd", "BBSUserInfoController doGetNotifyInfoList, accessToken == ***");
        //请求
        BbsWebAction.getInstance().doGetNotifyListInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {

                if (res == null) {
                    //结果为空
                    Log.d("kxd", "BBSUserInfoController doGetNotifyInfoList,onFail");
                    cb.onFail("");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    Log.d("kxd", "BBSUserInfoController doGetNotifyInfoList, res == " + res);
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {
                        NotifyInfoDesc desc = new NotifyInfoDesc();
                        // optString yields the total as text whether the server sends it as a
                        // number or a string, for example "3", and that text is what cb receives.
                        String total = jsonObject.optString("total");
                        desc.total = jsonObject.optString("total");
                        Log.i("kxd", "BBSUserInfoController doGetNotifyInfoList: total=:" + jsonObject.optString("total"));
                        cb.onSuccess(total);

                    } else {
                        cb.onFail("");
                        Log.d("kxd", "BBSUserInfoController doGetNotifyInfoList,onFail");
                    }


                } catch (JSONException | NumberFormatException e) {
                    // A parse failure or non-numeric status calls neither onSuccess nor onFail.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the live room for userId and opens a LiveInfoDialog with it. The follow callback is
     * handed to the dialog, not called here. If getLiveRoom fails, it shows its own toast and no
     * dialog opens.
     */
    public void getGamerInfo(final Activity activity, final String userId, final FollowCallBack followCallBack) {
        getLiveRoom(activity, userId, new LiveRoomCallBack() {
            @Override
            public void onSuccess(DaldaRaLiveDesc desc) {
                //弹框
                new LiveInfoDialog(activity, desc, userId, followCallBack).show();
            }
        });
    }

    /**
     * 直播间信息 of the anchor userId
     */
    public void getLiveRoom(final Activity activity, final String userId, final LiveRoomCallBack liveRoomCallBack) {
        // Fetches the live-room details of the anchor userId, sent under the snake_case key
        // user_id. On status 1 it maps the reply's "data" object into a DaldaRaLiveDesc for
        // liveRoomCallBack.onSuccess. Otherwise it toasts the server's msg. The callback has no
        // failure path, so callers hear nothing on error.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        String accessToken = userInfo.optString("accessToken");
        long timeStamp = BbsUtils.getInstance().getTimeStramp();


        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "requestId=" + requestId + "&timeStamp=" + timeStamp + "&user_id=" + userId;
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");
        Log.i("imsdk", "showBbsLive: params:" + params);

        //请求
        BbsWebAction.getInstance().doLiveRoomInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                if (res == null) {
                    //结果为空
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    Log.i("imsdk", "showBbsLive: res:" + res);
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {
                        DaldaRaLiveDesc desc = new DaldaRaLiveDesc();
                        desc.roomUrl = jsonObject.optJSONObject("data").optString("PullUrl");
                        desc.roomIconUrl = jsonObject.optJSONObject("data").optString("head_img");
                        // screenType is set to 0 for every room, whatever the reply holds.
                        desc.screenType = 0;
                        desc.roomWatchingNum = jsonObject.optJSONObject("data").optInt("userFocus");
                        desc.anchorNickname = jsonObject.optJSONObject("data").optString("nick_name");
                        desc.anchorFansNum = jsonObject.optJSONObject("data").optInt("focusMe");
                        desc.anchorFocusNum = jsonObject.optJSONObject("data").optInt("userFocus");
                        //看该主播直播的人是否关注了该主播
                        desc.isFocused = jsonObject.optJSONObject("data").optInt("focusFlag");
                        // optInt gives 0 for a missing flag, so an absent is_anchor or is_live
                        // reads as not an anchor or not live.
                        desc.isAnchor = jsonObject.optJSONObject("data").optInt("is_anchor");
                        desc.isLiving = jsonObject.optJSONObject("data").optInt("is_live");
                        desc.roomId = jsonObject.optJSONObject("data").optString("id");
                        desc.liveHint = jsonObject.optJSONObject("data").optString("liveHint");
                        desc.live_public = jsonObject.optJSONObject("data").optString("live_public");
                        liveRoomCallBack.onSuccess(desc);
                    } else {
                        // On failure the data object may still carry the anchor and live flags. It
                        // is checked for null because it may be absent, and the flags are only
                        // logged.
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            Log.i("imsdk", "showBbsLive: isAnchor:" + data.optInt("is_anchor"));
                            Log.i("imsdk", "showBbsLive: isLiving:" + data.optInt("is_live"));
                        }
                        Log.i("imsdk", "showBbsLive: msg=:" + jsonObject.optString("msg"));
                        // The server's msg text is shown to the user as is. If msg is missing, the
                        // toast shows optString's default.
                        ToastUtil.showToastInThread(activity, jsonObject.optString("msg"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    // A malformed reply shows the literal text "JSONException" as a toast.
                    ToastUtil.showToastInThread(activity, "JSONException");
                }
            }
        });
    }

    /**
     * 获取小程序 接口
     */
    public void getRoutineInfo(final Activity activity, final String appId, final RoutineCallBack routineCallBack) {
        // Loads mini-program metadata for appId and then fetches its icon with Glide before
        // calling onSuccess, so the result always carries a bitmap, either the downloaded icon or
        // the bundled one. A null reply calls onFail(null). Status other than 1 calls onFail(res)
        // and shows a toast. A parse error only shows a toast.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        String accessToken = userInfo.optString("accessToken");
        Log.i("routine", "routine: params: accessToken==***");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "appId=" + appId + "&requestId=" + requestId + "&timeStamp=" + timeStamp;
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");
        Log.i("routine", "routine: params:" + params);

        //请求
        BbsWebAction.getInstance().doRoutineInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                Log.i("routine", "routine: res:" + res);
                if (res == null) {
                    //结果为空
                    routineCallBack.onFail(res);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    Log.i("routine", "routine: res:" + res);
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {
                        RoutineDesc desc = new RoutineDesc();
                        desc.routine_id = jsonObject.optJSONObject("data").optString("id");
                        desc.routine_name = jsonObject.optJSONObject("data").optString("name");
                        desc.routine_introduction = jsonObject.optJSONObject("data").optString("introduction");
                        desc.routine_icon_url = jsonObject.optJSONObject("data").optString("icon");
                        //小程序的跳转地址
                        desc.routine_link = jsonObject.optJSONObject("data").optString("android_link");
                        desc.routine_rotate_type = jsonObject.optJSONObject("data").optString("rotate_type");
                        // routine_token carries the caller's stored access token, not a value from
                        // the reply.
                        desc.routine_token = accessToken;
                        desc.routine_full_type = jsonObject.optJSONObject("data").optString("full_type");
                        // routine_appid echoes the argument, since the reply's id field is stored
                        // separately as routine_id.
                        desc.routine_appid = appId;


                        Log.i("routine", "routine_id:" + jsonObject.optJSONObject("data").optString("id"));
                        Log.i("routine", "routine_name:" + jsonObject.optJSONObject("data").optString("name"));
                        Log.i("routine", "routine_introduction:" + jsonObject.optJSONObject("data").optString("introduction"));
                        Log.i("routine", "routine_icon_url:" + jsonObject.optJSONObject("data").optString("icon"));
                        Log.i("routine", "android routine_link:" + jsonObject.optJSONObject("data").optString("android_link"));
                        Log.i("routine", "ios routine_link:" + jsonObject.optJSONObject("data").optString("ios_link"));
                        Log.i("routine", "pc routine_link:" + jsonObject.optJSONObject("data").optString("pc_link"));
                        Log.i("routine", "routine_rotate_type:" + jsonObject.optJSONObject("data").optString("rotate_type"));
                        Log.i("routine", "routine_full_type:" + jsonObject.optJSONObject("data").optString("full_type"));
                        Log.i("routine", "routine_token:***");
                        Log.i("routine", "routine_appid:" + appId);


                        // 加载小程序图标，成功后回调
                        Glide.with(activity).
                                asBitmap().
                                load(jsonObject.optJSONObject("data").optString("icon")).
                                into(new CustomTarget<Bitmap>() {
                                    // Nothing is released here; desc keeps whatever bitmap it was
                                    // given.
                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        // When the download fails, for example because of a bad
                                        // URL or a network error, the bundled drawable is decoded
                                        // instead, so onSuccess still fires once with a usable
                                        // icon.
                                        InputStream inputStream = activity.getResources().openRawResource(R.drawable.icon);
                                        desc.routine_icon_bitmap = BitmapFactory.decodeStream(inputStream);
                                        Log.i("routine", "routineDesc.routine_icon_bitmap1:" + desc.routine_icon_bitmap);
                                        routineCallBack.onSuccess(desc);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        Log.i("routine", "bitmap:" + bitmap);
                                        // A null bitmap is treated like a failed load and falls
                                        // back to the same bundled drawable.
                                        if (bitmap == null) {
                                            InputStream inputStream = activity.getResources().openRawResource(R.drawable.icon);
                                            desc.routine_icon_bitmap = BitmapFactory.decodeStream(inputStream);
                                            Log.i("routine", "routineDesc.routine_icon_bitmap1:" + desc.routine_icon_bitmap);
                                        } else {
                                            desc.routine_icon_bitmap = bitmap;
                                            Log.i("routine", "routineDesc.routine_icon_bitmap2:" + desc.routine_icon_bitmap);
                                        }
                                        // For each successful reply, onSuccess runs exactly once,
                                        // either here or in onLoadFailed, and only after the icon
                                        // step.
                                        routineCallBack.onSuccess(desc);

                                    }
                                });


                    } else {
                        routineCallBack.onFail(res);
                        Log.i("routine", "routine: msg=:" + jsonObject.optString("msg"));
                        ToastUtil.showToastInThread(activity, jsonObject.optString("msg"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.showToastInThread(activity, "JSONException");
                }
            }
        });
    }

    /**
     * 获取一键登录接口
     */

    public void getGetOneKeyLoginInfo(final Activity activity, final String token, final OneKeyCallBack oneKeyCallBack) {
        // Exchanges a one-key login token for a new session. The request itself is signed with
        // whatever access token is currently stored. On status 1 the returned user id and tokens
        // replace the stored session through saveUserInfo before onSuccess runs.
        JSONObject userInfo = BBSUserInfoController.instance().getUserInfo(activity);
        if (userInfo == null) {
            ToastUtil.showToastInThread(activity, "未登录");
            return;
        }
        String accessToken = userInfo.optString("accessToken");
        Log.i("onekeylogin", "onekeylogin: params: accessToken==***");

        long timeStamp = BbsUtils.getInstance().getTimeStramp();

        //再用md5加密
        String requestId = "accessToken=" + accessToken + "&uuid=" + BbsUtils.getInstance().getRamdonNumber() + "&timeStamp=" + timeStamp;
        requestId = BbsMD5.lowerCaseMd5(requestId);

        //签名
        String unsignStr = "requestId=" + requestId + "&timeStamp=" + timeStamp + "&token=" + token;
        String params = unsignStr + "&sign=" + BbsMD5.lowerCaseMd5(unsignStr + "&key=Mjg3NTg0NDI");
        Log.i("onekeylogin", "onekeylogin: params:" + params);

        //请求
        BbsWebAction.getInstance().doGetOneKeyLoginInfo(params, accessToken, new BbsWebResult() {
            @Override
            public void result(String res) {
                // Logs only whether a reply arrived, because a successful reply carries the new
                // tokens.
                Log.i("onekeylogin", "onekeylogin: res received:" + (res != null));
                if (res == null) {
                    //结果为空
                    oneKeyCallBack.onFail(res);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    Log.i("onekeylogin", "onekeylogin: status:" + jsonObject.optString("status"));
                    if (Integer.parseInt(jsonObject.optString("status")) == 1) {
                        OneKeyLoginDesc desc = new OneKeyLoginDesc();
                        desc.onekey_userId = jsonObject.optJSONObject("data").optString("userId");
                        desc.onekey_accessToken = jsonObject.optJSONObject("data").optString("accessToken");
                        // The expiries are read as ints, so a missing or non-numeric value becomes
                        // 0.
                        desc.onekey_accessExpire = jsonObject.optJSONObject("data").optInt("accessExpire");
                        desc.onekey_refreshToken = jsonObject.optJSONObject("data").optString("refreshToken");
                        desc.onekey_refreshExpire = jsonObject.optJSONObject("data").optInt("refreshExpire");
                        desc.onekey_userState = jsonObject.optJSONObject("data").optInt("state");


                        Log.i("onekeylogin", "onekey_userId:" + desc.onekey_userId);
                        Log.i("onekeylogin", "onekey_accessToken:***");
                        Log.i("onekeylogin", "onekey_accessExpire:" + desc.onekey_accessExpire);
                        Log.i("onekeylogin", "onekey_refreshToken:***");
                        Log.i("onekeylogin", "onekey_refreshExpire:" + desc.onekey_refreshExpire);
                        Log.i("onekeylogin", "onekey_userState:" + desc.onekey_userState);

                        // Expiries are saved as decimal text, for example 7200 becomes "7200" and
                        // a missing one becomes "0". Unlike updateUserInfo, this call also
                        // overwrites userId, so the session switches to the returned account.
                        saveUserInfo(activity, desc.onekey_userId, desc.onekey_accessToken, desc.onekey_accessExpire + "", desc.onekey_refreshToken, desc.onekey_refreshExpire + "");

                        oneKeyCallBack.onSuccess(desc);
                    } else {
                        // The full reply text goes to onFail, and the server's msg is also shown
                        // as a toast.
                        oneKeyCallBack.onFail(res);
                        Log.i("onekeylogin", "onekeylogin: msg=:" + jsonObject.optString("msg"));
                        ToastUtil.showToastInThread(activity, jsonObject.optString("msg"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    // As in the other handlers, a malformed reply only shows the literal
                    // "JSONException" and calls neither callback.
                    ToastUtil.showToastInThread(activity, "JSONException");
                }
            }
        });
    }
}
