/*
 * An RxJava observer that turns an HttpResult<String> into one of three abstract callbacks. onNext
 * sends a carried throwable to onError, parses the body with fastjson, and chooses a branch by
 * resultCode and code. 3030, or any parse or read failure, goes to onFailure; both codes 0 goes to
 * onSuccessData; resultCode 0 with another code other than 200 or 404 goes to onFailure;
 * everything else goes to onOtherData. onError maps the exception type to a message, writes a log
 * file, calls onFailure with 202, and reports statistics for recognised types.
 */
package com.brivitor.sdk.basic.data.http.rxobserver;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.ErrorBean;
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

public abstract class BaseJSONObserver extends DisposableObserver<HttpResult<String>> {

    public HttpResult<String> mHttpResult;
    private String mInterfaceName;

    public BaseJSONObserver() {
        super();
    }

    public BaseJSONObserver(String interfaceName) {
        super();
        this.mInterfaceName = interfaceName;
    }

    @Override
    public void onNext(HttpResult<String> t) {
        // Stored first so onError and the exception reports can read requestRecord.
        this.mHttpResult = t;
        if (t.throwable != null) {
            onError(t.throwable);
            return;
        }
        String response = t.response;

        JSONObject jsonObject;
        try {
            jsonObject = JSONObject.parseObject(response);
        } catch (Exception e) {
            // The fallback JSON carries 3030, so a body that cannot be parsed ends in the
            // data-error failure branch.
            jsonObject = JSONObject.parseObject("{\"resultCode\":3030,\"resultInfo\":\"请求数据异常\"}\n");
            HttpErrorHelper.reportException(mInterfaceName, mHttpResult, e);
        }

        // Because the default is 3030, a null object or a failed read still leads to onFailure.
        // getIntValue gives 0 for a missing key, so {"resultCode":0} succeeds.
        int resultCode = 3030;
        int code = 0;
        try {
            resultCode = jsonObject.getIntValue("resultCode");
            code = jsonObject.getIntValue("code");
        } catch (Exception e) {
            LogUtil.print(e.getMessage());
            HttpErrorHelper.reportException(mInterfaceName, mHttpResult, e);
        }

        if (resultCode == 3030) {
            ErrorBean errorBean = new ErrorBean();
            errorBean.setResultCode(3030);
            errorBean.setErrorMsg("请求数据异常");
            onFailure(errorBean);
        } else if (resultCode == 0 && code == 0) {
            try {
                // Exceptions from subclass callbacks are only reported; they never reach onError.
                onSuccessData(jsonObject);
            } catch (Exception e) {
                HttpErrorHelper.reportException(mInterfaceName, mHttpResult, e);
            }
        } else if (resultCode == 0 && code != 200 && code != 404) {
            ErrorBean errorBean = new ErrorBean();
            errorBean.setResultCode(code);
            // A missing msg becomes the string "null".
            errorBean.setErrorMsg(String.valueOf(jsonObject.getString("msg")));
            onFailure(errorBean);
        } else {
            try {
                onOtherData(jsonObject);
            } catch (Exception e) {
                HttpErrorHelper.reportException(mInterfaceName, mHttpResult, e);
            }
        }
    }

    protected abstract void onSuccessData(JSONObject jsonObject);

    protected abstract void onFailure(ErrorBean errorBean);

    protected abstract void onOtherData(JSONObject jsonObject);

    @Override
    public void onError(Throwable t) {
        // A null argument returns at once with no log, report or callback; RxRefreshSubscribe
        // relies on this.
        if (t == null) {
            return;
        }
        String linkErrorMsg = "链接异常:" + t.toString();
        String defaultErrorMsg = linkErrorMsg;
        String errorMsg = null;
        // Order matters: subclasses are tested before their parents, SSLException and
        // SocketException near the end and IOException last. For example, a SocketTimeoutException
        // is also an IOException but gets the timeout message.
        if (t instanceof SocketTimeoutException) {
            defaultErrorMsg = "连接超时，请检查网络是否正常！";
        } else if (t instanceof ConnectException) {
            defaultErrorMsg = "网络连接异常，请重新点击或切换网络后重试！";
        } else if (t instanceof PortUnreachableException) {
            defaultErrorMsg = "连接失败:1003";
        } else if (t instanceof BindException) {
            defaultErrorMsg = "连接失败:1004";
        } else if (t instanceof NoRouteToHostException) {
            defaultErrorMsg = "连接失败:1005";
        } else if (t instanceof SSLProtocolException) {
            defaultErrorMsg = "连接失败:1006";
        } else if (t instanceof SSLHandshakeException) {
            defaultErrorMsg = "连接失败:1007";
        } else if (t instanceof SSLPeerUnverifiedException) {
            defaultErrorMsg = "连接失败:1009";
        } else if (t instanceof UnknownHostException) {
            defaultErrorMsg = "连接失败:1010";
        } else if (t instanceof UnknownServiceException) {
            defaultErrorMsg = "连接失败:1011";
        } else if (t instanceof UnknownFormatFlagsException) {
            defaultErrorMsg = "连接失败:1012";
        } else if (t instanceof HttpException) {

            defaultErrorMsg = "连接失败:" + t.getMessage();
        } else if (t instanceof SocketException) {
            defaultErrorMsg = "连接失败:1013";
        } else if (t instanceof SSLException) {
            defaultErrorMsg = "连接失败:1014";
        } else if (t instanceof IOException) {
            defaultErrorMsg = "连接失败:1015";
        }
        // The raw exception message goes only to the log file and statistics; onFailure receives
        // just defaultErrorMsg.
        errorMsg = defaultErrorMsg + t.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + errorMsg);
        ErrorBean bean = new ErrorBean();
        bean.setResultCode(202);//链接异常的resultCode=202
        bean.setErrorMsg(defaultErrorMsg);
        onFailure(bean);
        // Only types matched above change the message, so unrecognised throwables are logged but
        // not reported to statistics.
        if (!linkErrorMsg.equals(defaultErrorMsg)) {
            String url = "";
            if (mHttpResult != null && mHttpResult.requestRecord != null) {
                url = mHttpResult.requestRecord.url;
            }
            StatisticsHelper.reportNetworkError(t.getClass().getName(), errorMsg, url);
        }
    }

    @Override
    public void onComplete() {

    }
}
