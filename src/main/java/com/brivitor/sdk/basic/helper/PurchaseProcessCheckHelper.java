/*
 * Fetches the purchase-flow version from server config and stores "v1" or "v2" in shared
 * preferences under purchase_process_buy_flow_version. Registering a listener triggers a fetch,
 * and the requested flag blocks a second request until a callback resets it. The request uses
 * 1-second timeouts and sends the user id, session id and access token read from preferences. On
 * failure or error the cached version (default "v2") is applied again. Having a listener only
 * decides whether the "AllToNewPayProcess" event is reported.
 */
package com.brivitor.sdk.basic.helper;

import android.content.Context;

import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.basic.bean.ConfigValueBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libnetwork.NetworkManager;
import com.brivitor.sdk.libnetwork.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PurchaseProcessCheckHelper {
    /**
     * The context passed on the first instance call is kept for the singleton's lifetime; contexts
     * passed later are ignored.
     */
    private Context mContext;
    private static PurchaseProcessCheckHelper instance;
    public PurchaseProcessListener mListener;
    /**
     * true means no request is in flight, so a new one may start.
     */
    private boolean requested = true;

    public interface PurchaseProcessListener {
    }

    public static PurchaseProcessCheckHelper instance(Context context) {
        if (instance == null) {
            synchronized (PurchaseProcessCheckHelper.class) {
                if (instance == null) {
                    instance = new PurchaseProcessCheckHelper(context);
                }
            }
        }
        return instance;
    }

    private PurchaseProcessCheckHelper(Context context) {
        this.mContext = context;
    }

    public void setPurchaseProcessCheckListener(PurchaseProcessListener listener) {
        this.mListener = listener;
        getFestivalIconInfo();
    }

    /**
     * 拉取购买流程版本配置 http
     */
    public void getFestivalIconInfo() {
        if (!requested) {
            return;
        }
        // Cleared before the request starts, so repeated calls return early until one of the three
        // callbacks sets it back to true.
        requested = false;
        int userId = (int) SpHelper.get(mContext, "user" + "Id", 0);
        String sessionId = (String) SpHelper.get(mContext, "session" + "_id", "");
        String access_token = (String) SpHelper.get(mContext, "access" + "_token", "");
        DataManager.instance();
        NetworkManager.getInstance();
        // Timeouts are set on a builder taken from a copy of the default client, so the 1000 ms
        // limits apply only to this request.
        OkHttpClient.Builder oKClientBuilder = NetworkManager.cloneDefaultClient().newBuilder();
        oKClientBuilder.connectTimeout(1000, TimeUnit.MILLISECONDS);
        oKClientBuilder.readTimeout(1000, TimeUnit.MILLISECONDS);
        oKClientBuilder.writeTimeout(1000, TimeUnit.MILLISECONDS);
        OkHttpClient oKClient = oKClientBuilder.build();
        NetworkManager.getInstance();
        GetRequest.Builder requestBuilder = NetworkManager.get();
        // Installs the short-timeout client on the request builder before the URL and query are
        // set.
        requestBuilder.okHttpClient = oKClient;
        ((GetRequest.Builder) requestBuilder
                .url("/hsz/config/get/configValue")
                .query("configCode", "buy_flow_version")
                .query("userId", String.valueOf(userId))
                .query("sessionId", sessionId)
                .query("accessToken", access_token)).execute()
                .subscribeWith(new ApiObserver<ConfigValueBean>("getFestivalIconInfo", ConfigValueBean.class) {
                    @Override
                    public void onSuccess(ConfigValueBean result) {
                        // Reset first, so a later call can fetch again even if applying the result
                        // throws.
                        requested = true;
                        if (result != null) {
                            applyBuyFlowVersion(result.getConfigValue());
                        } else {
                            // An empty response is treated as "v2".
                            applyBuyFlowVersion("v2");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        requested = true;
                        if (errorMessage != null) {
                            LogUtil.d("getFestivalIconInfo", "Fail:" + errorMessage);
                        }
                        //统计打点
                        StatisticsHelper.report("getBuyFlowVersionError", null);
                        //失败的时候查询本地有没有缓存
                        String localVersion = (String) SpHelper.get(mContext,
                                "purchase_process_buy_flow_version", "v2");
                        applyBuyFlowVersion(localVersion);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        requested = true;
                        if (errorMessage != null) {
                            LogUtil.d("getFestivalIconInfo", "Fail:" + errorMessage);
                        }
                        //统计打点
                        StatisticsHelper.report("getBuyFlowVersionError", null);
                        //失败的时候查询本地有没有缓存
                        String localVersion = (String) SpHelper.get(mContext,
                                "purchase_process_buy_flow_version", "v2");
                        applyBuyFlowVersion(localVersion);
                    }

                    // Only the exact string "v2" stores "v2"; anything else, including null or
                    // "V2", stores "v1". If writing the preference throws, the error is reported
                    // and the event is still sent when a listener is set.
                    private void applyBuyFlowVersion(String version) {
                        try {
                            if ("v2".equals(version)) {
                                SpHelper.put(mContext,
                                        "purchase_process_buy_flow_version", "v2");
                                if (mListener != null) {
                                    StatisticsHelper.report("AllToNewPayProcess", null);
                                }
                            } else {
                                SpHelper.put(mContext,
                                        "purchase_process_buy_flow_version", "v1");
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(e.getMessage(), null,null);
                            if (mListener != null) {
                                StatisticsHelper.report("AllToNewPayProcess", null);
                            }
                        }
                    }
                });
    }
}
