/*
 * Base observer for the same HttpResult<String> flow as AbstractObserver. onNext keeps the result
 * and forwards a carried throwable to onError. Otherwise it parses the body with fastjson and
 * calls the subclass's handleResponse, catching any exception into onError and a JSON error
 * report. Its onError maps fewer exception types to messages, saves a file log and calls
 * onErrorCode with the message only, with no statistics report and no numeric code. onLoginOut is
 * abstract here, so every subclass must decide how to handle the token and maintenance codes.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.UnknownFormatFlagsException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import retrofit2.HttpException;

public abstract class MixObserver<T, O> extends DisposableObserver<HttpResult<String>> {
    public String mInterfaceName; //接口名称
    public Class<T> resultType;
    public Class<O> oldResultType;
    public Gson gson = new Gson();
    public final int success = 0;//接口结果成功
    /**
     * Token and maintenance codes that OAndLObserver routes to onLoginOut; they differ from the
     * codes AbstractObserver defines.
     */
    public final int accessTokenOut = 1100001; //token过期
    public final int maintain = 1100006; //维护
    public final int oldMaintain = -8888; //维护
    public final int oldAccessTokenOut = -9999; //token过期
    /**
     * Last result given to onNext, used by subclasses when reporting parse errors.
     */
    public HttpResult<String> mHttpResult;


    public MixObserver(String interfaceName) {
        this.mInterfaceName = interfaceName;
    }

    public MixObserver(String interfaceName, Class<T> resultType, Class<O> oldResultType) {
        this.resultType = resultType;
        this.oldResultType = oldResultType;
        this.mInterfaceName = interfaceName;
    }


    @Override
    public void onNext(HttpResult<String> result) {
        mHttpResult = result;
        // A failed request carries its throwable instead of a body.
        if (result.getThrowable() != null) {
            this.onError(result.getThrowable());
            return;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(result.getResponse());
            handleResponse(jsonObject);
        } catch (Exception e) {
            // Catches malformed JSON and anything thrown by handleResponse or the success
            // callbacks it invokes. The error is shown first, then logged and reported with the
            // raw result.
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
        // Fallback for any throwable not matched below, including a plain SocketException, an
        // SSLException and other IOExceptions, which AbstractObserver maps to numbered messages.
        String msg = "链接异常:" + e.toString();
        // Subclass checks come before broader ones: a ConnectException is also an IOException but
        // stops at its own branch. HttpException messages are shown as they are.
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
        }

        // The log entry joins the shown message with the throwable's own message, prefixed with
        // the interface name.
        String logMsg = msg + e.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + logMsg);
        onErrorCode(msg);
    }

    protected abstract void onErrorCode(String msg);

    @Override
    public void onComplete() {

    }


    protected abstract void onLoginOut(String msg);

}
