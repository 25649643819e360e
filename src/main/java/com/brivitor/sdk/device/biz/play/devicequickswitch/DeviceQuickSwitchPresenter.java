/*
 * Manages four draggable quick-switch buttons along the play container's edges that step to the
 * previous or next device. The buttons are created once after the window's layout pass, placed at
 * per-user positions read through SpHelper, and saved back in onDestroy. Visibility depends on
 * isShow and the stored direction: 0 or 180 shows the left/right pair, and any other value shows
 * the top/bottom pair. A touch-down makes all four opaque and stops the fade countdown. A touch-up
 * restarts the 3-second TransparencyTimer, whose finish sends message 0 through the weak handler
 * so handleMessage turns all four transparent. Dragging one button moves its partner to the same
 * coordinate.
 */
package com.brivitor.sdk.device.biz.play.devicequickswitch;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.helper.QuickViewLocationHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.device.widget.PlayerDeviceQuickView;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;

/**
 * 过程：显隐--》旋转--》点击/滑动--》(旋转/隐藏)--》位置/透明度--》销毁；
 */
public final class DeviceQuickSwitchPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>
        implements PlayerDeviceQuickView.OnQuickViewClickListener,
        PlayerDeviceQuickView.OnQuickViewTouchListener, WeakHandler.Callback {

    private PlayerDeviceQuickView quickTopView; // location 0
    private PlayerDeviceQuickView quickBottomView; // location 1
    private PlayerDeviceQuickView quickLeftView; // location 2
    private PlayerDeviceQuickView quickRightView; // location 3
    /**
     * Not final because onDestroy clears it after removing pending messages.
     */
    private WeakHandler<DeviceQuickSwitchPresenter> handler = new WeakHandler<>(this);
    private TransparencyTimer transparencyTimer;
    /**
     * Last value passed to updateRotation. 0 and 180 pick the left/right pair, any other value the
     * top/bottom pair, and 270 also swaps the top and bottom actions in onClick.
     */
    private int direction;

    /**
     * Also keeps updateRotation from showing buttons while the user has switched them off.
     */
    public boolean isShow; // 为true才执行方法
    /**
     * Set only by updateScreenSizeData; both are 0 until then.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        // 布局完成后添加快速切换按钮
        if (mHostFragment.getActivity() != null)
            mHostFragment.getActivity().getWindow().getDecorView().post(DeviceQuickSwitchPresenter.this::addQuickViews);

        // 布局发生变化
        mHostFragment.mPlayContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onPlayContainerLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        // addQuickViews runs later from the posted callback, so the buttons are still null here
        // and applyOpacity returns early. The countdown still starts, and its message 0 only fades
        // the buttons if they exist by then.
        transparencyTimer = new TransparencyTimer(handler);
        applyOpacity();
        if (transparencyTimer != null) {
            transparencyTimer.cancel();
            transparencyTimer.start();
        }
    }

    private void onPlayContainerLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Each layout change of the play container passes its new size to the fragment.
        if (ActivityUtil.isActivityAlive(mHostFragment) && mHostFragment.mPlayContainer != null)
            mHostFragment.updateScreenSize(mHostFragment.mPlayContainer.getWidth(), mHostFragment.mPlayContainer.getHeight());
    }

    /**
     * 添加快速切换按钮到播放界面
     *
     */
    private void addQuickViews() {
        // Runs from a posted callback, so the host may already be gone.
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        RelativeLayout mPlayContainer = mHostFragment.mPlayContainer;
        if (mPlayContainer == null) {
            return;
        }
        int height = mPlayContainer.getHeight();
        int width = mPlayContainer.getWidth();
        // Horizontal-edge buttons are 50 by 37; the left and right buttons swap these to 37 by 50.
        int vWidth = 50;
        int vHeight = 37;

        // Each button is built once; a later call reuses the existing instances.
        if (quickTopView == null){
            quickTopView = createQuickView(0, width, height, vWidth, vHeight);
        }
        if (quickBottomView == null) {
            quickBottomView = createQuickView(1, width, height, vWidth, vHeight);
        }
        if (quickLeftView == null) {
            quickLeftView = createQuickView(2, width, height,  vHeight, vWidth);
        }
        if (quickRightView == null) {
            quickRightView = createQuickView(3, width, height, vHeight, vWidth);
        }

        quickTopView.setImageResource(R.drawable.device_icon_quick_cut_top);
        quickBottomView.setImageResource(R.drawable.device_icon_quick_cut_bottom);
        quickLeftView.setImageResource(R.drawable.device_icon_quick_cut_left);
        quickRightView.setImageResource(R.drawable.device_icon_quick_cut_right);

        quickTopView.setOnQuickViewClickListener(this);
        quickBottomView.setOnQuickViewClickListener(this);
        quickLeftView.setOnQuickViewClickListener(this);
        quickRightView.setOnQuickViewClickListener(this);

        // Inserting at getChildCount() - 1 places each button just below the container's current
        // last child, so that child stays on top; on an empty container the index is -1, which
        // appends.
        mPlayContainer.addView(quickTopView, mPlayContainer.getChildCount() - 1);
        LogUtil.d("DeviceListSwitchPresenter", "mPlayContainer.addView(quickCutBottomView");
        mPlayContainer.addView(quickBottomView, mPlayContainer.getChildCount() - 1);
        LogUtil.d("DeviceListSwitchPresenter", "mPlayContainer.addView(quickCutLeftView");
        mPlayContainer.addView(quickLeftView, mPlayContainer.getChildCount() - 1);
        LogUtil.d("DeviceListSwitchPresenter", "mPlayContainer.addView(quickCutRightView");
        mPlayContainer.addView(quickRightView, mPlayContainer.getChildCount() - 1);
        // Only records direction 0 here unless isShow is already true; the real visibility is
        // applied at the end through showDeviceQuick or hideDeviceQuick.
        updateRotation(0);
        int userId = (int) SpHelper.get(mContext, "userId", 0);
        // Positions are stored per user; -1 means nothing was saved yet. The vertical value drives
        // the left/right pair and the horizontal value drives the top/bottom pair.
        int vPosition = (int) SpHelper.get(mContext, "key_quick_location_vertical_" + userId, -1);
        int hPosition = (int) SpHelper.get(mContext, "key_quick_location_horizontal_" + userId, -1);
        if (vPosition != -1) {// 已经修改过位置
            quickLeftView.setPosition(vPosition);
            quickRightView.setPosition(vPosition);
        } else {
            quickLeftView.resetPosition();
            quickRightView.resetPosition();
        }
        if (hPosition != -1) {// 已经修改过位置
            quickTopView.setPosition(hPosition);
            quickBottomView.setPosition(hPosition);
        } else {
            quickTopView.resetPosition();
            quickBottomView.resetPosition();
        }

        // 是否显示快速切换入口
        boolean is_show = (boolean) SpHelper.get(mContext, "key_dev_quick_switch", true);
        LogUtil.d("DeviceListSwitchPresenter", "onCreateView:" + is_show);
        // The switch defaults to on when nothing is stored; isShow must be set before
        // showDeviceQuick, because updateRotation returns early while it is false.
        this.isShow = is_show;
        if (is_show)
            showDeviceQuick();
        else hideDeviceQuick();

    }

    /**
     * 快速切换（外部调用）
     *
     * @param is_show 显隐
     */
    public void quickCutSwitch(boolean is_show) {
        this.isShow = is_show;
        // Records a statistics event whose status is "on" or "off" before the buttons change.
        StatisticsHelper.recordEvent("click_device_virtual_btn_switch", new JSONObject().fluentPut("status", is_show ? "on" : "off"));
        if (is_show)
            showDeviceQuick();
        else hideDeviceQuick();
    }

    /**
     * 根据屏幕显示方向更新浮窗的方向（外部调用）
     *
     * @param direction 显示方向
     */
    public void updateRotation(int direction) {
        if (!ActivityUtil.isActivityAlive(mHostFragment)) {
            return;
        }
        if (quickLeftView == null || quickRightView == null) {
            return;
        }
        if (quickTopView == null || quickBottomView == null) {
            return;
        }
        // The direction is kept while hidden too, so showDeviceQuick reapplies the current one.
        this.direction = direction;
        if (!isShow) {
            return;
        }

        // For example, direction 90 shows top and bottom and hides left and right, while 180 does
        // the reverse.
        if (direction == 0 || direction == 180) {
            quickTopView.setVisibility(View.GONE);
            quickBottomView.setVisibility(View.GONE);
            quickLeftView.setVisibility(View.VISIBLE);
            quickRightView.setVisibility(View.VISIBLE);
        } else {
            quickTopView.setVisibility(View.VISIBLE);
            quickBottomView.setVisibility(View.VISIBLE);
            quickLeftView.setVisibility(View.GONE);
            quickRightView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示快速切换按钮（外部调用）
     */
    public void showDeviceQuick() {
        if (quickTopView == null || quickBottomView == null || quickLeftView == null || quickRightView == null) {
            return;
        }
        // Reapplies the stored direction, so buttons shown again match the current rotation.
        updateRotation(direction);
    }

    /**
     * 隐藏快速切换按钮
     */
    public void hideDeviceQuick() {
        // Requires all four buttons; before they exist, hiding does nothing.
        if (quickTopView != null && quickBottomView != null && quickLeftView != null && quickRightView != null) {
            quickTopView.setVisibility(View.GONE);
            quickBottomView.setVisibility(View.GONE);
            quickLeftView.setVisibility(View.GONE);
            quickRightView.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕尺寸变化时更新按钮位置（外部调用）
     */
    public void updateScreenSizeData(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // Repositions all four buttons against the newly stored size.
        updateViewLocation();
    }


    public void updateViewLocation() {
        QuickViewLocationHelper.updateLocation(quickTopView, screenWidth, screenHeight);
        QuickViewLocationHelper.updateLocation(quickBottomView, screenWidth, screenHeight);
        QuickViewLocationHelper.updateLocation(quickLeftView, screenWidth, screenHeight);
        QuickViewLocationHelper.updateLocation(quickRightView, screenWidth, screenHeight);
    }

    @Override
    public void onClick(PlayerDeviceQuickView view) {
        // 2500毫秒内不能重复点击
        if (ClickUtil.isFastClick(2500)) {
            return;
        }
        // With direction 270 the top button goes to the next device and the bottom button to the
        // previous one; with any other direction it is the reverse. The left button always goes
        // back and the right button always goes forward.
        if (view.getLocation() == 0) {
            if (direction == 270) {
                mHostFragment.cutNextDevice();
            } else {
                mHostFragment.cutLastDevice();
            }
        }
        else if (view.getLocation() == 1) {
            if (direction == 270) {
                mHostFragment.cutLastDevice();
            } else {
                mHostFragment.cutNextDevice();
            }
        }
        else if (view.getLocation() == 2) {
            mHostFragment.cutLastDevice();
        } else if (view.getLocation() == 3) {
            mHostFragment.cutNextDevice();
        }
    }

    @Override
    public void onDown(PlayerDeviceQuickView view) {
        // Stops a pending fade so the buttons stay opaque while being touched.
        if (transparencyTimer != null)
            transparencyTimer.cancel();
        applyOpacity();
    }

    @Override
    public void onMoving(PlayerDeviceQuickView view, float top, float left) {
        // Each pair moves together: top/bottom partners take the top argument, and left/right
        // partners take the left argument.
        if (view.getLocation() == 0) {
            if (quickBottomView != null) {
                quickBottomView.setPosition(top);
            }
        } else if (view.getLocation() == 1) {
            if (quickTopView != null) {
                quickTopView.setPosition(top);

            }
        } else if (view.getLocation() == 2) {
            if (quickRightView != null) {
                quickRightView.setPosition(left);

            }
        } else if (view.getLocation() == 3) {
            if (quickLeftView != null) {
                quickLeftView.setPosition(left);

            }
        }
    }

    @Override
    public void onUp(PlayerDeviceQuickView view) {
        // Cancel then start restarts the full 3-second countdown after each release.
        if (transparencyTimer != null) {
            transparencyTimer.cancel();
            transparencyTimer.start();
        }
    }

    // 按钮设为不透明
    private void applyOpacity() {
        if (quickTopView == null || quickBottomView == null || quickLeftView == null || quickRightView == null) {
            return;
        }
        quickTopView.setOpacity();
        quickBottomView.setOpacity();
        quickLeftView.setOpacity();
        quickRightView.setOpacity();
    }

    private PlayerDeviceQuickView createQuickView(int location, int width, int height, int vWidth, int vHeight) {
        // Each button gets the container's dimensions at creation time.
        PlayerDeviceQuickView quickView = new PlayerDeviceQuickView(mContext, width, height);
        quickView.setLocation(location);
        quickView.setFloatViewControlWidthAndHeight(vWidth, vHeight);
        quickView.setOnQuickViewTouchListener(this);
        return quickView;
    }

    @Override
    public void handleMessage(Message msg) {// 事件类型
        switch (msg.what) {
            case 0:// 倒计时结束，按钮变为透明
                // The message can arrive after the host is gone, so it is checked first.
                if (!isHostSurvival())
                    break;
                if (quickTopView == null || quickBottomView == null || quickLeftView == null || quickRightView == null)
                    break;
                quickTopView.setTransparency();
                quickBottomView.setTransparency();
                quickLeftView.setTransparency();
                quickRightView.setTransparency();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the top and left positions are saved, because each partner mirrors them; saving
        // must happen before the views are nulled.
        int userId = (int) SpHelper.get(mContext, "userId", 0);
        if (quickTopView != null) {
            SpHelper.put(mContext, "key_quick_location_horizontal_" + userId, quickTopView.getPosition());
        }
        if (quickLeftView != null) {
            SpHelper.put(mContext, "key_quick_location_vertical_" + userId, quickLeftView.getPosition());
        }
        quickTopView = null;
        quickBottomView = null;
        quickLeftView = null;
        quickRightView = null;
        if (transparencyTimer != null) {
            transparencyTimer.cancel();
            transparencyTimer = null;
        }
        if (handler != null) {
            // Dropping queued messages keeps a fade message from arriving after the buttons are
            // cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLongDown(PlayerDeviceQuickView view) {
        if (ActivityUtil.isActivityAlive(mHostFragment)) {
            if (mHostFragment.getActivity() != null){
                Vibrator vibrator = (Vibrator) mHostFragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // A 60 ms vibration gives feedback for the long press.
                vibrator.vibrate(60);
            }
        }
    }

    /**
     * Static, so the timer holds no reference to the presenter; it reaches the presenter only
     * through the handler passed in.
     */
    final static class TransparencyTimer extends CountDownTimer {

        private final Handler handler;

        TransparencyTimer(Handler handler) {
            // Runs for 3000 ms with 1000 ms ticks; the ticks do nothing, and only the finish
            // matters.
            super(3000, 1000);
            this.handler = handler;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (handler != null) {
                // Message 0 is the fade signal that handleMessage turns into setTransparency on
                // all four buttons.
                handler.sendEmptyMessage(0);
            }
        }
    }
}
