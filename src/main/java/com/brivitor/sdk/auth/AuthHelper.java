/*
 * Runs a login with a third-party code for the cloud phone and, on success, stores the session and
 * opens the home screen. authBriviTor ignores a repeat tap while loading is set, then checks the
 * OS level, the context and the code, and reports each failure with a negative code to statistics
 * and to the callback. It cancels any earlier request and sends a check-login request through
 * DataManager. Its observer copies the returned LoginBean into UserGlobalDataHolder,
 * SharedPreferences (through SpHelper) and GlobalUtil flags before starting HomeActivity. loginOut
 * resets most of those stored keys, and the single instance keeps loading, the disposables and the
 * last LoginBean between calls.
 */
package com.brivitor.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.BriviTorSdk;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.CheckLoginRequestBean;
import com.brivitor.sdk.basic.bean.LoginBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.GlobalDataHolder;
import com.brivitor.sdk.basic.global.HttpConfig;
import com.brivitor.sdk.basic.global.UserGlobalDataHolder;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AuthHelper {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile AuthHelper sInstance;
    /**
     * Set when a request is sent and cleared in both observer callbacks; while it is true,
     * authBriviTor only shows a toast and returns without calling the callback.
     */
    public boolean loading;
    /**
     * Holds the pending request so that the next authBriviTor call can cancel it.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Last successful login result, kept until loginOut sets it to null.
     */
    LoginBean loginBean;

    private AuthHelper() {
    }

    public static AuthHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the first test from creating two instances.
        if (null == sInstance) {
            synchronized (AuthHelper.class) {
                if (null == sInstance) {
                    sInstance = new AuthHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 三方授权登陆并进入云手机
     *
     * @param context  页面上下文
     * @param tpCode   第三方授权码
     * @param callback 结果监听
     */
    public final void authBriviTor(Context context, String tpCode, BriviTorSdk.StartBriviTorCallback callback) {
        if (loading) {
            ToastHelper.show("正在启用云手机，请勿重复点击！");
            return;
        }
        // 检查设备系统版本
        if (Build.VERSION.SDK_INT < 23) {
            // API level 23 is Android 6.0, so anything older fails with -1 and no request is sent.
            StatisticsHelper.onEvent("login_oem_fault", new JSONObject()
                    .fluentPut("errorCode", -1)
                    .fluentPut("errorMessage", "您当前设备系统低于Android6.0，暂不支持云手机功能！"));
            if (callback != null) {
                callback.error(-1, "您当前设备系统低于Android6.0，暂不支持云手机功能！");
            }
            return;
        }
        // 检查上下文对象
        if (context == null) {
            // A null context gives -2, the same code the success handler uses for an exception, so
            // -2 alone does not tell the two cases apart.
            StatisticsHelper.onEvent("login_oem_fault", new JSONObject()
                    .fluentPut("errorCode", -2)
                    .fluentPut("errorMessage", "系统异常"));
            if (callback != null) {
                callback.error(-2, "系统异常");
            }
            return;
        }
        // 检查授权码
        if (TextUtils.isEmpty(tpCode)) {
            // A null code and a zero-length code both give -3.
            StatisticsHelper.onEvent("login_oem_fault", new JSONObject()
                    .fluentPut("errorCode", -3)
                    .fluentPut("errorMessage", "授权信息获取失败"));
            if (callback != null) {
                callback.error(-3, "授权信息获取失败");
            }
            return;
        }
        // 注销现有请求
        if (mCompositeDisposable != null) {
            // clear disposes the earlier subscription so its callbacks no longer run, and the
            // container stays usable for the new request added at the end.
            mCompositeDisposable.clear();
            loading = false;
        }
        loading = true;
        // 统计请求
        StatisticsHelper.onEvent("request_login_oem", null);
        // 构建登录请求参数
        CheckLoginRequestBean localBean = new CheckLoginRequestBean();
        // 设备唯一标识
        localBean.setPadUnique(HttpConfig.CUID);
        // 不是自动登陆
        localBean.setIsAuto("0");
        //  第三方登录类型
        localBean.setThirdType(5);
        // 第三方授权码
        localBean.setThreeNineCode(tpCode);
        // The observer is built with the tag checkLogin and LoginBean.class, and onSuccess casts
        // its result to LoginBean; a null result is reported as -4.
        Disposable disposable = DataManager.instance().checkLogin(localBean, true)
                .subscribeWith(new ApiObserver("checkLogin", LoginBean.class) {
                    @Override
                    public void onProgress(String msg) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        LoginBean o = (LoginBean) result;
                        // Cleared before the body runs so that loading is off even if storing the
                        // result throws.
                        loading = false;
                        try {
                            if (o != null) {
                                StatisticsHelper.onEvent("login_oem_success", null);
                                loginBean = o;
                                // The user id is cast to int before it is logged and stored under
                                // userId.
                                int userId = (int) o.getUserId();
                                String sessionId = o.getSessionId();
                                String accessToken = o.getAccessToken();
                                String refreshToken = o.getRefreshToken();
                                LogUtil.d("checkLogin", "userId: " + userId);
                                LogUtil.d("checkLogin", "mobilePhone: " + o.getMobilePhone());
                                // 设置绑定手机号的状态
                                String userBindPhone = "";
                                if (!TextUtils.isEmpty(o.getMobilePhone())) {
                                    userBindPhone = o.getMobilePhone();
                                }
                                // The bind phone falls back to a zero-length string when the
                                // response has none, and the same value is later stored as
                                // username.
                                UserGlobalDataHolder.InstanceHolder.getInstance().setUserBindPhone(userBindPhone);
                                SpHelper.put(SingletonHolder.application, "userBindPhone", userBindPhone);
                                //保存登录信息
                                UserGlobalDataHolder.InstanceHolder.getInstance().isFistLogin = o.getIsFirstLogin();
                                // 设置第三方登陆的标志
                                UserGlobalDataHolder.InstanceHolder.getInstance().isThirdParty = true;
                                SpHelper.put(SingletonHolder.application, "username", userBindPhone);
                                // This login stores no password and records login_type 5, which
                                // matches the thirdType set on the request.
                                SpHelper.put(SingletonHolder.application, "password", "");
                                SpHelper.put(SingletonHolder.application, "login_type", "5");
                                SpHelper.put(SingletonHolder.application, "third_open_id", o.getOpid());
                                SpHelper.put(SingletonHolder.application, "is_apply", o.getIsApplyTaste());
                                // Marks the session for automatic login on later starts, while
                                // GlobalDataHolder's auto-login success flag is reset below.
                                SpHelper.put(SingletonHolder.application, "Auto_login", true);
                                SpHelper.put(SingletonHolder.application, "userId", userId);
                                SpHelper.put(SingletonHolder.application, "session_id", sessionId);
                                SpHelper.put(SingletonHolder.application, "access_token", accessToken);
                                SpHelper.put(SingletonHolder.application, "refresh_token", refreshToken);
                                Integer closePicture = o.getIsClosePictureByDay();
                                SpHelper.put(SingletonHolder.application, "close_picture", closePicture);
                                // These shared GlobalUtil flags and the cleared root-status map
                                // are all set before the home screen is started below.
                                GlobalUtil.needRefreshReceiveFreePad = true;
                                GlobalUtil.needGetReceiveRedBean = true;
                                GlobalUtil.needFindPadStatistic = true;
                                GlobalUtil.needBindHuiTuiAlias = true;
                                GlobalUtil.needRefreshOneRequest = true;
                                GlobalUtil.DEVICE_ROOT_STATUS.clear();
                                GlobalUtil.needRefreshPadList = true;
                                //刷新个人中心信息
                                GlobalUtil.needRefreshPersonalInfo = true;
                                // 重置自动登陆成功标识
                                GlobalDataHolder.instance().setAutoLoginSuccess(false);
                                // 进入页面
                                context.startActivity(new Intent(context, HomeActivity.class)
                                        .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
                                // The start above adds FLAG_ACTIVITY_NEW_TASK only when the
                                // context is not an Activity, because a non-Activity context
                                // cannot start an activity without a new task; started() is called
                                // after the start request returns.
                                if (callback != null) {
                                    callback.started();
                                }
                            } else {
                                // A successful response with no body is reported as -4, and the
                                // home screen is not opened.
                                StatisticsHelper.onEvent("login_oem_fault", new JSONObject()
                                        .fluentPut("errorCode", -4)
                                        .fluentPut("errorMessage", "授权失败"));
                                if (callback != null) {
                                    callback.error(-4, "授权失败");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from storing the data or starting the screen ends
                            // here: statistics receive the exception message, while the callback
                            // always receives -2 with the generic system-error text.
                            e.printStackTrace();
                            StatisticsHelper.onEvent("login_oem_fault", new JSONObject()
                                    .fluentPut("errorCode", -2)
                                    .fluentPut("errorMessage", e.getMessage()));
                            if (callback != null) {
                                callback.error(-2, "系统异常");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Server and network errors pass their code and message through unchanged
                        // to both statistics and the callback.
                        loading = false;
                        StatisticsHelper.onEvent("login_oem_fault", new JSONObject()
                                .fluentPut("errorCode", errorCode)
                                .fluentPut("errorMessage", errorMsg));
                        if (callback != null) {
                            callback.error(errorCode, errorMsg);
                        }
                    }
                });

        // Created lazily on the first request, so the clear near the top runs only from the second
        // request on.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Resets the stored login keys to empty or zero and drops loginBean; it neither cancels a
     * pending request nor changes loading, isThirdParty, password or login_type.
     */
    public final void loginOut() {
        loginBean = null;
        // 设置当前用户手机状态
        UserGlobalDataHolder.InstanceHolder.getInstance().setUserBindPhone("");
        // 保存用户绑定手机状态
        SpHelper.put(SingletonHolder.application, "userBindPhone", "");
        // 清除保存的用户状态
        SpHelper.put(SingletonHolder.application, "userId", 0);
        SpHelper.put(SingletonHolder.application, "Auto_login", false);
        SpHelper.put(SingletonHolder.application, "username", "");
        SpHelper.put(SingletonHolder.application, "third_open_id", "");
        SpHelper.put(SingletonHolder.application, "is_apply", 0);
        SpHelper.put(SingletonHolder.application, "session_id", "");
        SpHelper.put(SingletonHolder.application, "access_token", "");
        SpHelper.put(SingletonHolder.application, "refresh_token", "");
        SpHelper.put(SingletonHolder.application, "close_picture", 0);
    }

}
