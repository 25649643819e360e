/*
 * List observer tied to an XRefreshView that keeps the refresh indicator up for at least
 * minLoadTime milliseconds. A pooled thread sleeps that long and then sets mSleepOver, while
 * success or fail set mLoadOver and record the outcome. Whichever of the two finishes second stops
 * the refresh, either directly or through a handler message. Every error path, including onError,
 * ends in fail through onErrorCode.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

public abstract class RefreshListObserver<T> extends ListObserver<T> {

    private XRefreshView mXRefreshView;
    /**
     * Static, so changing it affects every instance created afterwards.
     */
    public static long minLoadTime = 1000;

    /**
     * 刷新控件需要一个最短的刷新时间，所以单独处理数据刷新完成时间
     */
    public int loadOver = 1;
    /**
     * mLoadOver is set once the response is handled and mSleepOver once the minimum time has
     * passed; mLoadSuccess decides which stopRefresh the handler calls.
     */
    private boolean mLoadOver = false;
    private boolean mSleepOver = false;
    private boolean mLoadSuccess = false;


    public RefreshListObserver(String interfaceName, XRefreshView xRefreshView) {
        super(interfaceName);
        init(xRefreshView);

    }

    public RefreshListObserver(String interfaceName, XRefreshView xRefreshView, Class<T> resultType) {
        super(interfaceName, resultType);
        init(xRefreshView);
    }

    /**
     * With a null view nothing is scheduled, and success or fail only set flags. The handler field
     * is already assigned here, because field initializers run before the constructor body calls
     * init.
     */
    private void init(XRefreshView xRefreshView) {
        if (xRefreshView != null) {
            mXRefreshView = xRefreshView;
            RFThreadPool.runInPool(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(minLoadTime);
                    mSleepOver = true;
                    if (mLoadOver) {
                        // If the load finished first, the stop is posted to the handler so that it
                        // runs on the handler's looper thread rather than in the pool.
                        Message message = handler.obtainMessage();
                        message.what = loadOver;
                        if (handler != null) {
                            handler.sendEmptyMessage(message.what);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onSuccess(List<T> data) {
        Rlog.d("RefreshObserver", "RefreshListObserver onSuccess");
        success();
    }

    @Override
    protected void onErrorCode(String msg) {
        Rlog.d("RefreshObjectObserver", "RefreshListObserver onErrorCode");
        fail();
    }

    private void success() {
        mLoadOver = true;
        Rlog.d("RefreshObserver", "RefreshListObserver onSuccess1");
        if (mXRefreshView != null) {
            mLoadSuccess = true;
            mXRefreshView.setPinnedTime(100);
            // If the minimum time has not passed yet, the sleeping thread stops the refresh when
            // it wakes.
            if (mSleepOver) {
                Rlog.d("RefreshObserver", "RefreshListObserver stopRefresh");
                mXRefreshView.stopRefresh();
            }
        }
    }

    private void fail() {
        mLoadOver = true;
        mLoadSuccess = false;
        Rlog.d("RefreshObserver", "RefreshListObserver onFail 1");
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (mSleepOver) {
                Rlog.d("RefreshObserver", "RefreshListObserver stopRefresh false");
                mXRefreshView.stopRefresh(false);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the observer; it checks the literal 1, which matches loadOver.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mLoadSuccess) {
                    mXRefreshView.stopRefresh();
                } else {
                    mXRefreshView.stopRefresh(false);
                }

            }


        }
    };

}
