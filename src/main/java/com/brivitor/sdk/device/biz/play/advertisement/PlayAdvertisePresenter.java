/*
 * Shows a timed image advertisement over the play screen when handleMessage receives message 1025
 * and the host's pad grade is "0". Only one countdown runs at a time: a new one starts only when
 * mAdvertiseTimer is null and the advertisement view exists. If urls and times both hold entries,
 * the first URL is loaded through Fresco and the first time value sets the duration; otherwise the
 * placeholder stays and the duration is 12000 ms. The AdvertiseTimer updates a seconds label on
 * each tick and hides the advertisement view when it finishes. stopAdvertiseTimer cancels and
 * clears the timer, so a later 1025 message can start a fresh countdown.
 */
package com.brivitor.sdk.device.biz.play.advertisement;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public final class PlayAdvertisePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>
        implements WeakHandler.Callback {
    private final WeakHandler<PlayAdvertisePresenter> handler = new WeakHandler<>(this);// 事件消息
    public AdvertiseTimer mAdvertiseTimer;// 广告倒计时器
    private List<String> urls;
    /**
     * Durations in milliseconds, matched by index with urls; only index 0 is read.
     */
    private final List<Integer> times = new ArrayList<>();
    private int currentIndex = 0;

    @Override
    public void handleMessage(Message msg) {// 事件类型
        if (msg.what == 1025) {
            LogUtil.d("PlayAdvertisePresenter", "TIPS_ADVERTISEMENT_EVENT");
            if ("0".equals(mHostFragment.dataHolder().mPadGrade)) {//是否是普通机器
                // A running timer blocks restarts, so repeated 1025 messages during an
                // advertisement are ignored until stopAdvertiseTimer clears it.
                if (mAdvertiseTimer == null && null != mHostFragment.mAdvertisementView) {
                    SimpleDraweeView iv_advertising = mHostFragment.mAdvertisementView.findViewById(R.id.iv_ordinary_advertising);
                    if (null != iv_advertising) {
                        // Consuming every touch keeps taps on the advertisement from reaching the
                        // views beneath it.
                        iv_advertising.setOnTouchListener((v, event) -> onAdvertiseTouch(v, event));
                        GenericDraweeHierarchy hierarchy = iv_advertising.getHierarchy();
                        hierarchy.setPlaceholderImage(R.drawable.basic_bg_logo_play);
                        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    }
                    int milliseconds_duration = 12000;
                    // With no URL or duration, nothing is loaded: the placeholder logo shows for
                    // the default 12000 ms.
                    if (urls == null || urls.size() == 0 || times == null || times.size() == 0) {
                    } else {
                        LogUtil.d("PlayAdvertisePresenter", "mUrls:" + urls.get(0));
                        LogUtil.d("PlayAdvertisePresenter", "mTimes:" + times.get(0));
                        // The decode is downsampled from half of the display layout's size to
                        // limit memory, and progressive rendering shows partial frames while the
                        // image loads.
                        ImageRequest imageRequest = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(urls.get(0)))
                                .setResizeOptions(new ResizeOptions(mHostFragment.displayLayout.getHeight() / 2,
                                        mHostFragment.displayLayout.getWidth() / 2))
                                .setProgressiveRenderingEnabled(true)
                                .setAutoRotateEnabled(true)
                                .build();
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .setAutoPlayAnimations(true)
                                .build();
                        iv_advertising.setController(controller);

                        // The first time value replaces the default, so times must hold
                        // milliseconds; for example, 5000 gives a five-second advertisement.
                        milliseconds_duration = times.get(0);
                    }
                    // The chosen duration is published on the data holder so other code reading
                    // mAdPlayTime sees the same length.
                    mHostFragment.dataHolder().mAdPlayTime = milliseconds_duration;
                    mAdvertiseTimer = new AdvertiseTimer(milliseconds_duration);
                    LogUtil.d("PlayAdvertisePresenter", "timer_advertise.start();");
                    mAdvertiseTimer.start();
                }
            }
        }
    }

    /**
     * Always returns true, which marks each touch event as handled.
     */
    private static boolean onAdvertiseTouch(View v, MotionEvent event) {
        return true;
    }

    public void stopAdvertiseTimer() {
        if (mAdvertiseTimer != null) {
            mAdvertiseTimer.cancel();
            // Clearing the field reopens the gate in handleMessage for the next advertisement.
            mAdvertiseTimer = null;
        }
    }

    /**
     * Inner, not static, because both callbacks read the presenter's mHostFragment.
     */
    public final class AdvertiseTimer extends CountDownTimer {// 倒计时器
        AdvertiseTimer(long maximum) {
            // Ticks every 1000 ms, so the label counts down in whole seconds.
            super(maximum, 1000);
        }

        @Override
        public void onFinish() {
            // The countdown can outlive the host fragment, so each callback checks it first.
            if (!isHostSurvival()){
                return;
            }
            LogUtil.d("PlayAdvertisePresenter", "onFinish");
            if(mHostFragment.mAdvertisementView == null){
                return;
            }
            TextView textView_advertise = mHostFragment.mAdvertisementView.findViewById(R.id.textView_advertise);
            // The last tick usually reports a value above zero, so finish sets the label to 0
            // explicitly.
            textView_advertise.setText("广告 0 秒");
            LogUtil.d("PlayAdvertisePresenter", "关闭广告");
            if (mHostFragment.mAdvertisementView.getVisibility() != View.GONE) {
                mHostFragment.mAdvertisementView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isHostSurvival()){
                return;
            }
            LogUtil.d("PlayAdvertisePresenter", "onTick:" + millisUntilFinished);
            if(mHostFragment.mAdvertisementView == null){
                return;
            }
            TextView textView_advertise = mHostFragment.mAdvertisementView.findViewById(R.id.textView_advertise);
            // Integer division truncates: 11990 ms remaining shows "广告 11 秒".
            textView_advertise.setText("广告 " + millisUntilFinished / 1000 + " 秒");
        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return new PlayAdvertiseBizModel();
    }
}
