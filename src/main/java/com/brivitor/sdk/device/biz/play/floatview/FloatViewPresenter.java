/*
 * Puts a PlayerFloatView inside the host fragment's play container, restores its last saved
 * position for the current pad code from SpHelper, and saves that position again in onStopPlay.
 * onCreateView registers a container layout listener and builds a 10-second IdleHideTimer.
 * onResume posts the view's creation to the window's decor view. The TimerCallback given to the
 * view restarts that timer on each update and, in control mode, shows or hides the host's function
 * dialog. screenWidth and screenHeight are filled only by updateScreenSizeData; onStopPlay uses
 * them for saved ratios and relayoutFloatView uses them for repositioning.
 */
package com.brivitor.sdk.device.biz.play.floatview;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.widget.PlayerFloatView;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.helper.FloatViewLayoutHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

/**
 * 功能描述：悬浮窗Presenter类
 */

public final class FloatViewPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>{
    // 功能框
    public PlayerFloatView playerFloatView = null;
    /**
     * Stays 0 until updateScreenSizeData runs; onStopPlay divides leftMargin and topMargin by
     * these fields.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Built in onCreateView and set to null in onDestroy; restartFloatViewTimer does nothing while
     * it is null.
     */
    private IdleHideTimer idleTimer;
    private PlayerFloatView.TimerCallback timerCallback;
    private final Handler messageHandler;
    /**
     * The message's contents are ignored. It shows the default function dialog only while the host
     * is alive and no switch-line dialog is open. Returning true in the other case marks the
     * message handled; false lets the plain Handler's own handleMessage run, which does nothing.
     */
    private boolean handleFunctionDialogMessage(Message message) {
        if (this.isHostSurvival() && !this.mHostFragment.isSwitchLineDialogShowing()){
            this.mHostFragment.showDefaultFunctionDialog();
            return false;
        }
        return true;
    }

    public FloatViewPresenter(){
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // presenter must be constructed on a thread that has one.
        this.messageHandler = new Handler(message -> FloatViewPresenter.this.handleFunctionDialogMessage(message));
       this.timerCallback = new PlayerFloatView.TimerCallback(){

            @Override
            public final void onViewUpdated() {
                FloatViewPresenter.this.restartFloatViewTimer();
            }

            @Override
            public final void onExpand() {
                LogUtil.d("onShowAction", "onShowAction");
                if (FloatViewPresenter.this.mHostFragment.getControlMode()) {
                    // The dialog is shown 100 ms later through messageHandler, not directly, and
                    // only when the host is in control mode.
                    FloatViewPresenter.this.messageHandler.sendEmptyMessageDelayed(0, 100);
                }
            }

            @Override
            public final void onHide() {
                if (FloatViewPresenter.this.mHostFragment.getControlMode()) {
                    FloatViewPresenter.this.mHostFragment.hideFunctionDialog();
                }
            }
        };
    }

