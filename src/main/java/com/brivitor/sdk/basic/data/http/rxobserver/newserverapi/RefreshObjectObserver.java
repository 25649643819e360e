/*
 * Applies the same minimum-refresh-time logic as RefreshListObserver to an ApiObserver. Here the
 * request outcome arrives only through success() and fail(), which subclasses must call
 * themselves; nothing in this class calls them. The delay task sleeps minLoadTime, sets
 * minTimeElapsed and, if the request already finished, posts LOAD_OVER to handler, which stops the
 * view with the stored outcome. A request finishing after the delay stops the view directly. The
 * observer must be built on a thread with a Looper, because handler uses the no-argument
 * constructor.
 */
package com.brivitor.sdk.basic.data.http.rxobserver.newserverapi;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public abstract class RefreshObjectObserver<T> extends ApiObserver<T> {

    /**
     * 最小停留时间，默认1000毫秒
     */
    public static long minLoadTime = 1000;

    private XRefreshView mXRefreshView;
    public int LOAD_OVER = 1;

    private boolean requestFinished = false;
    private boolean minTimeElapsed = false;
    private boolean requestSucceeded = false;

    public RefreshObjectObserver(String mInterfaceName, XRefreshView mXRefreshView) {
        super(mInterfaceName);
        bindRefreshView(mXRefreshView);
    }

    public RefreshObjectObserver(String mInterfaceName, XRefreshView mXRefreshView, Class<T> type) {
        super(mInterfaceName, type);
        bindRefreshView(mXRefreshView);
    }

    private void bindRefreshView(XRefreshView mXRefreshView) {
        if (mXRefreshView != null) {
            this.mXRefreshView = mXRefreshView;
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(minLoadTime);
                    minTimeElapsed = true;
                    if (requestFinished && handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = LOAD_OVER;
                        handler.sendEmptyMessage(message.what);
                    }
                }
            });
        }
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Matches only what == 1, the initial value of LOAD_OVER.
            if (msg.what == 1) {
                if (requestSucceeded) {
                    mXRefreshView.stopRefresh();
                } else {
                    mXRefreshView.stopRefresh(false);
                }
            }
        }
    };

    /**
     * Without a bound view only requestFinished changes, so requestSucceeded stays false.
     */
    public void success() {
        requestFinished = true;
        if (mXRefreshView != null) {
            requestSucceeded = true;
            mXRefreshView.setPinnedTime(100);
            if (minTimeElapsed) {
                LogUtil.d("RefreshObserver", "RefreshObjectObserver stopRefresh true");
                mXRefreshView.stopRefresh();
            }
        }
    }

    /**
     * Uses a 700 ms pinned time against 100 ms in success().
     */
    public void fail() {
        requestFinished = true;
        requestSucceeded = false;
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (minTimeElapsed) {
                LogUtil.d("RefreshObserver", "RefreshObjectObserver stopRefresh false");
                mXRefreshView.stopRefresh(false);
            }
        }
    }
}
