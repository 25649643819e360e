/*
 * Consumes HttpResult<String> emissions from RxJava and sends each one either to subclass parsing
 * or to a shared transport-error path. onNext stores the result and passes any carried throwable
 * to onError. Otherwise it parses the response text with fastjson and hands it to
 * parseJsonResponse, falling back to parseRawResponse when that throws. onError turns the
 * throwable into a message, writes it to the crash log and passes it to showError. For recognised
 * exception types it also reports to statistics with the URL from the stored result.
 */
package com.brivitor.sdk.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.http.helper.HttpErrorHelper;
import com.brivitor.sdk.basic.global.CrashHandler;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.UnknownFormatFlagsException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import retrofit2.HttpException;

/***
 * des:T 为object/string的情况合并
 */
public abstract class AbstractObserver<T> extends DisposableObserver<HttpResult<String>> {

    public String mInterfaceName;
    public Gson gson = new Gson();
    //新增业务码
    //验证码接口验证失败or浏览器验证码失败
    public static final int VERFITY_CODE_IDENT_FAIL = 1102055;
    //验证码服务错误
    public static final int VERFITY_CODE_IDENT_ERROR = 1102056;
    /**
     * Holds the same value as START_VERFITY_CODE_IDENT, so a check against either constant matches
     * the same server code.
     */
    public static final int USER_NEDD_VERFUTY_CODE_TOAST = 1102057;
    public static final int VERFITY_CODE_IDENT_TIME_OUT = 1102054;
    public static final int START_VERFITY_CODE_IDENT = 1102057;

    /**
     * 当前账号新机第一次登录错误码
     */
    public static final int NEW_MACHINE_LOGIN_ERROR = 1102073;
    //差异化本地登录验证码
    public static final int DIFF_LOCAL_LOGIN_ERROR = 1102074;
    public static final int SMS_VERIFY_CODE_LOGIN_ERROR = 1102075;

    //广告恢复正常时间限制
    public static final int AD_VIDEO_RECEIVE_INTERVAL_TIME = 1103018;
    public static final int AD_VIDEO_RECEIVE_ABNORMAL_ACCOUNT = 1103027;

    /**
     * 由于价格变化，导致下单失败
     */
    public static final int PURCHASE_ERROR_PRICE_MISMATCH = 1104067;
    /**
     * 下单超时
     */
    public static final int PURCHASE_ERROR_EXPEND_TIME_UP = 1104086;

    public static final int ORDER_REFUND_ERROR_PAD_DIS = 1107035;

    public final int success = 0;
    public final int netError = -1; //网络异常，此处与服务器代码无关
    /**
     * Business codes for subclasses to compare against; this class itself reads only netError.
     */
    public final int accessTokenOut = 1100001;
    public final int maintain = 1100006;
    public final int upClient = 1142004;
    public final int imageCaptcha = 1102005;
    public final int registerPhoneUsed = 1101084;
    public final int loginUsernameError = 1101049;
    public final int loginOvertimeResetPassword = 1101069;
    public final int userValidcodeIsFail = 1102006;//图片验证输入错误
    public final int userImageIdentError = 1102007;//获取验证码错误
    public final int oldUpClient = 3;
    public final int oldMaintain = -8888;
    public final int oldAccessTokenOut = -9999;
    public final int oldImageCaptcha = 2;

    /**
     * Set only by the two-argument constructor; stays null when the one-argument constructor is
     * used.
     */
    public Class<T> resultType;
    /**
     * Kept so onError can read the request URL; null until the first onNext.
     */
    public HttpResult<String> mHttpResult;

    public AbstractObserver(String mInterfaceName) {
        this.mInterfaceName = mInterfaceName;
    }

    public AbstractObserver(String mInterfaceName, Class<T> type) {
        this.resultType = type;
        this.mInterfaceName = mInterfaceName;
        com.brivitor.sdk.libcommon.commonutil.LogUtil.d("json_analysis", "mInterfaceName:" + this.mInterfaceName);
    }

    /***
     * func 解析json结构的接口响应
     * @param object
     * @throws Exception
     */
    protected abstract void parseJsonResponse(JSONObject object) throws Exception;

    // json解析失败时的后备解析
    protected abstract void parseRawResponse(JSONObject object) throws Exception;

