/*
 * Shows a floating quick button that sits against one screen edge, reports taps and long presses,
 * and can be dragged along that edge after a long press. The constructor inflates the layout,
 * measures the control container and attaches a touch listener to it. handleTouchEvent drives the
 * controlMode state machine and moves this view by rewriting its RelativeLayout margins. Every
 * move goes through checkRawXY, which keeps the control inside screenWidth and screenHeight. The
 * location set by setLocation decides which margin is pinned to the edge and which one follows the
 * finger.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

public class PlayerDeviceQuickView extends LinearLayout {
    public static final int EXPANDED = 2;
    public static final int BOTTOM = 1;
    public static final int TOP = 0;
    public static final int RIGHT = 3;
    public static final int LEFT = 2;
    public static final int IDLE = 0;
    public static final int CANCEL = 4;
    public static final int INTERCEPT = 3;
    public static final int MOVE = 1;
    public static final int MOVE_DISTANCE_MIN = 10;

    public View floatViewQuick;
    public ImageView ivDeviceQuickCut;

    /**
     * Offset of the finger from this view's top-left corner at ACTION_DOWN, found as the raw
     * coordinate minus the saved margin.
     */
    public float mRawX, mRawY;
    /**
     * Margins of this view captured at ACTION_DOWN; adding them back to mRawX/mRawY gives the raw
     * down point.
     */
    public int savedTopMargin;
    public int savedLeftMargin;
    /**
     * Delay in milliseconds before the long-press runnable fires.
     */
    public int longDownTime = 800;
    // 所在方向，0 上 1 下 2 左 3 右
    public int location;

    /**
     * Container that receives touches; its size bounds every clamp in checkRawXY.
     */
    public ViewGroup floatViewController;
    public int floatViewControlHeight;
    public int floatViewControlWidth;

    /**
     * Area the control is kept inside, in pixels; setScreenWidth/setScreenHeight change it, and
     * refreshFixDirectionMargin then re-applies the margins.
     */
    public int screenHeight;
    public int screenWidth;
    public OnQuickViewClickListener onClickListener;
    public OnQuickViewTouchListener onTouchListener;
    // 控制模式
    public int controlMode = IDLE;

    /**
     * width and height become the screen bounds; controlMode starts at INTERCEPT, so the first
     * touch is treated as a possible tap.
     */
    public PlayerDeviceQuickView(Context context, int width, int height) {
        super(context);
        Rlog.d("menu", "w:" + width + ";" + "h" + height);
        screenWidth = width;
        screenHeight = height;
        floatViewQuick = LayoutInflater.from(context).inflate(R.layout.device_view_play_quick, null);

        // 这个是有边距的
        floatViewController = floatViewQuick.findViewById(R.id.control_container);
        // 先设置一下
        floatViewController.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so these are the container's natural size, used
        // until setFloatViewControlWidthAndHeight replaces them.
        floatViewControlWidth = floatViewController.getMeasuredWidth();
        floatViewControlHeight = floatViewController.getMeasuredHeight();
        controlMode = INTERCEPT;
        addView(floatViewQuick);
        init(floatViewQuick);
    }

    /**
     * Inflates nothing, so floatViewController and ivDeviceQuickCut stay null and the size fields
     * stay 0.
     */
    public PlayerDeviceQuickView(Context context) {
        super(context);
    }

    // 长按回调
    public final Runnable runnable = () -> {
        // Runs only if no ACTION_UP or large drift removed it within longDownTime; switching to
        // IDLE is what lets the next ACTION_MOVE start dragging.
        controlMode = IDLE;
        if (onTouchListener != null) {
            onTouchListener.onLongDown(PlayerDeviceQuickView.this);
        }
    };

    /**
     * 获得当前位置对应的值
     *
     * @return
     */
    private int getFixDirectionMargin() {
        // Margin that pins the control to its edge: TOP and LEFT give 0, RIGHT gives a leftMargin
        // at the right edge, BOTTOM a topMargin at the bottom edge; with screenWidth 1080 and
        // control width 120, RIGHT gives 960.
        switch (location) {
            case TOP:
                return 0;
            case LEFT:
                return 0;
            case RIGHT:
                return screenWidth - floatViewControlWidth;
            case BOTTOM:
                return screenHeight - floatViewControlHeight;
        }
        return 0;
    }

    private void init(View floatViewQuick) {
        ivDeviceQuickCut = floatViewQuick.findViewById(R.id.iv_quick_cut);
        floatViewController.setOnTouchListener((view, motionEvent) -> handleTouchEvent(view, motionEvent));
    }

    /**
     * 是否更新UI界面
     *
     * @param downX
     * @param moveX
     * @param downY
     * @param xyT
     * @return
     */
    private boolean isNeedUpdateViewPosition(float downX, float moveX, float downY, float moveY) {
        // True once either axis has moved more than 10 px; for example, down 100 and move 111
        // gives 11, which counts.
        if (Math.abs(moveX - downX) > MOVE_DISTANCE_MIN
                || Math.abs(moveY - downY) > MOVE_DISTANCE_MIN) {
            return true;
        }
        return false;
    }

    /**
     * 移动控制UI
     *
     * @param mRawX
     * @param mRawY
     */
    private void moveViewWithFinger(View view, float mRawX, float mRawY) {
        // Does nothing while controlMode holds the value of LEFT (2); otherwise it clamps the
        // point and writes it as margins. The view must sit in a RelativeLayout, as the cast
        // requires.
        if (controlMode == LEFT) {
            return;
        }
        float[] rawXY = checkRawXY(mRawX, mRawY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = (int) rawXY[0];
        params.topMargin = (int) rawXY[1];
        view.setLayoutParams(params);
    }

    /**
     * 移动控制UI
     *
     * @param mRawX
     * @param mRawY
     */
    private void moveViewWithFingerAndCallback(View view, float mRawX, float mRawY) {
        // Same as moveViewWithFinger, but onMoving receives the coordinates before clamping, not
        // the margins that were applied.
        if (controlMode == LEFT) {
            return;
        }
        float[] rawXY = checkRawXY(mRawX, mRawY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = (int) rawXY[0];
        params.topMargin = (int) rawXY[1];
        view.setLayoutParams(params);
        if (onTouchListener != null) {
            onTouchListener.onMoving(PlayerDeviceQuickView.this, mRawX, mRawY);
        }
    }

    public int getLocation() {
        return location;
    }

    /**
     * Returns the margin on the free axis, the one that follows the finger: leftMargin for
     * TOP/BOTTOM, topMargin for LEFT/RIGHT.
     */
    public int getPosition() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (location) {
            case TOP:
                return params.leftMargin;
            case BOTTOM:
                return params.leftMargin;
            case LEFT:
                return params.topMargin;
            case RIGHT:
                return params.topMargin;
        }
        return 0;
    }

    /**
     * Re-pins the control to its edge while keeping its place along it, and clamps both margins to
     * the current screen bounds.
     */
    public void refreshFixDirectionMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (location) {
            case TOP:
                moveViewWithFinger(this, params.leftMargin, getFixDirectionMargin());
                break;
            case BOTTOM:
                moveViewWithFinger(this, params.leftMargin, getFixDirectionMargin());
                break;
            case LEFT:
                moveViewWithFinger(this, getFixDirectionMargin(), params.topMargin);
                break;
            case RIGHT:
                moveViewWithFinger(this, getFixDirectionMargin(), params.topMargin);
                break;
        }
    }

    /**
     * 重置方向Margin
     */
    public void resetPosition() {
        // Centres the control along its edge; screenWidth 1080 and control width 120 give
        // leftMargin 480.
        switch (location) {
            case TOP:
                moveViewWithFinger(this, (screenWidth - floatViewControlWidth) / 2F, getFixDirectionMargin());
                break;
            case BOTTOM:
                moveViewWithFinger(this, (screenWidth - floatViewControlWidth) / 2F, getFixDirectionMargin());
                break;
            case LEFT:
                moveViewWithFinger(this, getFixDirectionMargin(), (screenHeight - floatViewControlHeight) / 2F);
                break;
            case RIGHT:
                moveViewWithFinger(this, getFixDirectionMargin(), (screenHeight - floatViewControlHeight) / 2F);
                break;
        }
    }

    /**
     * 设置图片和大小
     *
     * @param width
     * @param height
     */
    public void setFloatViewControlWidthAndHeight(int width, int height) {
        // Values are in dp and become the new clamp bounds in pixels; both the image and the
        // container are resized so the touch area matches the picture.
        floatViewControlWidth = DpToPxUtil.dip2px(getContext(), width);
        floatViewControlHeight = DpToPxUtil.dip2px(getContext(), height);
        if (floatViewController != null) {
            ViewGroup.LayoutParams imageParam = ivDeviceQuickCut.getLayoutParams();
            imageParam.width = floatViewControlWidth;
            imageParam.height = floatViewControlHeight;
            ivDeviceQuickCut.setLayoutParams(imageParam);
            ViewGroup.LayoutParams layoutParams = floatViewController.getLayoutParams();
            layoutParams.width = floatViewControlWidth;
            layoutParams.height = floatViewControlHeight;
            floatViewController.setLayoutParams(layoutParams);
        }
    }

    public void setImageResource(int res) {
        ivDeviceQuickCut.setImageResource(res);
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * 设置长按的时间
     *
     * @param time
     */
    public void setLongDownTime(int time) {
        this.longDownTime = time;
    }

    public void setOnQuickViewClickListener(OnQuickViewClickListener listener) {
        onClickListener = listener;
    }

    public void setOnQuickViewTouchListener(OnQuickViewTouchListener listener) {
        onTouchListener = listener;
    }

    /**
     * 设置不透明度
     */
    public void setOpacity() {
        // Restores full opacity after setTransparency.
        if (getAlpha() < 1f) {
            setAlpha(1.0F);
        }
    }

    /**
     * 设置象限上的 margin
     *
     * @param position
     */
    public void setPosition(float position) {
        // position is the free-axis margin; it is clamped like any move, and the fixed axis is
        // pinned to the edge.
        switch (location) {
            case TOP:
                moveViewWithFinger(this, position, getFixDirectionMargin());
                break;
            case BOTTOM:
                moveViewWithFinger(this, position, getFixDirectionMargin());
                break;
            case LEFT:
                moveViewWithFinger(this, getFixDirectionMargin(), position);
                break;
            case RIGHT:
                moveViewWithFinger(this, getFixDirectionMargin(), position);
                break;
        }
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * 设置透明度
     */
    public void setTransparency() {
        // Dims the control to 40% alpha; setOpacity undoes it.
        setAlpha(0.4f);
    }

    /**
     * @param mRawX
     * @param mRawY
     * @return float[0] = rawX,float[1] = rawY;
     */
    private float[] checkRawXY(float mRawX, float mRawY) {
        // Clamps to [0, screen − control] on each axis, for example x −5 becomes 0 and x 1000
        // becomes 960 on a 1080-wide screen with a 120 control. The upper clamp runs last, so a
        // control larger than the screen gets a negative margin.
        float[] res = new float[2];
        if (mRawX < 0) {
            mRawX = 0;
        }
        if (mRawX > screenWidth - floatViewControlWidth) {
            mRawX = screenWidth - floatViewControlWidth;
        }

        if (mRawY < 0) {
            mRawY = 0;
        }
        if (mRawY > screenHeight - floatViewControlHeight) {
            mRawY = screenHeight - floatViewControlHeight;
        }
        res[0] = mRawX;
        res[1] = mRawY;
        return res;
    }

    /**
     * 触摸事件
     *
     * @param view
     * @param event
     * @return
     */
    private boolean handleTouchEvent(View view, MotionEvent event) {
        // At DOWN the mode is INTERCEPT and a long press is pending. A drift past 50 px cancels
        // both the tap and the long press (CANCEL). After a long press (IDLE), moving past 10 px
        // starts dragging (MOVE). At UP, a click fires only if the mode is still INTERCEPT and the
        // finger stayed within 10 px.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取当前横纵坐标距离view左上角的距离。
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                savedLeftMargin = params.leftMargin;
                savedTopMargin = params.topMargin;
                // event raw minus margin is the finger's offset inside the view; later, rawX −
                // savedLeftMargin − mRawX equals the distance from the down point.
                mRawX = event.getRawX() - savedLeftMargin;
                mRawY = event.getRawY() - savedTopMargin;
                if (onTouchListener != null) {
                    onTouchListener.onDown(this);
                }
                controlMode = PlayerDeviceQuickView.INTERCEPT;
                // Removes any long press left from an earlier touch before scheduling a new one.
                removeCallbacks(runnable);
                postDelayed(runnable, longDownTime);
                Rlog.d("DeviceQuick", "按下rawX:" + event.getRawX());
                Rlog.d("DeviceQuick", "按下rawY:" + event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down raw 300 with margin 200 gives mRawX 100; a move to 355 gives 355 −
                // 200 − 100 = 55, which is over 50, so the mode becomes CANCEL.
                if (controlMode == INTERCEPT
                        && (Math.abs(event.getRawX() - savedLeftMargin - mRawX) > MOVE_DISTANCE_MIN * 5
                        || Math.abs(event.getRawY() - savedTopMargin - mRawY) > MOVE_DISTANCE_MIN * 5)) {
                    //点击的手指抖动
                    removeCallbacks(runnable);
                    controlMode = CANCEL;
                }
                if (controlMode == IDLE || controlMode == MOVE) {
                    boolean update = isNeedUpdateViewPosition(mRawX, (event.getRawX() - (float) savedLeftMargin),
                            mRawY, event.getRawY() - (float) savedTopMargin);
                    if (update) {
                        controlMode = MOVE;
                        if (TOP == location) {
                            // Subtracting the offset keeps the same point of the view under the
                            // finger; the other axis stays at the edge.
                            moveViewWithFingerAndCallback(this, (event.getRawX() - mRawX), 0);
                        } else if (BOTTOM == location) {
                            moveViewWithFingerAndCallback(this, (event.getRawX() - mRawX),
                                    screenHeight - floatViewControlHeight);
                        } else if (LEFT == location) {
                            moveViewWithFingerAndCallback(this, 0, (event.getRawY() - mRawY));
                        } else if (RIGHT == location) {
                            moveViewWithFingerAndCallback(this, screenWidth - floatViewControlWidth,
                                    (event.getRawY() - mRawY));
                        }
                        Rlog.d("DeviceQuick", "11移动rawX:" + event.getRawX());
                        Rlog.d("DeviceQuick", "11移动rawY:" + event.getRawY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(runnable);
                // Saved before MOVE is reset to IDLE, so the click check sees the mode the gesture
                // ended in. CANCEL or IDLE stays until the next DOWN sets INTERCEPT.
                int lastMode = controlMode;
                if (lastMode == MOVE) {
                    controlMode = IDLE;
                }
                if (onTouchListener != null) {
                    onTouchListener.onUp(this);
                }
                if (lastMode == INTERCEPT && !isNeedUpdateViewPosition(mRawX, (event.getRawX() - savedLeftMargin),
                        mRawY, (event.getRawY() - savedTopMargin))) {
                    if (onClickListener != null) {
                        onClickListener.onClick(PlayerDeviceQuickView.this);
                    }
                }
                Rlog.d("DeviceQuick", "11移动rawX:" + event.getRawX());
                Rlog.d("DeviceQuick", "11移动rawY:" + event.getRawY());
                break;
        }
        // Consumes every event so the container keeps receiving MOVE and UP for the gesture.
        return true;
    }

    /**
     * Callbacks for the gesture phases. onMoving gets the unclamped target point; onUp fires for
     * every release, before any click.
     */
    public interface OnQuickViewTouchListener {
        /**
         * 长按事件
         *
         * @param v
         */
        void onLongDown(PlayerDeviceQuickView v);

        /**
         * 移动
         *
         * @param v
         */
        void onMoving(PlayerDeviceQuickView v, float x, float y);

        /**
         * 按下事件
         *
         * @param v
         */
        void onDown(PlayerDeviceQuickView v);

        /**
         * 抬起
         *
         * @param v
         */
        void onUp(PlayerDeviceQuickView v);
    }


    /**
     * Fired only for a short tap with no long press and less than 10 px of movement.
     */
    public interface OnQuickViewClickListener {
        /**
         * 单击事件
         *
         * @param v
         */
        void onClick(PlayerDeviceQuickView v);
    }
}
