/*
 * Switches a page between a loading layout and its content layout while keeping the loading
 * animation on screen for at least minLoadTime. starLoad shows the loader and starts a pool task
 * that sleeps that long; successLoad and the task meet through mSleepTime and mSuccessLoad under
 * the instance lock, and whichever happens second reveals the content and calls onSuccess.
 * failureLoad shows the hint and refresh button instead, and stopLoad cancels a pending reveal.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

/**
 * 功能描述：数据共享页面加载动画
 */

public abstract class LoadingUtils {

    /**
     * Minimum time in milliseconds the loader stays up; static, so changing it affects every
     * instance.
     */
    public static long minLoadTime = 800;
    private View mContentLayout;
    private View mLoadLayout;
    private TextView mTextHintView;
    private AVLoadingIndicatorView mAvi;
    private TextView mBtnRefresh;
    private TextView mPagesNumberView;
    private String mTextHint;
    private Thread thread;
    //如果为true代表加载成功 false代表加载失败
    private boolean mSuccessLoad = false;
    //为true时候说明已经将延迟时间跑完
    private boolean mSleepTime = false;
    /**
     * Must equal the what value the handler tests for, or the reveal message is ignored.
     */
    public int SUCCESS = 1;



    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this object, which has to be the UI thread since it changes views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                //成功加载后的逻辑 加载数据成功后 隐藏加载 显示内容布局并且刷新数据

