/*
 * Base RxJava observer for calls whose result arrives as an HttpResult wrapping a raw JSON string.
 * onNext stores the result and sends a carried throwable to onError. Otherwise it parses the body
 * with fastjson and hands it to the subclass's handleResponse, and any exception from parsing or
 * from that handler also ends in onError. onError turns the throwable into a user-facing message,
 * logs it to a file and passes it to onErrorCode with NET_ERROR. For recognized network failures
 * it also sends a statistics report that uses the URL from the stored mHttpResult.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.RequestRecord;
import com.google.gson.Gson;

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

public abstract class AbstractObserver<T> extends DisposableObserver<HttpResult<String>> {
    public String mInterfaceName; //接口名称
    public Class<T> resultType;
    public Gson gson = new Gson();
    /**
     * Code that onError passes to onErrorCode for every transport or parse failure, kept apart
     * from the server's own result codes.
     */
    public static final int NET_ERROR = -1;
    public final int success = 0;
    /**
     * Server codes for token problems; the subclasses send these to onLoginOut instead of
     * onErrorCode.
     */
    public final int accessTokenFail = 11100001;
    public final int accessTokenInvalid = 11100016;
    public final int accessTokenExpire = 11100017;
    public final int accessTokenRefresh = 11100018;
    /**
     * Last result seen by onNext, read later by onError and by subclasses to attach the request
     * URL and response to reports; null until the first onNext.
     */
    public HttpResult<String> mHttpResult;


    public AbstractObserver(String interfaceName) {
        this.mInterfaceName = interfaceName;
    }

    public AbstractObserver(String interfaceName, Class<T> resultType) {
        this.resultType = resultType;
        this.mInterfaceName = interfaceName;
        Rlog.d("json_analysis", "mInterfaceName:" + mInterfaceName);

    }

    @Override
    public void onNext(HttpResult<String> result) {
        mHttpResult = result;
        // A throwable carried inside the result means the request itself failed, so there is no
        // body to parse.
        if (result.getThrowable() != null) {
            this.onError(result.getThrowable());
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(result.getResponse());
            handleResponse(jsonObject);
        } catch (Exception e) {
            // Covers malformed JSON and any exception thrown by the subclass's handleResponse; the
            // error is shown first, then logged and reported with the raw result.
            onError(e);
            SystemPrintUtil.out(e.getMessage());
            JsonErrorReport.reportJsonError(mInterfaceName, result, e);
        }
    }

    protected abstract void handleResponse(JSONObject jsonObject) throws Exception;

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            return;
        }
        // Fallback message; comparing msg against it later tells whether the throwable matched one
        // of the known types.
        String defaultMsg = "链接异常:" + e.toString();
        String msg = defaultMsg;
        // Order matters because these types nest: ConnectException, PortUnreachableException,
        // BindException and NoRouteToHostException are SocketExceptions, the SSL types extend
        // SSLException, and all of them plus UnknownHostException are IOExceptions. The specific
        // checks must therefore come first; for example a ConnectException stops at the second
        // branch and never reaches the SocketException code 1013.
        if (e instanceof SocketTimeoutException) {
            msg = "连接超时，请检查网络是否正常！";
        } else if (e instanceof ConnectException) {
            msg = "网络连接异常，请重新点击或切换网络后重试！";
        } else if (e instanceof PortUnreachableException) {
            msg = "连接失败:1003";
        } else if (e instanceof BindException) {
            msg = "连接失败:1004";
        } else if (e instanceof NoRouteToHostException) {
            msg = "连接失败:1005";
        } else if (e instanceof SSLProtocolException) {
            msg = "连接失败:1006";
        } else if (e instanceof SSLHandshakeException) {
            msg = "连接失败:1007";
        } else if (e instanceof SSLPeerUnverifiedException) {
            msg = "连接失败:1009";
        } else if (e instanceof UnknownHostException) {
            msg = "连接失败:1010";
        } else if (e instanceof UnknownServiceException) {
            msg = "连接失败:1011";
        } else if (e instanceof UnknownFormatFlagsException) {
            msg = "连接失败:1012";
        } else if (e instanceof HttpException) {
            msg = "连接失败:" + e.getMessage();
        } else if (e instanceof SocketException) {
            msg = "连接失败:1013";
        } else if (e instanceof SSLException) {
            msg = "连接失败:1014";
        } else if (e instanceof IOException) {
            msg = "连接失败:1015";
        }
        String logMsg = msg + e.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + logMsg);
        // The base overload drops the code and forwards to onErrorCode(String), so subclasses that
        // implement only the abstract one still get every error.
        onErrorCode(NET_ERROR, msg);


        //已识别的网络异常上报
        if (!defaultMsg.equals(msg)) {
            // Only matched throwables are reported; the URL stays empty when no result or request
            // record was stored, as when onError is called before any onNext.
            String url = "";
            if (mHttpResult != null) {
                RequestRecord requestRecord = mHttpResult.getRequestRecord();
                if (requestRecord != null) {
                    url = requestRecord.getUrl();
                }
            }
            StatisticsHelper.statisticsNetReqError(e.getClass().getName(), logMsg, url);
        }
    }

    /**
     * Hook for subclasses that need the numeric code; ListObserver and ObjectObserver pass server
     * codes here, and onError passes NET_ERROR.
     */
    protected void onErrorCode(int code, String msg) {
        onErrorCode(msg);
    }

    protected abstract void onErrorCode(String msg);

    @Override
    public void onComplete() {

    }

    /**
     * Subclasses call this for the token codes; it is empty by default, so those responses reach
     * neither success nor error callbacks unless it is overridden.
     */
    protected void onLoginOut(String msg) {
    }

}
