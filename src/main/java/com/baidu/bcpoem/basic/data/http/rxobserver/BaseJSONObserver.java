/*
 * RxJava observer that parses each HttpResult string with fastjson and routes it to one of three
 * abstract callbacks, chosen from its resultCode and code fields. Throwables carried inside a
 * result, and stream errors, go to onError. onError maps the exception type to a message, writes a
 * file log, reports statistics and then calls onFail with code 202. Exceptions thrown inside
 * onSuccess and onErrorCode are only reported, never turned into onFail. mHttpResult keeps the
 * latest result so onError can attach its request URL.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.data.http.helper.JsonErrorReport;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.response.RequestRecord;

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

/**
 * 对所有的json请求做统一的封装，形成接口观察者。转化为json对象，回传json
 */
public abstract class BaseJSONObserver extends DisposableObserver<HttpResult<String>> {
    /**
     * 转换json异常返回错误码
     */
    private static final int CODE_ERROR = 3030;
    /**
     * Fallback JSON whose resultCode equals CODE_ERROR, so an unparsable body ends in onFail with
     * the same message.
     */
    private static final String ERROR_JSON_STRING = "{\"resultCode\":3030,\"resultInfo\":\"请求数据异常\"}\n";
    /**
     * Set first in onNext, so onError can read the request record even when the error arrives
     * inside the result.
     */
    public HttpResult<String> mHttpResult;
    private String mInterfaceName;

    public BaseJSONObserver() {
    }

    /**
     * 传递接口的名称，用于数据结构解析异常的时候进行日志统计
     *
     * @param interfaceName 接口名称
     */
    public BaseJSONObserver(String interfaceName) {
        mInterfaceName = interfaceName;
    }

    @Override
    public void onNext(HttpResult<String> stringHttpResult) {
        mHttpResult = stringHttpResult;
        // A transport failure arrives as a throwable inside the result rather than as an Rx error.
        // It is handed to onError and no parsing is tried.
        if (stringHttpResult.getThrowable() != null) {
            onError(stringHttpResult.getThrowable());
            return;
        }
        final String resultString = stringHttpResult.getResponse();
        JSONObject resultJson;
        try {
            // A body that is not a JSON object throws here and is replaced by the fallback, after
            // the error is reported under the interface name.
            resultJson = JSONObject.parseObject(resultString);
        } catch (Exception e) {
            resultJson = JSONObject.parseObject(ERROR_JSON_STRING);
            JsonErrorReport.reportJsonError(mInterfaceName, stringHttpResult, e);
        }
        // Stays CODE_ERROR if reading the fields throws, so that case also ends in onFail.
        int resultCode = CODE_ERROR;
        //http协议返回码
        int httpResultCode = 0;
        try {
            // fastjson's getIntValue yields 0 for a missing key, so a body without resultCode or
            // without code counts as 0 for that field.
            resultCode = resultJson.getIntValue("resultCode");
            httpResultCode = resultJson.getIntValue("code");

        } catch (Exception ex) {
            SystemPrintUtil.out(ex.getMessage());
            JsonErrorReport.reportJsonError(mInterfaceName, stringHttpResult, ex);
        }
        //请求数据异常
        if (resultCode == CODE_ERROR) {
            ErrorBean error = new ErrorBean();
            error.setResultCode(resultCode);
            error.setErrorMsg("请求数据异常");
            onFail(error);
            return;
        }

        //服务器自定义约束resultCode==0, 服务器用http协议code==0
        if (resultCode == 0 && httpResultCode == 0) {
            try {
                onSuccess(resultJson);
            } catch (Exception e) {
                //对于onSuccess成功返回，后续操作报错只做上报，不进入onFail错误回调，避免发生不必要的错误交互情况
                JsonErrorReport.reportJsonError(mInterfaceName, stringHttpResult, e);
            }
            //resultCode值为" "空字符串，httpResultCode值为200、404等值
        } else if((resultCode==0 && httpResultCode != 200 && httpResultCode != 404)){
            ErrorBean error = new ErrorBean();
            error.setResultCode(httpResultCode);
            // Appending "" turns a missing msg into the text "null" instead of passing a null
            // message.
            error.setErrorMsg(resultJson.getString("msg") + "");
            onFail(error);
        } else {
            try {
                onErrorCode(resultJson);
            } catch (Exception e) {
                JsonErrorReport.reportJsonError(mInterfaceName, stringHttpResult, e);
            }
        }

    }


