/*
 * A draggable floating button laid out in a RelativeLayout through its leftMargin and topMargin,
 * inside a screen area whose size is passed in. The screen-size constructor inflates the menu
 * layout and measures its container once to get the button size. It then installs one touch
 * listener on the image: a drag moves the button within bounds, release after a drag snaps it to
 * the nearest edge, and a tap toggles between expanded and hidden. controlMode is the state shared
 * by the listener and the public methods. TimerCallback tells the owner when the button expands,
 * hides or moves.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class PlayerFloatView extends LinearLayout {
    /**
     * The edge the button last snapped to, set when a drag is released: 1 top, 2 bottom, 3 left, 4
     * right. It starts at 3.
     */
    private int alignWindow = 3;

    public int getAlignWindow() {
        return alignWindow;
    }

    public void setAlignWindow(int alignWindow) {
        this.alignWindow = alignWindow;
    }

    private View floatRoot;
    /**
     * Written by the touch listener and by hideController, showControllerAndFunction and
     * setImageOff. The screen-size constructor sets it to MOVE.
     */
    public ControlMode controlMode;
    //采用相对布局时的坐标
    private float mRawX;
    /**
     * mRawX and mRawY hold the finger's offset inside the button at ACTION_DOWN (raw position
     * minus margin), so subtracting them from a later raw position gives the button's new top-left
     * corner.
     */
    private float mRawY;//点击时x,y坐标
    private ViewGroup controlContainer;//游戏菜单显示布局

    /**
     * Margins at ACTION_DOWN; the move and release checks measure finger travel against them.
     */
    int savedLeftMargin;
    int savedTopMargin;//移动时控件的x,y坐标

    private int controlWidth;
    private int controlHeight;//菜单显示框的宽度和高度
    private TimerCallback timerCallback;

    private ImageView closeImage;

    /**
     * Margins are kept between 0 and screenWidth - controlWidth horizontally, and between 0 and
     * screenHeight - controlHeight vertically. The setters change these limits for later drags
     * only and do not move the button.
     */
    private int screenWidth;
    private int screenHeight;//屏幕显示框的宽度和高度

    public int getFloatView_control_width() {
        return controlWidth;
    }

    public int getFloatView_control_height() {
        return controlHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    private View controlView;

    /**
     * closeImage is assigned only by the screen-size constructor, so this needs an instance built
     * that way.
     */
    public void setViewImage(int imgId) {
        closeImage.setImageResource(imgId);
    }


    /**
     * The XML constructors inflate nothing, and leave closeImage, the touch listener and the
     * measured size unset.
     */
    public PlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlayerFloatView(Context context, int screenWidth, int screenHeight) {
        super(context);
        floatRoot = PlayerFloatView.this;
        LogUtil.d("menu", "w:" + screenWidth + ";h" + screenHeight);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        //对本布局加载menu的布局
        controlView = LayoutInflater.from(context).inflate(R.layout.base_play_view_float_menu, null);
        controlContainer = controlView.findViewById(R.id.control_container);
        // A measure spec of 0 is UNSPECIFIED, so the container reports its natural size, which
        // becomes the button size used in every bound below.
        controlContainer.measure(0, 0);
        controlWidth = controlContainer.getMeasuredWidth();
        controlHeight = controlContainer.getMeasuredHeight();
        controlMode = ControlMode.MOVE;
        addView(controlView);
        //得到机器菜单图片控件对象
        closeImage = (ImageView) controlView.findViewById(R.id.imageView_close);
        //对控件做触摸事件
        closeImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The cast requires the view to sit in a RelativeLayout; the same params
                        // object is edited and re-applied on every move and release.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatRoot.getLayoutParams();
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;

                        // For example, a finger at raw X 250 with leftMargin 200 gives mRawX 50,
                        // so moving the finger to 400 puts the left edge at 350.
                        mRawX = event.getRawX() - savedLeftMargin;
                        mRawY = event.getRawY() - savedTopMargin;

                        LogUtil.d("menu", "按下rawX:" + event.getRawX());
                        LogUtil.d("menu", "按下rawY:" + event.getRawY());
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        //当动作到移动时，判断当前移动的距离来确认是否真的在做移动动作
                        boolean isMoved = Math.abs(event.getRawX() - savedLeftMargin - mRawX) > 20
                                || Math.abs(event.getRawY() - savedTopMargin - mRawY) > 20;
                        // Travel within 20 px of the down point is ignored, so a tap with a little
                        // jitter does not shift the button.
                        if (isMoved) {
                            if (controlMode == ControlMode.IDLE || controlMode == ControlMode.MOVE || controlMode == ControlMode.HIDE) {
                                LogUtil.d("menu", "11移动rawX:" + event.getRawX());
                                LogUtil.d("menu", "11移动rawY:" + event.getRawY());

                                // A candidate corner outside the allowed range is dropped
                                // entirely, leaving the button where it was rather than clamping
                                // it to the edge.
                                float possiblePosX = event.getRawX() - mRawX;
                                float possiblePosY = event.getRawY() - mRawY;
                                //首先判断当前模式为非扩展模式，且 坐标未超出屏幕
                                if (controlMode != ControlMode.EXPANDED && !(possiblePosX < 0)
                                        && !(possiblePosX > screenWidth - controlWidth)
                                        && !(possiblePosY < 0)
                                        && !(possiblePosY > screenHeight - controlHeight)) {
                                    // Within 10 px of an edge the button snaps flush. With
                                    // screenWidth 1080 and controlWidth 120 the range is 0..960,
                                    // so 955 becomes 960 and 8 becomes 0.
                                    if (possiblePosX < 10) {
                                        possiblePosX = 0;
                                    }//靠近左边时紧贴左边
                                    if (possiblePosX > screenWidth - controlWidth - 10) {
                                        possiblePosX = screenWidth - controlWidth;
                                    }
                                    if (possiblePosY < 10) {
                                        possiblePosY = 0;
                                    }
                                    if (possiblePosY > screenHeight - controlHeight - 10) {
                                        possiblePosY = screenHeight - controlHeight;
                                    }
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatRoot.getLayoutParams();

                                    layoutParams.leftMargin = (int) possiblePosX;
                                    layoutParams.topMargin = (int) possiblePosY;

                                    // Dragging from IDLE or HIDE switches to MOVE; EXPANDED is
                                    // excluded by the check above, so an expanded button cannot be
                                    // dragged.
                                    controlMode = ControlMode.MOVE;
                                    floatRoot.setLayoutParams(layoutParams);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // hasMoved is true when the finger moved more than 20 px; the false
                        // branch handles a tap.
                        boolean hasMoved = Math.abs(event.getRawX() - savedLeftMargin - mRawX) > 20
                                || Math.abs(event.getRawY() - savedTopMargin - mRawY) > 20;
                        if (!hasMoved) {
                            // 600ms内的重复点击直接忽略
                            boolean isRepeatTap = false;
                            long now = System.currentTimeMillis();
                            // A tap counts as repeated only when it comes 1 to 599 ms after the
                            // last accepted tap, and a repeated tap leaves the timestamp
                            // unchanged. So of taps at 1000, 1400 and 1700 ms, the first and third
                            // are accepted.
                            if (now - ClickGuard.lastClickTime > 0 && now - ClickGuard.lastClickTime < 600) {
                                isRepeatTap = true;
                            } else {
                                ClickGuard.lastClickTime = now;
                            }
                            if (isRepeatTap) {
                                return true;
                            }
                            // A tap hides the menu from EXPANDED or IDLE, calling onHide first,
                            // and expands it from HIDE or MOVE through showControllerAndFunction.
                            boolean controlContain = controlMode == PlayerFloatView.ControlMode.EXPANDED || controlMode == PlayerFloatView.ControlMode.IDLE;
                            if (controlContain) {
                                if (timerCallback != null) {
                                    timerCallback.onHide();
                                }
                                controlMode = ControlMode.HIDE;
                            } else {
                                showControllerAndFunction();
                            }
                        } else {
                            if (controlMode == ControlMode.MOVE) {
                                controlMode = ControlMode.IDLE;
                            }
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatRoot.getLayoutParams();
                            // bottomGap is the distance to the bottom edge and rightGap the
                            // distance to the right edge; the button snaps to whichever edge is
                            // nearest on its half of the screen.
                            int bottomGap = screenHeight - controlHeight - layoutParams.topMargin;
                            int rightGap = screenWidth - controlWidth - layoutParams.leftMargin;
                            // Left half: choose left, top or bottom. E.g. leftMargin 30, topMargin
                            // 100, bottomGap 500 snaps to the left edge.
                            if (layoutParams.leftMargin <= screenWidth / 2) {
                                // Closer to the top than the bottom: the button snaps left if the
                                // left gap is no larger than the top gap, otherwise to the top; a
                                // tie goes to the left edge.
                                if (layoutParams.topMargin <= bottomGap) {
                                    if (layoutParams.leftMargin <= layoutParams.topMargin) {//左边
                                        layoutParams.leftMargin = 0;
                                        alignWindow = 3;
                                        LogUtil.d("menu", "alignwindow0");
                                    } else {//上边
                                        alignWindow = 1;
                                        LogUtil.d("menu", "alignwindow1");
                                        layoutParams.topMargin = 0;
                                    }
                                } else if (layoutParams.leftMargin <= bottomGap) {//左边
                                    layoutParams.leftMargin = 0;
                                    alignWindow = 3;
                                    LogUtil.d("menu", "alignwindow2");
                                    LogUtil.d("menu", "leftMargin:" + layoutParams.leftMargin);
                                } else {//下边
                                    layoutParams.topMargin = screenHeight - controlHeight;
                                    alignWindow = 2;
                                    LogUtil.d("menu", "alignwindow3");
                                    LogUtil.d("menu", "topMargin:" + layoutParams.topMargin);
                                }
                            } else {
                                // The right half mirrors the left, with rightGap in place of
                                // leftMargin. For example, rightGap 40, topMargin 300 and
                                // bottomGap 200 snap to the right edge, setting leftMargin to
                                // screenWidth - controlWidth.
                                if (layoutParams.topMargin <= bottomGap) {
                                    if (rightGap <= layoutParams.topMargin) {//右边
                                        layoutParams.leftMargin = screenWidth - controlWidth;
                                        alignWindow = 4;
                                        LogUtil.d("menu", "alignwindow4");
                                        LogUtil.d("menu", "1leftMargin:" + layoutParams.leftMargin);
                                    } else {//上边
                                        LogUtil.d("menu", "alignwindow5");
                                        alignWindow = 1;
                                        layoutParams.topMargin = 0;
                                        LogUtil.d("menu", "2topMargin:" + layoutParams.topMargin);
                                    }
                                } else if (rightGap <= bottomGap) {//右边
                                    layoutParams.leftMargin = screenWidth - controlWidth;
                                    alignWindow = 4;
                                    LogUtil.d("menu", "alignwindow6");
                                    LogUtil.d("menu", "3leftMargin:" + layoutParams.leftMargin);
                                    LogUtil.d("menu", "3screenWidth:" + screenWidth);
                                    LogUtil.d("menu", "3floatView_control_width:" + controlWidth);
                                } else {//下边
                                    LogUtil.d("menu", "alignwindow7");
                                    layoutParams.topMargin = screenHeight - controlHeight;
                                    alignWindow = 2;
                                    LogUtil.d("menu", "4topMargin:" + layoutParams.topMargin);
                                }
                            }
                            LogUtil.d("menu", "11移动rawX:" + event.getRawX());
                            LogUtil.d("menu", "11移动rawY:" + event.getRawY());
                            // A release after a drag always leaves the mode as MOVE, so the next
                            // tap expands the menu.
                            controlMode = ControlMode.MOVE;
                            // Only one margin was rewritten, so the button keeps its position
                            // along the edge it snapped to. onViewUpdated then reports the new
                            // place.
                            floatRoot.setLayoutParams(layoutParams);
                            if (timerCallback != null) {
                                timerCallback.onViewUpdated();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 根据网络速度显示图标
     */
    public void setNetworkSpeed(int speedKB) {
        // closeImage is null for instances built by the XML constructors, so the call does nothing
        // there.
        if (closeImage == null) {
            return;
        }
        boolean isWifi = AbstractNetworkHelper.isWifi(getContext());
        // Three levels by KB value: up to 60 is level 1, 61 to 150 is level 2, and above 150 is
        // level 3. Each level has a Wi-Fi icon and a mobile-data icon, so 100 on Wi-Fi shows the
        // second Wi-Fi image.
        if (speedKB <= 60) {
            if (isWifi) {
                closeImage.setImageResource(R.drawable.base_button_network_wifi1);
                return;
            }
            closeImage.setImageResource(R.drawable.base_button_network_flow1);
        } else if (speedKB <= 150) {
            if (isWifi) {
                closeImage.setImageResource(R.drawable.base_button_network_wifi2);
                return;
            }
            closeImage.setImageResource(R.drawable.base_button_network_flow2);
        } else {
            if (isWifi) {
                closeImage.setImageResource(R.drawable.base_button_network_wifi3);
                return;
            }
            closeImage.setImageResource(R.drawable.base_button_network_flow3);
        }
    }

    /**
     * Changes the mode only; unlike a hide by tap, it calls no callback.
     */
    public final void hideController() {
        controlMode = ControlMode.HIDE;
    }

    //控制器展开，显示功能键
    public final void showControllerAndFunction() {
        // The mode is set before the callbacks, so an onExpand handler reading controlMode sees
        // EXPANDED; onViewUpdated follows onExpand.
        controlMode = ControlMode.EXPANDED;
        //回调展开事件
        if (timerCallback != null) {
            timerCallback.onExpand();//回调
            timerCallback.onViewUpdated();
        }
    }

    public final void setImageOff() {
        // Leaves a button in MOVE alone and hides it from any other mode, without invoking
        // callbacks.
        if (controlMode != ControlMode.MOVE) {
            controlMode = ControlMode.HIDE;
        }
    }

    public void setTimerCallBack(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    /**
     * Every call site checks for null, so leaving the callback unset is allowed.
     */
    public interface TimerCallback {
        public void onExpand();

        public void onHide();

        public void onViewUpdated();
    }

    /**
     * HIDE and MOVE make the next tap expand, IDLE and EXPANDED make it hide, and only EXPANDED
     * blocks dragging.
     */
    public enum ControlMode {
        HIDE, IDLE, MOVE, EXPANDED;
    }

    public enum MegneticGravity {
        LEFT, RIGHT, TOP, BOTTOM, NONE
    }

    public enum Direction {
        LEFT, RIGHT
    }
}
