/*
 * Drives an XRefreshView pull-to-refresh header from a request's outcome while keeping the header
 * shown for at least minLoadTime milliseconds. The constructor starts a pool task that sleeps for
 * that time and then sets mSleepOver. Each outcome callback sets mLoadOver and mLoadSuccess and
 * stops the view directly if the sleep has already ended. Otherwise the pool task, once it wakes,
 * posts message loadOver to the handler, which stops the view according to mLoadSuccess.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class RxRefreshSubscribe extends BaseJSONObserver {
    /**
     * Static, so changing it affects every instance created afterwards.
     */
    public static long minLoadTime = 1000;
    /**
     * Message code sent by the delay task; it must equal the 1 tested in handleMessage.
     */
    public int loadOver = 1;
    /**
     * Selects success styling: onSuccess treats only "code" as success, and onErrorCode treats
     * anything except "resultCode" as success.
     */
    private String mResultName;
    private XRefreshView mXRefreshView;
    /**
     * 请求是否完成
     */
    private boolean mLoadOver = false;
    /**
     * 最小等待时间是否完成
     */
    private boolean mSleepOver = false;

    /**
     * 加载成功失败标志
     */
    private boolean mLoadSuccess = false;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //加载完数据设置为不刷新状态，将下拉头和上拉脚隐藏
            if (msg.what == 1) {
                // Deferred stop; it reads the mLoadSuccess value left by whichever outcome
                // callback ran before the delay ended.
                if (mLoadSuccess) {
                    mXRefreshView.stopRefresh();
                } else {
                    mXRefreshView.stopRefresh(false);
                }
            }
        }

    };
    private String mInterfaceName;

    /**
     * 设置mXRefreshView刷新成功失败状态方式
     *
     * @param reXRefreshView mXRefreshView
     * @param resultName     接口返回成功判断
     */
    public RxRefreshSubscribe(XRefreshView reXRefreshView, String resultName) {
        init(reXRefreshView, resultName);
    }

    /**
     * resultName 为code,就为GET,或者为其它也行,根据接口返回参数决定,这里只支持code
     *
     * @param interfaceName   接口名称
     * @param reXRefreshView mXRefreshView
     */
    public RxRefreshSubscribe(String interfaceName, XRefreshView reXRefreshView) {
        // Passes the name to the base so parse errors are reported with it; the other constructor
        // leaves the base name null.
        super(interfaceName);
        mInterfaceName = interfaceName;
        init(reXRefreshView, "code");
    }

    private void init(XRefreshView reXRefreshView, String resultName) {
        mResultName = resultName;
        // With a null view no delay task starts and every view call below is skipped.
        if (reXRefreshView != null) {
            mXRefreshView = reXRefreshView;
            RFThreadPool.runInPool(new Runnable() {
                @Override
                public void run() {
                    // Sleeps on a pool thread so the caller's thread is not blocked for the
                    // minimum display time.
                    SystemClock.sleep(minLoadTime);
                    mSleepOver = true;
                    if (mLoadOver) {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = loadOver;
                            handler.sendEmptyMessage(msg.what);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onSuccess(JSONObject resultJson) {
        onSuccess();
    }

    public void onSuccess() {
        mLoadOver = true;
        if (mXRefreshView != null) {
            // With "code" the success pinned time is 100; any other name gets 700 and is flagged
            // as failure.
            if ("code".equals(mResultName)) {
                mLoadSuccess = true;
                mXRefreshView.setPinnedTime(100);
            } else {
                mLoadSuccess = false;
                mXRefreshView.setPinnedTime(700);
            }
            if (mSleepOver) {
                mXRefreshView.stopRefresh();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Passing null makes the base onError return at once. The base's message mapping, file log
        // and statistics are skipped, and only the shorter mapping below is used.
        super.onError(null);
        // Puts the view into its failed state before the subclass's onFail(ErrorBean) runs.
        onFail();
        String errorInfo;
        //判断超时异常
        if (e instanceof SocketTimeoutException) {
            errorInfo = "连接超时";
        } else if (e instanceof ConnectException) {
            errorInfo = "连接失败";
        } else {
            errorInfo = "链接异常";
        }
        ErrorBean error = new ErrorBean();
        error.setResultCode(202);
        error.setErrorMsg(errorInfo);
        onFail(error);
    }

    @Override
    protected void onErrorCode(JSONObject errorResultJson) {
        if (errorResultJson == null) {
            return;
        }
        int resultCode = errorResultJson.getIntValue("code");
        // The base sends bodies with code 200 to onErrorCode, so they are treated as success here.
        if (resultCode == 200) {
            onSuccess();
        } else {
            onErrorCode();
        }
    }

    public void onErrorCode() {
        // The mLoadSuccess set here is what the handler uses if the delay is still running.
        mLoadOver = true;
        if (mXRefreshView != null) {
            if ("resultCode".equals(mResultName)) {
                mLoadSuccess = false;
                mXRefreshView.setPinnedTime(700);
            } else {
                mLoadSuccess = true;
                mXRefreshView.setPinnedTime(100);
            }
            if (mSleepOver) {
                mXRefreshView.stopRefresh(false);
            }
        }


    }

    public void onFail() {
        mLoadOver = true;
        mLoadSuccess = false;
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (mSleepOver) {
                mXRefreshView.stopRefresh(false);
            }
        }

    }
}
