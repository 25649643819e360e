/*
 * Keeps an XRefreshView refreshing for at least minLoadTime milliseconds, then stops it with the
 * request's success or failure. Construction starts a background task that sleeps minLoadTime and
 * sets minTimeElapsed, while onSuccess and onError set requestFinished and requestSucceeded.
 * Whichever side finishes second stops the view. The callbacks stop it directly if the time has
 * passed; otherwise the task posts a message to handler. The handler stops the view on the thread
 * the observer was built on, since the no-argument Handler binds to that thread's Looper.
 */
package com.brivitor.sdk.basic.data.http.rxobserver.newserverapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.libcommon.ThreadHelper;

import java.util.List;

public abstract class RefreshListObserver<T> extends BaseListObserver<T> {

    /**
     * 最小停留时间，默认1000毫秒
     */
    public static long minLoadTime = 1000;
    private XRefreshView mXRefreshView;
    public int loadOver = 1;
    private boolean requestFinished = false;
    private boolean minTimeElapsed = false;
    private boolean requestSucceeded = false;


    public RefreshListObserver(String mInterfaceName, XRefreshView refreshView) {
        super(mInterfaceName);
        bindRefreshView(refreshView);
    }

    public RefreshListObserver(String mInterfaceName, XRefreshView refreshView, Class<T> type) {
        super(mInterfaceName, type);
        bindRefreshView(refreshView);
    }

    private void bindRefreshView(XRefreshView mXRefreshView) {
        // Without a view no delay task starts and the callbacks only set flags.
        if (mXRefreshView != null) {
            this.mXRefreshView = mXRefreshView;

            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    // With 1000 ms and a request done at 300 ms, onSuccess leaves the view
                    // spinning and this task stops it at 1000 ms; a request done at 1500 ms finds
                    // minTimeElapsed already set and stops the view itself.
                    SystemClock.sleep(minLoadTime);
                    minTimeElapsed = true;
                    if (requestFinished) {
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

    /**
     * The request ended with its list: a subclass that overrides this calls super.onSuccess so
     * the refresh stops, at once if the minimum time has passed, otherwise from the delay task.
     */
    @Override
    public void onSuccess(List<T> list) {
        requestFinished = true;
        if (mXRefreshView != null) {
            requestSucceeded = true;
            // 100 ms here against 700 ms on failure, set before either stop call.
            mXRefreshView.setPinnedTime(100);
            if (minTimeElapsed) {
                mXRefreshView.stopRefresh();
            }
        }
    }

    /**
     * The request failed (an error code or a failed call); overrides call super.onError as well.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        requestFinished = true;
        requestSucceeded = false;
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (minTimeElapsed) {
                mXRefreshView.stopRefresh(false);
            }
        }
    }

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
}