    @Override
    public final void onCreateView(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Each layout change of the play container resends its size to the host and may reposition
        // the float view; see onPlayContainerLayoutChange.
        this.mHostFragment.mPlayContainer.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> FloatViewPresenter.this.onPlayContainerLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        this.idleTimer = new IdleHideTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mHostFragment.getActivity() != null) {
            // Posting defers creation to a later turn of the main loop, after the container has
            // had a chance to be laid out, because creation reads its width and height. This runs
            // on every resume, but createPlayerFloatView builds the view only once.
            mHostFragment.getActivity().getWindow().getDecorView().post(() -> FloatViewPresenter.this.createPlayerFloatView());
        }
    }

    @Override
    public final void onDestroy() {
        // The view is not removed from mPlayContainer here; only this presenter's reference is
        // dropped.
        this.playerFloatView = null;
        if (this.idleTimer != null) {
            this.idleTimer.cancel();
            this.idleTimer = null;
        }
        if (this.timerCallback != null) {
            this.timerCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Gets the center point of the float view, or zeros if it has not been laid out
     * @return
     */
    public final float[] getFloatViewPosition() {
        // Integer halves of width and height are added to the float X and Y. For example, x=100,
        // width=51 gives 100+25=125. Both entries stay 0 when there is no view or it has zero
        // size.
        float[] result = new float[2];
        if (playerFloatView != null && playerFloatView.getHeight() != 0
                && playerFloatView.getWidth() != 0) {
            float y = (playerFloatView.getY() + playerFloatView.getHeight() / 2);
            result[0] = (playerFloatView.getX() + playerFloatView.getWidth() / 2);
            result[1] = y;
        }
        return result;
    }

    public final void setFloatViewVisible() {
        if (this.playerFloatView != null) {
            this.playerFloatView.setVisibility(View.GONE);
        }
    }

    public final void setFloatViewGone() {
        if (this.playerFloatView != null) {
            this.playerFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility changes only in control mode, but showControllerAndFunction is called whenever
     * the view exists.
     */
    public final void showPlayerFloatView() {
        if (this.playerFloatView != null) {
            if (this.mHostFragment.getControlMode()) {
                this.playerFloatView.setVisibility(View.VISIBLE);
            }
        }
        if (this.playerFloatView != null) {
            this.playerFloatView.showControllerAndFunction();
        }
    }

    /**
     * Only sets the view's controlMode field; the visibility is left as it is.
     */
    public final void hideFloatView() {
       if (this.playerFloatView != null){
           this.playerFloatView.controlMode = PlayerFloatView.ControlMode.HIDE;
       }
    }


    public final void onFunctionDialogsDismiss() {
        if (this.playerFloatView != null) {
            this.playerFloatView.setImageOff();
        }
    }

    public final void updateRotation(int angle) {
        if ( this.playerFloatView != null) {
            this.playerFloatView.setRotation(angle);
        }
    }

    public final void onStopPlay() {
        if (this.playerFloatView != null) {
            this.playerFloatView.controlMode = PlayerFloatView.ControlMode.HIDE;
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.playerFloatView.getLayoutParams();
            // The saved format is "xRatio:yRatio:left:top". For example, margins 270 and 480 on a
            // 1080x1920 screen give "0.25:0.25:270:480". createPlayerFloatView reads this back
            // under the same pad-code key.
            String position =
                    ((float) layoutParams.leftMargin * 1.0F / (float) this.screenWidth + ":" + (float) layoutParams.topMargin * 1.0F / (float) this.screenHeight + ":" + layoutParams.leftMargin + ":" + layoutParams.topMargin);
            LogUtil.d("FloatViewPresenter", ("stop" + position));
            LogUtil.d("playerFloatView3","topMargin="+layoutParams.topMargin+",leftMargin="+layoutParams.leftMargin+",screenHeight="+screenHeight
            +",screenWidth="+screenWidth+",save="+position);
            SpHelper.put(mContext, mHostFragment.dataHolder().mPadCode, position);
        }
    }

    public final void setNetworkSpeed(int speed) {
        if (this.playerFloatView != null) {
            // iOS pads show a fixed button image instead of the speed.
            if ("IOS".equals(mHostFragment.dataHolder().mPadType)) {
                this.playerFloatView.setViewImage(R.drawable.base_button_ios);
            } else {
                this.playerFloatView.setNetworkSpeed(speed);
            }
        }
    }

    public final void updateScreenSizeData(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    private void createPlayerFloatView() {
        RelativeLayout mPlayContainer = this.mHostFragment.mPlayContainer;
        // The steps below run only if the host is alive, the container exists and the activity is
        // neither finishing nor destroyed.
        if (this.isHostSurvival() && mPlayContainer != null) {
            // 拿到宿主
            Activity activity = this.mHostFragment.getActivity();
            if (activity == null) {
                return;
            }
            if (!activity.isFinishing()) {
                // isDestroyed is checked only on API level 23 and above here.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
                // 浮窗是否被创建过
                if (this.playerFloatView == null) {
                    // dimen is filled only for the log line below. The float view itself is sized
                    // from the container's width and height.
                    int[] dimen = new int[]{0, 0};
                    ActivityUtil.getScreenDimension(activity, dimen);
                    int height = mPlayContainer.getHeight();
                    int width = mPlayContainer.getWidth();

                    this.mHostFragment.updateScreenSize(width, height);

                    LogUtil.e(
                            "Height",
                            "screenHeight=" + height + " screenDimension height="
                                    + dimen[1]);

                    this.playerFloatView = new PlayerFloatView(this.mContext, width, height);
                    if ("IOS".equals(this.mHostFragment.dataHolder().mPadType)) {
                        this.playerFloatView.setViewImage(R.drawable.base_button_ios);
                    }

                    String val = SpHelper.get(this.mContext,
                            this.mHostFragment.dataHolder().mPadCode, "").toString();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // With four parts, the absolute margins are used directly. Otherwise the
                    // ratios are scaled by the container size: "0.25:0.5" in a 1000x800 container
                    // gives left 250 and top 400. Float.valueOf throws NumberFormatException if a
                    // part is not a number.
                    if (!TextUtils.isEmpty(val) && val.contains(":")) {
                        LogUtil.d("PlayerFloatView:X、Y", "runnable" + val);
                        String[] split = val.split(":");
                        float xRatio = Float.valueOf(split[0]);
                        float yRatio = Float.valueOf(split[1]);

                        layoutParams.leftMargin =
                                split.length == 4 ? Integer.parseInt(split[2])
                                        : Math.round(xRatio * width);
                        layoutParams.topMargin = split.length == 4 ? Integer
                                .parseInt(split[3]) : Math.round(yRatio * height);

                        LogUtil.d("playerFloatView1","topMargin="+layoutParams.topMargin+",leftMargin="+layoutParams.leftMargin
                        +",screenHeight="+height
                        +",screenWidth="+width+",save="+val);

                        this.playerFloatView.setLayoutParams(layoutParams);

                        // 如果是enableFullyContent, 可能得重新layout一下前面计算位置的offset
                        if (this.mHostFragment.devicePlayLayout != null
                                && this.mHostFragment.devicePlayLayout
                                        .isFullyContent()) {
                            // In fully-content layout,
                            // FloatViewLayoutHelper.adjustFloatViewPosition is then called with
                            // the container width and height.
                            FloatViewLayoutHelper.adjustFloatViewPosition(
                                    this.playerFloatView, width, height);
                        }
                    } else {
                        // With nothing saved, the view is pinned to the container's top-left
                        // corner.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        this.playerFloatView.setAlignWindow(3);
                        this.playerFloatView.setLayoutParams(layoutParams);
                    }
                    LogUtil.d("FloatViewPresenter", "runnable " + layoutParams.leftMargin + "  LayoutParams  " + layoutParams.topMargin);
                    LogUtil.d("playerFloatView2","topMargin="+layoutParams.topMargin+",leftMargin="+layoutParams.leftMargin
                    +",screenHeight="+height
                    +",screenWidth="+width+",save="+val);

                    // The callback is attached before the view is added, so view updates reach
                    // restartFloatViewTimer.
                    this.playerFloatView.setTimerCallBack(this.timerCallback);
                    // The view is added only if it has no parent, which avoids adding the same
                    // view twice.
                    if (this.playerFloatView.getParent() == null) {
                        mPlayContainer.addView(this.playerFloatView);
                    }
                    if (this.mHostFragment.getControlMode()) {
                        this.playerFloatView.setVisibility(View.VISIBLE);
                    } else {
                        this.playerFloatView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Cancelling and then starting begins the full 10-second countdown again, so each view update
     * postpones the idle hide.
     */
    public final void restartFloatViewTimer() {
        if (this.idleTimer != null) {
            this.idleTimer.cancel();
            this.idleTimer.start();
        }
    }

    private void onPlayContainerLayoutChange(View view, int left, int top,
                                             int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // On every layout change, the host's screen size is refreshed from the container, even
        // when the float view is not moved.
        if (com.brivitor.sdk.libcommon.uiutil.ActivityUtil.isFragmentAlive(this.mHostFragment) && (this.mHostFragment.mPlayContainer != null)) {
            this.mHostFragment.updateScreenSize(this.mHostFragment.mPlayContainer
                    .getWidth(), this.mHostFragment.mPlayContainer.getHeight());
            // Repositioning happens only when the bottom edge really moved after an earlier
            // non-zero layout, a float view exists, and the play layout is in fully-content mode.
            // It is posted so it runs after the current layout pass.
            if (bottom != oldBottom && oldBottom != 0 &&
                    (this.playerFloatView != null)
                    && (this.mHostFragment.devicePlayLayout != null)
                    && (this.mHostFragment.devicePlayLayout
                    .isFullyContent()) && this.mHostFragment.getActivity() != null) {
                this.mHostFragment.getActivity().getWindow().getDecorView().post(() -> FloatViewPresenter.this.relayoutFloatView());
            }
        }
    }

    private void relayoutFloatView() {
        if (this.mHostFragment.getActivity() != null) {
            if (!this.mHostFragment.getActivity().isFinishing()) {
                if (Build.VERSION.SDK_INT >= 17) {
                    if (this.mHostFragment.getActivity().isDestroyed()) {
                        return;
                    }
                }
                // Uses the stored screenWidth and screenHeight fields, not the container's current
                // size.
                FloatViewLayoutHelper.adjustFloatViewPosition(
                        this.playerFloatView, this.screenWidth,
                        this.screenHeight);
            }
        }
    }

    /**
     * Counts down 10 seconds with 1-second ticks that do nothing. On finish, if the host is alive
     * and in control mode, it turns the button image off and hides the function dialog.
     */
    final class IdleHideTimer extends CountDownTimer {
        IdleHideTimer() {
            super(10000, 1000);
        }

        @Override
        public final void onFinish() {
            if (!FloatViewPresenter.this.isHostSurvival()) {
                return;
            }
            if (FloatViewPresenter.this.mHostFragment.getControlMode()) {
                if (FloatViewPresenter.this.playerFloatView != null) {
                    FloatViewPresenter.this.playerFloatView.setImageOff();
                }
                //隐藏功能框
                FloatViewPresenter.this.mHostFragment.hideFunctionDialog();
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    }


}