                if (null != mContentLayout)
                    mContentLayout.setVisibility(View.VISIBLE);
                // mLoadLayout is not null-checked here, so it has to be supplied.
                mLoadLayout.setVisibility(View.GONE);
                if (null != mBtnRefresh)
                    mBtnRefresh.setVisibility(View.GONE);
                onSuccess();
            }
        }
    };





    public abstract void onSuccess();


    public LoadingUtils(View mLoadLayout, View mContentLayout, TextView mTextHintView, AVLoadingIndicatorView mAvi, TextView mBtnRefresh) {
        this.mLoadLayout = mLoadLayout;
        this.mContentLayout = mContentLayout;
        this.mTextHintView = mTextHintView;
        this.mAvi = mAvi;
        this.mBtnRefresh = mBtnRefresh;

    }

    public LoadingUtils(View mLoadLayout, View mContentLayout, TextView mTextHintView, AVLoadingIndicatorView mAvi, TextView mBtnRefresh, TextView mPagesNumberView) {
        this.mLoadLayout = mLoadLayout;
        this.mContentLayout = mContentLayout;
        this.mTextHintView = mTextHintView;
        this.mAvi = mAvi;
        this.mBtnRefresh = mBtnRefresh;
        this.mPagesNumberView = mPagesNumberView;
    }

    public LoadingUtils(View mLoadLayout, View mContentLayout, TextView mTextHintView, AVLoadingIndicatorView mAvi, String mTextHint) {
        this.mLoadLayout = mLoadLayout;
        this.mContentLayout = mContentLayout;
        this.mTextHintView = mTextHintView;
        this.mAvi = mAvi;
        this.mTextHint = mTextHint;

    }

    /**
     * 开始刷新页面 开始加载
     */
    public void starLoad() {
        // Both flags restart at false so the reveal waits for this load's sleep and its success
        // call.
        mSleepTime = false;
        mSuccessLoad = false;
        //开启线程 休眠最少动画时间之后置为刷新完毕
        mAvi.setIndicator("BallPulseIndicator");
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(minLoadTime);
                    // The lock pairs with successLoad so the flag checks cannot interleave: e.g.
                    // successLoad at 300 ms only sets mSuccessLoad, and this block posts the
                    // reveal at 800 ms.
                    synchronized (LoadingUtils.this) {
                        mSleepTime = true;
                        //mSleepTime 为true时候说明已经将延迟时间跑完
                        if (mSuccessLoad && handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = SUCCESS;
                            handler.sendEmptyMessage(message.what);
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    //重新在这里设置interrupt的信号
                    Thread.currentThread().interrupt();
                }

            }
        });


        if (null != mAvi) {
            mAvi.setVisibility(View.VISIBLE);
        }
        mTextHintView.setVisibility(View.VISIBLE);
        if (null != mContentLayout)
            mContentLayout.setVisibility(View.GONE);
        if (null != mLoadLayout)
            mLoadLayout.setVisibility(View.VISIBLE);
        if (null != mBtnRefresh)
            mBtnRefresh.setVisibility(View.GONE);
        if (null != mPagesNumberView)
            mPagesNumberView.setVisibility(View.GONE);

        // A null or empty mTextHint falls back to the default loading text.
        if (TextUtils.isEmpty(mTextHint))
            mTextHintView.setText("正在加载...");
        else
            mTextHintView.setText(mTextHint);

        if (null != mTextHintView) {
            mTextHintView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mTextHint))
                mTextHintView.setText("正在加载...");
            else
                mTextHintView.setText(mTextHint);
        }
    }

    /**
     * 开始刷新页面 开始加载 需要使用自己的text
     */
    public void starLoad(String hintText) {
        mSleepTime = false;
        mSuccessLoad = false;
        //开启线程 休眠最少动画时间之后置为刷新完毕
        mAvi.setIndicator("BallPulseIndicator");
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(minLoadTime);
                    synchronized (LoadingUtils.this) {
                        mSleepTime = true;
                        //mSleepTime 为true时候说明已经将延迟时间跑完
                        if (mSuccessLoad && handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = SUCCESS;
                            handler.sendEmptyMessage(message.what);
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    //重新在这里设置interrupt的信号
                    Thread.currentThread().interrupt();
                }

            }
        });

        if (null != mContentLayout)
            mContentLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        if (null != mBtnRefresh)
            mBtnRefresh.setVisibility(View.GONE);

        if (null != mPagesNumberView)
            mPagesNumberView.setVisibility(View.GONE);
        mAvi.setVisibility(View.VISIBLE);
        mTextHintView.setVisibility(View.VISIBLE);
        // This variant shows the given text and ignores mTextHint.
        mTextHintView.setText(hintText);

    }


    /**
     * 成功加载 刷新完毕 存在延迟时间 判断工作代码是不是刷新结束时间已经超出延迟时间
     */
    public void successLoad() {
        //mSleepTime 为true时候说明已经将延迟时间跑完
        boolean sleepDone;
        // Example: with data back at 1200 ms the sleep is already over, so the content is shown
        // directly below; at 300 ms only the flag is set and the pool task finishes the job.
        synchronized (this) {
            sleepDone = mSleepTime;
            if (!sleepDone)
                mSuccessLoad = true;
        }
        // Views are changed directly, so this is expected to run on the UI thread.
        if (sleepDone) {
            mLoadLayout.setVisibility(View.GONE);
            if (null != mContentLayout)
                mContentLayout.setVisibility(View.VISIBLE);
            onSuccess();
            mSuccessLoad = false;
        }
    }

    /**
     * Leaves the flags alone; the next starLoad resets them.
     */
    public void failureLoad(String hintText) {
        if (null != mContentLayout)
            mContentLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the indicator's space in the layout while hiding it.
        mAvi.setVisibility(View.INVISIBLE);
        mTextHintView.setText(hintText);
        if (null != mBtnRefresh)
            mBtnRefresh.setVisibility(View.VISIBLE);
        if (null != mPagesNumberView)
            mPagesNumberView.setVisibility(View.GONE);


    }


    public void stopLoad() {
        synchronized (this) {
            // Clearing the flag under the lock stops a still-sleeping task from posting, and
            // removing queued messages drops one already sent.
            mSuccessLoad = false;
        }
        if (null != handler)
            handler.removeCallbacksAndMessages(null);

    }
}
