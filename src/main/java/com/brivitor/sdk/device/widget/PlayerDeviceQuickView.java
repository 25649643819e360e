/*
 * Floating quick-access button that stays docked on one screen edge and is placed by its
 * leftMargin and topMargin inside a RelativeLayout parent. A touch on the inner container runs a
 * small state machine kept in controlMode: a press starts a long-press timer, a quick release
 * counts as a click, a long hold unlocks dragging, and drift before the hold ends cancels both.
 * Dragging moves the button only along its edge, clamped to the screen size the caller supplies.
 * The drag code and the public position methods share checkRawXY for clamping and
 * getFixDirectionMargin for the pinned axis.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class PlayerDeviceQuickView extends LinearLayout {
    View floatViewQuick;
    private ViewGroup floatViewController;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;
    /**
     * 浮窗区宽度
     */
    private int floatViewControlWidth;
    /**
     * 浮窗区高度
     */
    private int floatViewControlHeight;
    /**
     * 主浮窗区边距
     */
    int savedLeftMargin, savedTopMargin;
    /**
     * 触摸底部
     */
    public final static int BOTTOM = 1;
    /**
     * 触摸顶部
     */
    public final static int TOP = 0;
    /**
     * 触摸左边
     */
    public final static int LEFT = 2;
    /**
     * 触摸右边
     */
    public final static int RIGHT = 3;
    /**
     * 闲置
     */
    public final static int IDLE = 0;
    /**
     * 移动
     */
    public final static int MOVE = 1;
    /**
     * 展开状态
     */
    public static final int EXPANDED = 2;
    /**
     * 点击状态
     */
    public final static int INTERCEPT = 3;
    /**
     * 取消状态
     */
    public final static int CANCEL = 4;

    /**
     * 当前浮窗位于屏幕的位置
     */
    private int location;
    /**
     * 浮窗图标
     */
    private ImageView ivDeviceQuickCut;

    /**
     * Hold time in milliseconds before the long-press runnable fires and dragging becomes
     * possible.
     */
    private int longDownTime = 800;
    /**
     * One of IDLE, MOVE, EXPANDED, INTERCEPT or CANCEL; IDLE shares the value 0 with TOP, so the
     * mode and location constants must not be mixed.
     */
    private int controlMode = IDLE;
    /**
     * Pixel distance a finger must exceed on either axis to count as movement rather than a tap.
     */
    private static final int MOVE_DISTANCE_MIN = 10;
    /**
     * Finger offset from the button's margins at press time; subtracting it from later raw
     * coordinates gives the margin that keeps the same grip point under the finger.
     */
    private float mRawX, mRawY;
    private OnQuickViewClickListener onClickListener;
    private OnQuickViewTouchListener onTouchListener;

    /**
     * screenWidth and screenHeight are the bounds used for clamping and edge snapping, compared
     * directly against raw touch coordinates and margins.
     */
    public PlayerDeviceQuickView(Context context, int screenWidth, int screenHeight) {
        super(context);
        LogUtil.d("menu", "w:" + screenWidth + ";h" + screenHeight);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        floatViewQuick = LayoutInflater.from(context).inflate(R.layout.device_view_play_quick, null);
        floatViewController = (ViewGroup) floatViewQuick.findViewById(R.id.control_container);
        // Measured without constraints so its natural size is known before layout, for use in
        // clamping and snapping.
        floatViewController.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        floatViewControlWidth = floatViewController.getMeasuredWidth();
        floatViewControlHeight = floatViewController.getMeasuredHeight();
        controlMode = INTERCEPT;
        addView(floatViewQuick);
        init(floatViewQuick);
    }

    public void setLongDownTime(int longDownTime) {
        this.longDownTime = longDownTime;
    }

    public void setOnQuickViewClickListener(OnQuickViewClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnQuickViewTouchListener(OnQuickViewTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Builds no content: nothing is inflated and init is not run, so the members that use the
     * inflated views need the three-argument constructor.
     */
    public PlayerDeviceQuickView(Context context) {
        super(context);
    }

    private void init(View deviceView) {
        ivDeviceQuickCut = deviceView.findViewById(R.id.iv_quick_cut);
        // Returning true for every event claims the whole gesture, so the container keeps
        // receiving MOVE and UP after DOWN.
        floatViewController.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The parent must give RelativeLayout.LayoutParams; the margins are read fresh
                    // at each press.
                    RelativeLayout.LayoutParams deviceQuickLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    savedLeftMargin = deviceQuickLayoutParams.leftMargin;
                    savedTopMargin = deviceQuickLayoutParams.topMargin;
                    mRawX = event.getRawX() - savedLeftMargin;
                    mRawY = event.getRawY() - savedTopMargin;
                    if (onTouchListener != null) {
                        onTouchListener.onDown(PlayerDeviceQuickView.this);
                    }
                    controlMode = INTERCEPT;
                    // Removing first keeps a timer left from an earlier press from firing during
                    // this one.
                    removeCallbacks(runnable);
                    postDelayed(runnable, longDownTime);
                    LogUtil.d("DeviceQuick", "按下rawX:" + event.getRawX());
                    LogUtil.d("DeviceQuick", "按下rawY:" + event.getRawY());
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Only before the long press: a drift over 50 px on either axis cancels both
                    // timer and click. E.g. leftMargin 100 and a press at rawX 130 give mRawX 30;
                    // at rawX 190 the drift is 60, so the mode becomes CANCEL.
                    if (controlMode == INTERCEPT && (Math.abs(event.getRawX() - savedLeftMargin - mRawX) > 50f || Math.abs(event.getRawY() - savedTopMargin - mRawY) > 50f)) {//移出中间区域停止定时 使之不可焦点
                        removeCallbacks(runnable);
                        controlMode = CANCEL;
                    }
                    // Dragging needs the long press (IDLE) or an ongoing drag; the new margin is
                    // the raw coordinate minus the grip offset with the edge axis pinned, e.g. 190
                    // - 30 = leftMargin 160 on TOP.
                    if (controlMode == IDLE || controlMode == MOVE) {
                        if (isNeedUpdateViewPosition(mRawX, event.getRawX() - savedLeftMargin, mRawY, event.getRawY() - savedTopMargin)) {//移动区域大于10则算切换状态为移动中 不能立即下达隐藏或展开
                            controlMode = MOVE;
                            if (location == TOP) {
                                moveViewWithFingerAndCallback(PlayerDeviceQuickView.this, event.getRawX() - mRawX, 0f);
                            } else if (location == BOTTOM) {
                                moveViewWithFingerAndCallback(PlayerDeviceQuickView.this, event.getRawX() - mRawX, screenHeight - floatViewControlHeight);
                            } else if (location == LEFT) {
                                moveViewWithFingerAndCallback(PlayerDeviceQuickView.this, 0f, event.getRawY() - mRawY);
                            } else if (location == RIGHT) {
                                moveViewWithFingerAndCallback(PlayerDeviceQuickView.this, screenWidth - floatViewControlWidth, event.getRawY() - mRawY);
                            }
                            LogUtil.d("DeviceQuick", "11移动rawX:" + event.getRawX());
                            LogUtil.d("DeviceQuick", "11移动rawY:" + event.getRawY());
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    removeCallbacks(runnable);
                    // A finished drag returns to IDLE; CANCEL stays until the next press resets
                    // the mode to INTERCEPT.
                    if (controlMode == MOVE) {
                        controlMode = IDLE;
                    }
                    if (onTouchListener != null) {
                        onTouchListener.onUp(PlayerDeviceQuickView.this);
                    }
                    // onUp fires first; a click then needs no long press and at most 10 px of
                    // drift, so a 30 px drift that stayed under the 50 px cancel limit still gives
                    // no click.
                    if (controlMode == INTERCEPT && !isNeedUpdateViewPosition(mRawX, event.getRawX() - savedLeftMargin, mRawY, event.getRawY() - savedTopMargin)) {
                        if (onClickListener != null) {
                            onClickListener.onClick(PlayerDeviceQuickView.this);
                        }
                    }
                    LogUtil.d("DeviceQuick", "11移动rawX:" + event.getRawX());
                    LogUtil.d("DeviceQuick", "11移动rawY:" + event.getRawY());
                    break;
            }
            return true;
        });
    }

    public void setImageResource(int resId){
        ivDeviceQuickCut.setImageResource(resId);
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Re-snaps the edge axis, e.g. after setScreenWidth or setScreenHeight, and keeps the position
     * along the edge; with RIGHT, screenWidth 1080 and control width 120 the leftMargin becomes
     * 960.
     */
    public void refreshFixDirectionMargin() {
        RelativeLayout.LayoutParams deviceQuickLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (location == TOP || location == BOTTOM) {
            moveViewWithFinger(PlayerDeviceQuickView.this, deviceQuickLayoutParams.leftMargin, getFixDirectionMargin());
        } else if (location == LEFT || location == RIGHT) {
            moveViewWithFinger(PlayerDeviceQuickView.this, getFixDirectionMargin(), deviceQuickLayoutParams.topMargin);
        }
    }

    /**
     * 这个透明度 是全局的
     */
    public void setTransparency() {
        // Alpha on this view applies to all its children as well.
        setAlpha(0.4f);
    }

    /**
     * 设置不透明
     */
    public void setOpacity() {
        if (getAlpha() < 1f) {
            setAlpha(1f);
        }
    }

    public void setFloatViewControlWidthAndHeight(int width, int height) {
        // Width and height arrive in dp and are stored in pixels, then applied to both the icon
        // and its container so clamping and drawing use the same size.
        floatViewControlWidth = DensityUtil.dp2px(getContext(), width);
        floatViewControlHeight = DensityUtil.dp2px(getContext(), height);
        if (null != floatViewController) {
            ViewGroup.LayoutParams imageLayoutParams = ivDeviceQuickCut.getLayoutParams();
            imageLayoutParams.width = floatViewControlWidth;
            imageLayoutParams.height = floatViewControlHeight;
            ivDeviceQuickCut.setLayoutParams(imageLayoutParams);
            ViewGroup.LayoutParams layoutParams = floatViewController.getLayoutParams();
            layoutParams.width = floatViewControlWidth;
            layoutParams.height = floatViewControlHeight;
            floatViewController.setLayoutParams(layoutParams);
        }
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }


    /**
     * Each axis is checked against MOVE_DISTANCE_MIN on its own, so diagonal movement is not
     * summed.
     */
    private boolean isNeedUpdateViewPosition(float orgX, float desX, float orgY, float desY) {
        float offsetX = Math.abs(desX - orgX);
        float offsetY = Math.abs(desY - orgY);
        return offsetX > MOVE_DISTANCE_MIN || offsetY > MOVE_DISTANCE_MIN;
    }

    /**
     * Clamps each axis to [0, screen size - control size]; the upper bound is applied last, so if
     * the control is larger than the screen it wins and the result is negative.
     */
    private float[] checkRawXY(float rawX, float rawY) {
        float[] checkPosition = new float[2];
        if (rawX < 0) {
            rawX = 0;
        }
        if (rawX > screenWidth - floatViewControlWidth) {
            rawX = screenWidth - floatViewControlWidth;
        }
        if (rawY < 0) {
            rawY = 0;
        }
        if (rawY > screenHeight - floatViewControlHeight) {
            rawY = screenHeight - floatViewControlHeight;
        }
        checkPosition[0] = rawX;
        checkPosition[1] = rawY;
        return checkPosition;
    }

    /**
     * Margins get the clamped values, while onMoving gets the unclamped ones; nothing moves in
     * EXPANDED mode.
     */
    private void moveViewWithFingerAndCallback(View view, float rawX, float rawY) {
        if (controlMode == EXPANDED) {
            return;
        }
        float[] correctXY = checkRawXY(rawX, rawY);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) correctXY[0];
        layoutParams.topMargin = (int) correctXY[1];
        view.setLayoutParams(layoutParams);
        if (onTouchListener != null) {
            onTouchListener.onMoving(PlayerDeviceQuickView.this, rawX, rawY);
        }
    }

    private void moveViewWithFinger(View view, float rawX, float rawY) {
        if (controlMode == EXPANDED) {
            return;
        }
        float[] correctXY = checkRawXY(rawX, rawY);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) correctXY[0];
        layoutParams.topMargin = (int) correctXY[1];
        view.setLayoutParams(layoutParams);
    }

    /**
     * TOP and LEFT pin to 0, RIGHT and BOTTOM to the far edge minus the control size; any other
     * location value gives 0.
     */
    private int getFixDirectionMargin() {
        int fixDirectionMargin = 0;
        if (location == TOP) {
            fixDirectionMargin = 0;
        } else if (location == LEFT) {
            fixDirectionMargin = 0;
        } else if (location == RIGHT) {
            fixDirectionMargin = screenWidth - floatViewControlWidth;
        } else if (location == BOTTOM) {
            fixDirectionMargin = screenHeight - floatViewControlHeight;
        }
        return fixDirectionMargin;
    }

    /**
     * Returns the margin along the edge: leftMargin on TOP or BOTTOM, topMargin on LEFT or RIGHT,
     * otherwise 0.
     */
    public int getPosition() {
        RelativeLayout.LayoutParams deviceQuickLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int position = 0;
        if (location == TOP || location == BOTTOM) {
            position = deviceQuickLayoutParams.leftMargin;
        } else if (location == LEFT || location == RIGHT) {
            position = deviceQuickLayoutParams.topMargin;
        }
        return position;

    }

    /**
     * Counterpart of getPosition: the value is clamped and the edge axis is pinned again.
     */
    public void setPosition(float rawPosition) {
        if (location == TOP || location == BOTTOM) {
            moveViewWithFinger(PlayerDeviceQuickView.this, rawPosition, getFixDirectionMargin());
        } else if (location == LEFT || location == RIGHT) {
            moveViewWithFinger(PlayerDeviceQuickView.this, getFixDirectionMargin(), rawPosition);
        }
    }

    /**
     * Centers the button along its edge, e.g. TOP with screenWidth 1080 and control width 120
     * gives leftMargin 480.
     */
    public void resetPosition() {
        if (location == TOP || location == BOTTOM) {
            moveViewWithFinger(PlayerDeviceQuickView.this, (screenWidth - floatViewControlWidth) / 2f, getFixDirectionMargin());
        } else if (location == LEFT || location == RIGHT) {
            moveViewWithFinger(PlayerDeviceQuickView.this, getFixDirectionMargin(), (screenHeight - floatViewControlHeight) / 2f);
        }
    }

    /**
     * Runs after longDownTime of holding without a 50 px drift; switching to IDLE is what lets the
     * MOVE branch start dragging.
     */
    private final Runnable runnable = () -> {
        controlMode = IDLE;
        if (onTouchListener != null) {
            onTouchListener.onLongDown(PlayerDeviceQuickView.this);
        }
    };


    /**
     * onDown on each press, onLongDown when the hold timer fires, onUp on release before any
     * click, and onMoving on each drag step with unclamped coordinates.
     */
    public interface OnQuickViewTouchListener {
        void onDown(PlayerDeviceQuickView playerDeviceQuickView);

        void onLongDown(PlayerDeviceQuickView playerDeviceQuickView);

        void onUp(PlayerDeviceQuickView playerDeviceQuickView);

        void onMoving(PlayerDeviceQuickView playerDeviceQuickView, float finalX, float finalY);
    }

    public interface OnQuickViewClickListener {
        void onClick(PlayerDeviceQuickView playerDeviceQuickView);
    }

}
