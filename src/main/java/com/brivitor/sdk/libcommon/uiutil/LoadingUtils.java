/*
 * Drives a loading screen that stays visible for at least minLoadTime milliseconds. starLoad shows
 * the loading views and starts a thread that sleeps that long. successLoad either reveals the
 * content at once when the time has passed, or records success so the thread posts a message after
 * its sleep. The handler then swaps the views and calls onSuccess. The two flags are read and
 * written under the instance lock to decide which side shows the content.
 */
package com.brivitor.sdk.libcommon.uiutil;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivitor.sdk.libcommon.ThreadHelper;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

/**
 * onSuccess runs either from the handler or directly on the thread that called successLoad,
 * depending on which side finished last.
 */
public abstract class LoadingUtils {
    //显示contentView的方法，必须要重写
    public abstract void onSuccess();

    //显示加载页面时间
    public static long minLoadTime = 800;
    //连接flag
    private boolean loadSucceeded = false;
    //显示时间结束了
    private boolean minTimeElapsed = false;

    //加载成功的消息
    public int SUCCESS = 1;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so instances must be
     * built on a Looper thread. It tests literal 1, which matches SUCCESS's initial value.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.GONE);
                if (mBtnRefresh != null) {
                    mBtnRefresh.setVisibility(View.GONE);
                }
                onSuccess();
            }
        }
    };


    //加载失败
    private TextView mBtnRefresh;

    //提示的文案字段，外部传进来
    private String hintText;
    //总的view
    private View loadingView;
    //加载动画
    private AVLoadingIndicatorView indicatorView;
    //动画下边简陋的文字提示
    private TextView mTextHintView;
    //额外的视图，加载时与失败时都隐藏
    private TextView extraView;

    //数据获取成功后显示的界面
    private View contentView;

    /**
     * 错误页面的构造方法
     */

    public LoadingUtils(View loadingView, View contentView, TextView textHintView,
                        AVLoadingIndicatorView indicatorView, TextView tv) {
        // hintText stays null here, so starLoad() shows the default text.
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.mTextHintView = textHintView;
        this.indicatorView = indicatorView;
        this.mBtnRefresh = tv;
    }

    /**
     * 加载Toast
     */
    public LoadingUtils(View loadingView, View contentView, TextView textHintView,
                        AVLoadingIndicatorView indicatorView, TextView tv, TextView extra) {
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.mTextHintView = textHintView;
        this.indicatorView = indicatorView;
        this.mBtnRefresh = tv;
        this.extraView = extra;
    }

    /**
     * 加载普通加载框
     */
    public LoadingUtils(View loadingView, View contentView, TextView textHintView, AVLoadingIndicatorView indicatorView, String text) {
        // No refresh view is set, so failureLoad shows no retry control for instances built this
        // way.
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.mTextHintView = textHintView;
        this.indicatorView = indicatorView;
        this.hintText = text;
    }

    /**
     * Both flags are reset before the thread starts, so a success from an earlier cycle is not
     * reused. indicatorView and mTextHintView are used unguarded and must be non-null.
     */
    public void starLoad() {
        minTimeElapsed = false;
        loadSucceeded = false;
        //设置动画加载样式
        indicatorView.setIndicator("BallPulseIndicator");
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: successLoad at 300 ms records success, and at 800 ms this thread
                    // sees it and posts, so content appears at 800 ms. If success arrives at 1200
                    // ms, the thread has already set elapsed and posts nothing; successLoad shows
                    // the content itself.
                    Thread.sleep(minLoadTime);
                    synchronized (LoadingUtils.this) {
                        minTimeElapsed = true;
                        if (loadSucceeded) {
                            if (handler != null) {
                                Message message = handler.obtainMessage();
                                message.what = SUCCESS;
                                handler.sendEmptyMessage(message.what);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag; no message is posted on this path.
                    Thread.currentThread().interrupt();
                }
            }
        });

        if (indicatorView != null) {
            indicatorView.setVisibility(View.VISIBLE);
        }
        mTextHintView.setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (mBtnRefresh != null) {
            mBtnRefresh.setVisibility(View.GONE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
        //判断从app拿出来的是文案，如果没有给默认
        if (TextUtils.isEmpty(hintText)) {
            mTextHintView.setText("正在加载...");
        } else {
            mTextHintView.setText(hintText);
        }
        if (mTextHintView != null) {
            mTextHintView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(hintText)) {
                mTextHintView.setText("正在加载...");
            } else {
                mTextHintView.setText(hintText);
            }
        }
    }

    /**
     * The given text is shown as is, with no default for empty, and is not stored in hintText.
     * loadingView, indicatorView and mTextHintView must be non-null here.
     */
    public void starLoad(String hintText) {
        minTimeElapsed = false;
        loadSucceeded = false;
        indicatorView.setIndicator("BallPulseIndicator");
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(minLoadTime);
                    synchronized (LoadingUtils.this) {
                        minTimeElapsed = true;
                        if (loadSucceeded) {
                            if (handler != null) {
                                Message message = handler.obtainMessage();
                                message.what = SUCCESS;
                                handler.sendEmptyMessage(message.what);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        });

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        loadingView.setVisibility(View.VISIBLE);
        if (mBtnRefresh != null) {
            mBtnRefresh.setVisibility(View.GONE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
        indicatorView.setVisibility(View.VISIBLE);
        mTextHintView.setVisibility(View.VISIBLE);
        mTextHintView.setText(hintText);

    }

    //加载成功
    public void successLoad() {
        boolean elapsed;
        // The shared lock settles the race with the delay thread. Either this side sees the
        // elapsed flag, or the thread later sees loadSucceeded; exactly one of them shows the
        // content.
        synchronized (this) {
            elapsed = minTimeElapsed;
            if (!elapsed) {
                loadSucceeded = true;
            }
        }
        // View changes happen on the caller's thread here, so successLoad must be called on the UI
        // thread.
        if (elapsed) {
            loadingView.setVisibility(View.GONE);
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            //显示内容界面
            onSuccess();
            loadSucceeded = false;
        }
    }

    //加载失败
    public void failureLoad(String errorMessage) {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the indicator's layout space while the error text is
        // shown.
        indicatorView.setVisibility(View.INVISIBLE);
        mTextHintView.setText(errorMessage);
        if (mBtnRefresh != null) {
            mBtnRefresh.setVisibility(View.VISIBLE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }

    }

    /**
     * 停止加载动画,销毁handler
     */
    public void stopLoad() {
        // Drops a pending success message, and the delay thread no longer sends one.
        synchronized (this) {
            loadSucceeded = false;
        }
        if(handler!=null){
            // A null token removes every queued callback and message on this handler, not only
            // SUCCESS.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
