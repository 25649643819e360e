/*
 * Static helpers that choose a pay mode code and the os value sent with a gateway request.
 */
package com.baidu.bcpoem.basic.helper.pay;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.sys.ApkUtil;

import java.util.List;

/**
 * 支付辅助工具类 2
 */
public class PayUtils2 {
    //配置当前的支付SDK
    public final static String SDK = "SDK";

    /**
     * 优先使用缓存的上次成功支付方式，其次使用服务端列表标记的默认支付方式，均无则默认返回支付宝支付
     */
    public static String chooseServerOrCachedPayModeCode(Context context,List<PayMode> payModes) {
        // Returns null if either argument is null. Otherwise it uses the cached last successful
        // code, then the first mode marked "SELECED", then "ALIPAY". Example: with no cache and a
        // list where only Y is "SELECED", Y's code is returned.
        if(context == null || payModes == null) return null;
        String cachedPayModeCode = (String) CCSPUtil.get(context,"last_successful_pay_mode_code","");
        String serverDefaultPayModeCode = getServerDefaultPayModeCode(payModes);
        String result = cachedPayModeCode;
        if (TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(serverDefaultPayModeCode)) {
                result = serverDefaultPayModeCode;
            } else {
                result = "ALIPAY";
            }
        }
        return result;
    }

    private static String getServerDefaultPayModeCode(List<PayMode> payModes){
        for(PayMode m:payModes){
            if("SELECED".equals(m.getChooseStatus())){
                return m.getPayMode();
            }
        }
        return null;
    }

    /**
     * Every mode maps to SDK, except WECHAT_PAY when its client is not installed, which returns
     * the message text that PayUtils checks for. A null code throws NullPointerException in the
     * switch.
     */
    public static String getGateWayOs(String payModeCode) {
        switch (payModeCode) {
            case "WECHAT_PAY":
                if (!isWxInstall()) {
                    return "当前并未安装微信客户端";
                }
                return SDK;
            case "ALIPAY":
            default:
                return SDK;
        }
    }

    public static boolean isWxInstall() {
        // Asks ApkUtil whether that package is installed, using the application context held in
        // SingletonHolder.
        boolean installed = ApkUtil.isApkInstalled(SingletonHolder.application, "com.tencent.mm");
        return installed;
    }

}
