/*
 * Handles trial play on the play screen when the pad grade is "4". On attach it copies the user
 * and session ids into the host's data holder. For one game package it places a transparent mask
 * over the play container, and it closes the screen when the trial countdown ends. setupMask
 * builds the mask after onResume, and the layout listener added in onCreateView rescales it
 * through the same maskManager. onDestroy drops the manager and cancels the timer so neither acts
 * on a destroyed fragment.
 */
package com.brivitor.sdk.device.biz.play.playdemo;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.bean.CloudGameBean;
import com.brivitor.sdk.device.helper.PlayDemoMaskManager;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;

public final class PlayDemoPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {
    /*试玩计时器*/
    public PlayDemoTimer playDemoTimer;
    private PlayDemoMaskManager maskManager = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        String padGrade = mHostFragment.dataHolder().mPadGrade;
        CloudGameBean cloudGameBean = mHostFragment.dataHolder().mCloudGameBean;
        // 游戏试玩
        if (cloudGameBean != null && "4".equals(padGrade)) {
            // The ids are copied only when the trial bean exists for grade "4"; otherwise the data
            // holder keeps its current values.
            mHostFragment.dataHolder().userId = cloudGameBean.getUserId();
            mHostFragment.dataHolder().sessionId = cloudGameBean.getSessionId();
            LogUtil.d("playDemo", "userId:" + mHostFragment.dataHolder().userId);
            LogUtil.d("playDemo", "sessionId:" + mHostFragment.dataHolder().sessionId);
        }
    }

    @Override
    public final void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        // 监听播放容器布局变化
        mHostFragment.mPlayContainer.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    @Override
    public final void onResume() {
        super.onResume();
        String padGrade = mHostFragment.dataHolder().mPadGrade;
        CloudGameBean cloudGameBean = mHostFragment.dataHolder().mCloudGameBean;
        // 游戏试玩
        if ("4".equals(padGrade) && cloudGameBean != null && "com.tencent.tmgp.dnf".equals(cloudGameBean.getPackageName())
                && mHostFragment.getActivity() != null) {
            // Posting defers setupMask to a later UI-thread message, so the container's width and
            // height are read after onResume returns rather than inside it.
            mHostFragment.getActivity().getWindow().getDecorView().post(() -> setupMask());
        }
    }

    @Override
    public final void onDestroy() {
        maskManager = null;
        // Cancelling stops onFinish from closing the screen after the presenter is destroyed.
        if (playDemoTimer != null) {
            playDemoTimer.cancel();
            playDemoTimer = null;
        }
        super.onDestroy();
    }

    public final boolean isPlayDemo() {
        return "4".equals(mHostFragment.dataHolder().mPadGrade);
    }

    public final void onInitPlayDemoTimer() {
        // Only one countdown exists: an earlier one is cancelled, so each call restarts the full
        // trial time.
        if (playDemoTimer != null) {
            playDemoTimer.cancel();
            playDemoTimer = null;
        }
        CloudGameBean cloudGameBean = mHostFragment.dataHolder().mCloudGameBean;
        // mCloudGameBean must be set here, since its control time is read with no null check.
        LogUtil.d("playDemo", "PlayDemoTimer  control time:" + cloudGameBean.getControlTime());

        // Control time is in seconds; 1000L makes the product a long. Example: 300 becomes 300000
        // ms.
        playDemoTimer = new PlayDemoTimer(cloudGameBean.getControlTime() * 1000L);
        playDemoTimer.start();
    }

    /**
     * 播放容器布局变化时按新尺寸调整掩罩
     */
    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 游戏试玩掩罩处理
        if (ActivityUtil.isAlive(mHostFragment)
                && mHostFragment.mPlayContainer != null
                && maskManager != null
                && bottom != oldBottom && oldBottom != 0) {
            // Reached only on a real height change after an earlier layout. oldBottom 0 means the
            // container had not been laid out before, and an unchanged bottom needs no rescale.
            LogUtil.d("PlayDemoPresenter", "setRootView");
            PlayDemoMaskManager manager = maskManager;
            int width = mHostFragment.mPlayContainer.getWidth();
            int height = mHostFragment.mPlayContainer.getHeight();
            // The size the masks were last placed for becomes the basic size and the new container
            // size becomes the screen size. Both are set before any mathX or mathY call below.
            manager.basicWidth = manager.screenWidth;
            manager.basicHeight = manager.screenHeight;
            LogUtil.d("PlayDemoMaskManager", "basicWidth:" + manager.basicWidth);
            LogUtil.d("PlayDemoMaskManager", "basicHeight:" + manager.basicHeight);
            manager.screenWidth = width;
            manager.screenHeight = height;
            LogUtil.d("PlayDemoMaskManager", "screenWidth:" + width);
            LogUtil.d("PlayDemoMaskManager", "screenHeight:" + height);
            if (manager.maskList != null && manager.maskList.size() > 0) {
                for (ImageView mask : manager.maskList) {
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mask.getLayoutParams();
                    LogUtil.d("PlayDemoMaskManager", "ex width:" + rl.width);
                    LogUtil.d("PlayDemoMaskManager", "ex height:" + rl.height);
                    LogUtil.d("PlayDemoMaskManager", "ex leftMargin:" + rl.leftMargin);
                    LogUtil.d("PlayDemoMaskManager", "ex topMargin:" + rl.topMargin);
                    // Width and left margin go through mathX, and height and top margin through
                    // mathY; setLayoutParams then applies the new values to the mask.
                    rl.width = manager.mathX(rl.width);
                    rl.height = manager.mathY(rl.height);
                    rl.leftMargin = manager.mathX(rl.leftMargin);
                    rl.topMargin = manager.mathY(rl.topMargin);
                    mask.setLayoutParams(rl);
                }
            }
        }
    }

    /**
     * 设置DNF掩罩
     */
    private void setupMask() {
        // Without the container there is no size to place the mask against.
        if (mHostFragment.mPlayContainer == null) {
            return;
        }

        if (mHostFragment.getActivity() != null && !mHostFragment.getActivity().isFinishing()) {
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && mHostFragment.getActivity().isDestroyed()) {
                return;
            }

            ScreenUtil.getScreenSize(mHostFragment.getActivity(), new int[2]);

            final int screenHeight = mHostFragment.mPlayContainer.getHeight();
            final int screenWidth = mHostFragment.mPlayContainer.getWidth();

            // The host gets the same container size that the new maskManager starts from.
            mHostFragment.updateScreenSize(screenWidth, screenHeight);

            maskManager = new PlayDemoMaskManager(mContext, mHostFragment.mPlayContainer, screenWidth, screenHeight);
            LogUtil.d("PlayDemoMaskManager", "screenWidth:" + maskManager.screenWidth);
            LogUtil.d("PlayDemoMaskManager", "screenHeight:" + maskManager.screenHeight);
            // 添加透明遮罩
            ImageView img = new ImageView(maskManager.context);
            // Colour 0 has zero alpha, so the mask is invisible over the picture.
            img.setBackgroundColor(0);
            // The fixed size and position pass through mathX and mathY against the current
            // container size before use.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(maskManager.mathX(45), maskManager.mathY(172));
            rl.leftMargin = maskManager.mathX(540);
            rl.topMargin = maskManager.mathY(1110);
            img.setLayoutParams(rl);
            // The list ends with only this one mask, whether or not a list already existed, before
            // setRootView runs.
            if (maskManager.maskList != null) {
                maskManager.maskList.clear();
            } else {
                maskManager.maskList = new ArrayList<>();
            }
            maskManager.maskList.add(img);
            maskManager.setRootView();
        }
    }

    public final class PlayDemoTimer extends CountDownTimer {
        public PlayDemoTimer(long millisInFuture) {
            // Ticks every second, but only onFinish does any work.
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }

        @Override
        public final void onFinish() {
            // 页面已销毁
            if (!isHostSurvival()) {
                return;
            }
            // For a surviving host, a toast is shown in the host's direction and the screen is
            // closed when the trial time runs out.
            LogUtil.d("playDemo", "Play Demo Timer exit");
            ToastHelper.show("试玩时间已到，退出控制", mHostFragment.getDirection());
            mHostFragment.finish();
        }
    }
}
