/*
 * Extends BaseJSONObserver so an XRefreshView spinner stays up for at least minLoadTime ms. When a
 * view is given, the constructor starts a background sleep; when it ends, it sets minTimeElapsed
 * and, if loading is already done, posts message 1 so the handler stops the refresh. onSuccess,
 * onErrorCode and onFail set loadFinished and stop the view at once if the minimum time has
 * passed. Whichever side finishes second closes the view.
 */
package com.brivitor.sdk.basic.data.http.rxobserver;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.libcommon.ThreadHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 请求结束后延迟关闭XRefreshView，至少显示minLoadTime毫秒
 */

public abstract class RxRefreshSubscribe extends BaseJSONObserver {

    private XRefreshView mXRefreshView;
    //加载完成之后View到底做怎样的动画消除
    private String resultKey;
    /**
     * Must stay equal to the 1 tested in handleMessage, or the delayed stop is never carried out.
     */
    public int loadOver = 1;
    private boolean loadFinished = false;//加载已经完成
    private boolean minTimeElapsed = false;//最短加载时长已过
    /**
     * Static, so a change affects every subscriber; it is read when each background task starts
     * sleeping.
     */
    public static long minLoadTime = 1000;//单位ms，延迟关闭加载View时间，可以静态修改该值
    private boolean requestSucceeded = false; //网络请求结果是否成功 true 成功 false 失败
    private String mInterfaceName;

    public RxRefreshSubscribe(XRefreshView pullToRefreshLayout, String key) {
        super();
        bindRefreshView(pullToRefreshLayout, key);
    }

    /**
     * This constructor fixes the key to "resultCode", so onSuccess counts as success.
     */
    public RxRefreshSubscribe(String interfaceName, XRefreshView xRefreshView) {
        super(interfaceName);
        this.mInterfaceName = interfaceName;
        bindRefreshView(xRefreshView, "resultCode");
    }

    private void bindRefreshView(XRefreshView pullToRefreshLayout, String key) {
        this.resultKey = key;
        if (pullToRefreshLayout != null) {
            this.mXRefreshView = pullToRefreshLayout;
            //延迟关闭加载view，需要开线程，不然会卡顿
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(minLoadTime);
                    minTimeElapsed = true;
                    if (loadFinished && handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = loadOver;
                        handler.sendEmptyMessage(msg.what);
                    }
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the subscriber, so
     * construction needs a Looper thread, and stopRefresh runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (requestSucceeded) {
                    mXRefreshView.stopRefresh();
                } else {
                    mXRefreshView.stopRefresh(false);
                }
            }
        }
    };

    public void onSuccess() {
        loadFinished = true;
        if (mXRefreshView != null) {
            // With the "resultCode" key, success pins the view for 100 ms. Any other key reverses
            // the meaning: for key "x", onSuccess sets requestSucceeded false and pins 700 ms.
            if ("resultCode".equals(resultKey)) {
                requestSucceeded = true;
                mXRefreshView.setPinnedTime(100);
            } else {
                requestSucceeded = false;
                mXRefreshView.setPinnedTime(700);
            }
            // If the background sleep has already ended, the view is stopped here on the caller's
            // thread instead of through the handler.
            if (minTimeElapsed) {
                mXRefreshView.stopRefresh();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // Passing null makes the base method return at once, so it writes no log file and reports
        // no statistics; the base onFailure is replaced by the call below.
        super.onError(null);
        onFail();
        String errorText = "链接异常";
        // Example: a SocketTimeoutException gives onFailure resultCode 202 with "连接超时".
        if (t instanceof SocketTimeoutException) {
            errorText = "连接超时";
        } else if (t instanceof ConnectException) {
            errorText = "连接失败";
        }

        ErrorBean bean = new ErrorBean();
        bean.setResultCode(202);//链接异常的resultCode=202
        bean.setErrorMsg(errorText);
        onFailure(bean);
    }

    public void onErrorCode() {
        loadFinished = true;
        if (mXRefreshView != null) {
            if ("resultCode".equals(resultKey)) {
                requestSucceeded = false;
                mXRefreshView.setPinnedTime(700);
            } else {
                requestSucceeded = true;
                mXRefreshView.setPinnedTime(100);
            }
            if (minTimeElapsed) {
                mXRefreshView.stopRefresh(false);
            }
        }
    }

    /**
     * A transport failure always counts as unsuccessful, whatever the resultKey.
     */
    public void onFail() {
        loadFinished = true;
        requestSucceeded = false;
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (minTimeElapsed) {
                mXRefreshView.stopRefresh(false);
            }
        }
    }
}
