/*
 * Observes HttpResult<String> emissions like AbstractObserver but does much less. onNext stores
 * the result and sends a carried throwable to onError; otherwise it only checks that the response
 * text parses as JSON, printing the stack trace if not and discarding the parsed value. onError
 * maps the throwable to a message and writes it to the crash log without showing or reporting
 * anything, and onComplete does nothing. The type parameters only fix the classes held in
 * resultType and oldResultType.
 */
package com.brivitor.sdk.basic.data.http.rxobserver.newserverapi;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brivitor.sdk.basic.global.CrashHandler;
import com.brivitor.sdk.libnetwork.response.HttpResult;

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

/***
 * des:T 为object/string的情况合并
 */
public abstract class MixObserver<T, O> extends DisposableObserver<HttpResult<String>> {

    public String mInterfaceName;
    public Gson gson = new Gson();


    public final int success = 0;
    public final int accessTokenOut = 1100001;
    public final int maintain = 1100006;
    public final int upClient = 1142004;
    public final int imageCaptcha = 1102005;
    /**
     * Differs from AbstractObserver's oldUpClient, which is 3.
     */
    public final int oldUpClient = -7777;
    public final int oldMaintain = -8888;
    public final int oldAccessTokenOut = -9999;
    public final int oldImageCaptcha = 2;
    /**
     * Both class fields stay null when the one-argument constructor is used.
     */
    public Class<T> resultType;
    public Class<O> oldResultType;
    public HttpResult<String> mHttpResult;

    /***
     * 双反序列列
     * @param mInterfaceName
     * @param type
     * @param oldType
     */
    public MixObserver(String mInterfaceName, Class<T> type, Class<O> oldType) {
        this.resultType = type;
        this.oldResultType = oldType;
        this.mInterfaceName = mInterfaceName;
    }

    /***
     *  单序列化
     * @param mInterfaceName
     */
    public MixObserver(String mInterfaceName) {
        this.mInterfaceName = mInterfaceName;
    }

    @Override
    public void onNext(HttpResult<String> httpResult) {
        this.mHttpResult = httpResult;
        if (httpResult.throwable != null) {
            // 链路异常
            onError(httpResult.throwable);
            return;
        }
        try {
            // The parsed object is not kept or passed on, so no parse result reaches a subclass
            // from here.
            JSONObject.parseObject(httpResult.response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) return;
        String errorMessage = "链接异常:" + e.toString();
        // Only these types are matched: a SocketException, SSLException or plain IOException
        // outside the list keeps the default text, unlike in AbstractObserver.
        if (e instanceof SocketTimeoutException) {
            errorMessage = "连接超时，请检查网络是否正常！";
        } else if (e instanceof ConnectException) {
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
        }
        // Reuses the same variable and appends with no separator, so the logged text is the label,
        // such as 连接失败:1010, directly followed by the exception's message.
        errorMessage += e.getMessage();
        // Written under the same "login" tag as AbstractObserver, prefixed by the interface name.
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + errorMessage);
    }

    @Override
    public void onComplete() {

    }

}