    @Override
    public void onNext(HttpResult<String> httpResult) {
        this.mHttpResult = httpResult;
        // A throwable means the call itself failed, so no response text is parsed and the error
        // path takes over.
        if (httpResult.throwable != null) {
            // 链路异常
            onError(httpResult.throwable);
            return;
        }
        // Declared outside the try so the fallback parser can still see it; it stays null when
        // parseObject itself throws.
        JSONObject object = null;
        try {
            object = JSONObject.parseObject(httpResult.response);
            parseJsonResponse(object);
        } catch (Exception e) {
            // Any exception from parsing or from parseJsonResponse lands here, so the fallback
            // gets a possibly null object and must handle that.
            try {//解析非json结构数据
                parseRawResponse(object);
            } catch (Exception npe) {
                // The fallback's exception, not the first one, drives onError, while the first
                // one's message goes to the log.
                onError(npe);
                LogUtil.log(e.getMessage());

                HttpErrorHelper.reportParseError(mInterfaceName, httpResult, npe);
            }
        }
    }

    protected void onMessage(String e) {
        //todo sdk内不需要实现
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) return;
        // Default text for any throwable not matched below; the same string is rebuilt later to
        // decide whether to report.
        String errorMessage = "链接异常:" + e.toString();
        // Subclasses are tested before their parents (the SSL and socket types before
        // SocketException, SSLException and IOException), so moving a broad check up would hide
        // the specific labels; an UnknownHostException gets 1010, not the IOException label.
        if (e instanceof SocketTimeoutException) {//请求超时
            errorMessage = "连接超时，请检查网络是否正常！";
        } else if (e instanceof ConnectException) {//网络连接异常
            errorMessage = "网络连接异常，请重新点击或切换网络后重试！";
        } else if (e instanceof PortUnreachableException) {
            errorMessage = "连接失败:1003";
        } else if (e instanceof BindException) {
            errorMessage = "连接失败:1004";
        } else if (e instanceof NoRouteToHostException) {
            errorMessage = "连接失败:1005";
        } else if (e instanceof SSLProtocolException) {
            errorMessage = "连接失败:1006";
        } else if (e instanceof SSLHandshakeException) {
            errorMessage = "连接失败:1007";
        } else if (e instanceof SSLPeerUnverifiedException) {
            errorMessage = "连接失败:1009";
        } else if (e instanceof UnknownHostException) {
            errorMessage = "连接失败:1010";
        } else if (e instanceof UnknownServiceException) {
            errorMessage = "连接失败:1011";
        } else if (e instanceof UnknownFormatFlagsException) {
            errorMessage = "连接失败:1012";
        } else if (e instanceof HttpException) {
            errorMessage = "连接失败:" + e.getMessage();
        } else if (e instanceof SocketException) {
            errorMessage = "连接失败:1013";
        } else if (e instanceof SSLException) {
            errorMessage = "连接失败:1014";
        } else if (e instanceof IOException) {
            errorMessage = "连接失败:1015";
        }
        // The raw message is appended with no separator, so label 连接失败:1010 with message "x" gives
        // 连接失败:1010x; only the crash log and statistics get this longer form.
        String fullMessage = errorMessage + e.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + fullMessage);


        // Every transport failure is shown with netError (-1) as its code, whatever the exception
        // type.
        showError(netError, errorMessage);

        //链接异常上报
        if (!("链接异常:" + e.toString()).equals(errorMessage)) {
            // Runs only when a listed type replaced the default text; the URL stays empty if no
            // result or request record was stored, as when onError runs before any onNext.
            String url = "";
            if (mHttpResult != null && mHttpResult.requestRecord != null) {
                url = mHttpResult.requestRecord.url;
            }
            StatisticsHelper.reportNetworkError(e.getClass().getName(),
                    fullMessage, url);
        }
    }

    @Override
    public void onComplete() {
        //todo sdk内不需要实现
    }

    /**
     * Default ignores the code and only shows the text; override it to react to specific business
     * codes.
     */
    protected void showError(int businessErrorCode, String errorMessage) {
        showErrorMessage(errorMessage);
    }

    protected abstract void showErrorMessage(String errorMessage);

}
