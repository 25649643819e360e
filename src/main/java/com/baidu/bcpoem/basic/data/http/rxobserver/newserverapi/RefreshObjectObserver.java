/*
 * Keeps a pull-to-refresh view's refresh animation running for at least minLoadTime milliseconds,
 * then ends it as a success or a failure depending on how the request turned out. Construction,
 * through init, starts a pool task that sleeps for minLoadTime and then sets mSleepOver. onSuccess
 * and onErrorCode route to success or fail, which set mLoadOver and mLoadSuccess. Whichever side
 * finishes second ends the refresh: success or fail stop it directly when the sleep is already
 * over, otherwise the task posts a message and the handler stops it. The three flags are written
 * both by the pool thread and by the request callbacks.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public abstract class RefreshObjectObserver<T> extends ObjectObserver<T> {

    /**
     * The timer task posts this code, but the handler matches the literal 1, so the two values
     * must stay equal.
     */
    public int LOAD_OVER = 1;
    /**
     * Static, so changing it affects every observer whose timer starts afterwards.
     */
    public static long minLoadTime = 1000;//刷新时间至少持续毫秒数
    private XRefreshView mXRefreshView;
    private boolean mLoadOver = false;
    private boolean mSleepOver = false;
    private boolean mLoadSuccess = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the observer, so
     * the delayed stopRefresh runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mLoadSuccess is read when the message is delivered: true calls stopRefresh(), false
            // calls stopRefresh(false).
            if (msg.what == 1) {
                if (mLoadSuccess) {
                    mXRefreshView.stopRefresh();
                } else {
                    mXRefreshView.stopRefresh(false);
                }
            }
        }
    };

    public RefreshObjectObserver(String requestTag, XRefreshView mXRefreshView) {
        super(requestTag);
        init(mXRefreshView);
    }

    public RefreshObjectObserver(String requestTag, XRefreshView mXRefreshView, Class<T> clazz) {
        super(requestTag, clazz);
        init(mXRefreshView);
    }

    /**
     * With a null view, nothing is stored and no timer starts, so success and fail only update the
     * flags.
     */
    private void init(XRefreshView mXRefreshView) {
        if (mXRefreshView != null) {
            this.mXRefreshView = mXRefreshView;
            //开启结束刷新控制线程
            RFThreadPool.runInPool(new Runnable() {
                public void run() {
                    // Example with minLoadTime 1000: a response at 300 ms sets mLoadOver but sees
                    // mSleepOver false, so the refresh stays; at 1000 ms this task finds mLoadOver
                    // true and posts the message. A response at 1500 ms finds mSleepOver true and
                    // stops the refresh itself.
                    SystemClock.sleep(minLoadTime);
                    mSleepOver = true;
                    if (mLoadOver) {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = LOAD_OVER;
                            // Only the what code is sent; the obtained Message is used just to
                            // hold that value.
                            handler.sendEmptyMessage(msg.what);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onSuccess(T t) {
        Rlog.d("RefreshObserver", "RefreshObjectObserver onSuccess");
        success();
    }

    @Override
    protected void onErrorCode(String code) {
        Rlog.d("RefreshObserver", "RefreshObjectObserver onErrorCode");
        fail();
    }

    /**
     * Sets a 100 ms pinned time and stops the refresh at once only if the minimum time has passed;
     * otherwise the timer task stops it later.
     */
    public void success() {
        //加载数据完成
        mLoadOver = true;
        if (mXRefreshView != null) {
            mLoadSuccess = true;
            mXRefreshView.setPinnedTime(100);
            //加载时间超过最短时间， 直接结束刷新
            if (mSleepOver) {
                Rlog.d("RefreshObserver", "RefreshObjectObserver stopRefresh true");
                mXRefreshView.stopRefresh();
            }
        }
    }

    /**
     * mLoadSuccess is cleared even when there is no view; a 700 ms pinned time is set before the
     * refresh is stopped with false.
     */
    public void fail() {
        mLoadOver = true;
        mLoadSuccess = false;
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (mSleepOver) {
                Rlog.d("RefreshObserver", "RefreshObjectObserver stopRefresh false");
                mXRefreshView.stopRefresh(false);
            }
        }
    }
}