    /**
     * 成功的result
     */
    protected abstract void onSuccess(final JSONObject resultJson);

    /**
     * 错误码的处理
     */
    protected abstract void onErrorCode(final JSONObject resultJson);

    /**
     * 错误速查
     */
    protected abstract void onFail(ErrorBean errorBean);


    @Override
    public void onError(Throwable e) {
        // A null throwable returns at once, with no log and no onFail. RxRefreshSubscribe relies
        // on this when it passes null.
        if (e == null) {
            return;
        }
        String defaultInfo = "链接异常:" + e.toString();
        String errorInfo = "";
        // Subclasses are tested before their parents, for example SSLHandshakeException before
        // SSLException and SocketException before IOException. Otherwise the specific codes would
        // never be chosen.
        if (e instanceof SocketTimeoutException) {//判断超时异常
            errorInfo = "连接超时，请检查网络是否正常！";
        } else if (e instanceof ConnectException) {//判断连接异常，我这里主要是针对未连接网络
            errorInfo = "网络连接异常，请重新点击或切换网络后重试！";
        } else if (e instanceof PortUnreachableException) {
            errorInfo = "连接失败:1003";
        } else if (e instanceof BindException) {
            errorInfo = "连接失败:1004";
        } else if (e instanceof NoRouteToHostException) {
            errorInfo = "连接失败:1005";
        } else if (e instanceof SSLProtocolException) {
            errorInfo = "连接失败:1006";
        } else if (e instanceof SSLHandshakeException) {
            errorInfo = "连接失败:1007";
        } else if (e instanceof SSLPeerUnverifiedException) {
            errorInfo = "连接失败:1009";
        } else if (e instanceof UnknownHostException) {
            errorInfo = "连接失败:1010";
        } else if (e instanceof UnknownServiceException) {
            errorInfo = "连接失败:1011";
        } else if (e instanceof UnknownFormatFlagsException) {
            errorInfo = "连接失败:1012";
        } else if (e instanceof HttpException) {
            errorInfo = "连接失败:" + e.getMessage();
        } else if (e instanceof SocketException) {
            errorInfo = "连接失败:1013";
        } else if (e instanceof SSLException) {
            errorInfo = "连接失败:1014";
        } else if (e instanceof IOException) {
            errorInfo = "连接失败:1015";
        } else {
            errorInfo = defaultInfo;
        }
        // The raw exception message is appended after the chosen text, so the file log and
        // statistics keep both.
        String logInfo = errorInfo + e.getMessage();
        CrashHandler.getInstance().saveLogInfo2File("login", mInterfaceName + logInfo);
        ErrorBean error = new ErrorBean();
        error.setResultCode(202);
        error.setErrorMsg(errorInfo);
        onFail(error);
        // Only mapped exception types are sent to statistics. Anything that fell to the default
        // text is logged and passed to onFail but not reported.
        if (!defaultInfo.equals(errorInfo)) {
            String urlStr = "";
            if (mHttpResult != null) {
                RequestRecord requestRecord = mHttpResult.getRequestRecord();
                if (requestRecord != null) {
                    urlStr = requestRecord.getUrl();
                }
            }
            StatisticsHelper.statisticsNetReqError(e.getClass().getName(), logInfo, urlStr);
        }
    }

    @Override
    public void onComplete() {
    }
}
