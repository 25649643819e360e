/*
 * Implements a floating control button that the user drags around a RelativeLayout parent by
 * rewriting its margins, snaps to the nearest screen edge on release, and on a tap toggles between
 * an expanded and a hidden controller. The screen-size constructor inflates the menu layout,
 * measures the control container to get the size used for every bound, and then wires the touch
 * listener on the option image. ACTION_DOWN records the margins and the grab offset. ACTION_MOVE
 * repositions the view once travel exceeds the threshold. ACTION_UP either toggles the mode or
 * snaps to an edge and records it in alignWindow. ControlMode is the state shared by the listener
 * and the public show and hide methods, and TimeCallBack reports each change.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

/**
 * @ClassName PlayerFloatView
 * @Description  悬浮窗控制view
 */
public class PlayerFloatView extends LinearLayout{
private ImageView imageViewOption;
//按下位置相对于view的偏移
private float mRawX;
private float mRawY;
//当前屏幕宽高
private int screenWidth;
/**
 * Bounds for dragging and snapping, always used together with the measured control size.
 */
private int screenHeight;
//停靠
private int alignWindow=3;
private final static int HOLD_TIME=10;
/**
 * Pixels of travel on either axis, compared strictly, that separate a drag from a tap.
 */
private final static int MOVE_DISTANCE_MIN=20;
//状态变化回调
private TimeCallBack callBack;
//浮点view
private View  floatView;
//控制moveview
int savedLeftMargin;
/**
 * Margins at ACTION_DOWN. Later events compute raw minus these, so the difference from mRawX/mRawY
 * is the finger's travel since the press.
 */
int savedTopMargin;
private View floatViewGlobal;
private ViewGroup floatViewController;
/**
 * Natural size of the control container, measured once in the constructor. Every clamp and snap
 * position depends on it.
 */
private int floatViewControlWidth;
private int floatViewControlHeight;
//当前状态
private ControlMode controlMode;
    /**
     * Does not inflate the layout, so imageViewOption stays null; setNetworkSpeed then returns
     * early.
     */
    public PlayerFloatView(Context context) {
        super(context);
    }
    //初始化 ui 一些交付
    public PlayerFloatView(Context context, int screenWidth, int screenHeight) {
        super(context);
        // The listener is attached to the image but moves this whole view, so the image and its
        // container travel together.
        floatView=this;
        Rlog.d("menu","w:"+screenWidth+";h"+screenHeight);
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
         floatViewGlobal = LayoutInflater.from(context).inflate(
                R.layout.base_play_view_float_menu, null);
        floatViewController = floatViewGlobal
                .findViewById(R.id.control_container);
        // The view has not been laid out yet. measure(0, 0) passes UNSPECIFIED specs, so the
        // measured size is the container's wrap-content size.
        floatViewController.measure(0, 0);
        floatViewControlWidth = floatViewController.getMeasuredWidth();
        floatViewControlHeight = floatViewController.getMeasuredHeight();
        controlMode = ControlMode.MOVE;
        addView(floatViewGlobal);
        init(floatViewGlobal);
    }

    public PlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getAlignWindow() {
        return alignWindow;
    }

    public void setAlignWindow(int alignWindow) {
        this.alignWindow = alignWindow;
    }

    public int getFloatViewControlWidth() {
        return floatViewControlWidth;
    }

    public int getFloatViewControlHeight() {
        return floatViewControlHeight;
    }

    /**
     * Only updates the bound; the current position is not re-clamped until the next drag or
     * release.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
    /**悬浮窗 初始化  */
    private void init(View view) {
        // imageViewOption is set only here, and only the screen-size constructor runs init.
        imageViewOption = view.findViewById(R.id.imageView_close);
        imageViewOption.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true below consumes every event, so the image receives the full
                // down/move/up sequence.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The cast requires the parent to be a RelativeLayout; margins are the
                        // view's position.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        // Example: a press at raw (300, 500) with margins (250, 400) gives a grab
                        // offset of (50, 100).
                        mRawX = event.getRawX() - savedLeftMargin;
                        mRawY = event.getRawY() - savedTopMargin;
                        Rlog.d("menu","按下rawX:"+event.getRawX());
                        Rlog.d("menu","按下rawY:"+event.getRawY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // In EXPANDED mode a drag is ignored, so the opened controller stays put.
                        if (controlMode==ControlMode.IDLE||controlMode==ControlMode.MOVE||controlMode==ControlMode.HIDE){
                            // Continuing the example, a finger at (315, 500) has travelled 15, so
                            // nothing moves; at (325, 500) it has travelled 25, and the left
                            // margin becomes 325 - 50 = 275.
                            if (isNeedUpdateViewPosition(mRawX, event.getRawX() - savedLeftMargin,
                                    mRawY, event.getRawY() - savedTopMargin)) {
                                Rlog.d("menu","11移动rawX:"+event.getRawX());
                                Rlog.d("menu","11移动rawY:"+event.getRawY());
                                /** 移动本身item  */
                                moveViewWithFinger(floatView, event.getRawX() - mRawX, event.getRawY() - mRawY);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Travel of at most 20 on both axes is a tap; anything larger ends a drag
                        // and snaps the view.
                        if (!isNeedUpdateViewPosition(mRawX, event.getRawX() - savedLeftMargin,
                                mRawY, event.getRawY() - savedTopMargin)) {
                            // A second tap in quick succession is swallowed without toggling.
                            if (UIUtils.isFastDoubleClick()){
                                return true;
                            }
                            // HIDE or MOVE opens the controller, and EXPANDED or IDLE closes it.
                            // After a drag the mode is MOVE, so the next tap opens.
                            if (controlMode!=ControlMode.EXPANDED&&controlMode!=ControlMode.IDLE){
                                showControllerAndFunction();
                            }else {
                                closeControllerAndFunction();
                            }
                        }else {
                            //移动结束 去靠边
                            if(controlMode==ControlMode.MOVE)
                            {
                                controlMode=ControlMode.IDLE;
                            }
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
                            // The gaps below the view and to its right, together with the left and
                            // top margins, pick the closest edge.
                            // Ties go to left or top on the left half and to the right edge on the
                            // right half.
                            int maxTopMargin = screenHeight - floatViewControlHeight;
                            int gapBelow = maxTopMargin - layoutParams1.topMargin;
                            int gapRight = screenWidth - floatViewControlWidth - layoutParams1.leftMargin;
                            //          如果边界最紧密的是左或者右
                            if (layoutParams1.leftMargin <= screenWidth / 2)// 说明在最左边
                            {
                                if(layoutParams1.topMargin<=gapBelow)//说明在左上角
                                {
                                    // Top-left quadrant: on a tie between the left and top
                                    // distances, the view goes to the left edge.
                                    if (layoutParams1.leftMargin<=layoutParams1.topMargin)
                                    { layoutParams1.leftMargin = 0;
                                        alignWindow=3;
                                        Rlog.d("menu","alignwindow0");
                                    }
                                    else  {        Rlog.d("menu","alignwindow1");
                                        alignWindow=1;
                                        layoutParams1.topMargin = 0;}
                                }
                                else if(layoutParams1.leftMargin<=gapBelow)//说明在左下角 与左边界之间
                                {
                                    layoutParams1.leftMargin = 0;
                                    alignWindow=3;
                                    Rlog.d("menu","alignwindow2");
                                    Rlog.d("menu","leftMargin:"+layoutParams1.leftMargin);
                                }
                                else
                                {
                                    // The bottom edge is the nearest, so top is set to the largest
                                    // margin that keeps the view on screen.
                                    layoutParams1.topMargin = screenHeight - floatViewControlHeight;
                                    alignWindow=2;
                                    Rlog.d("menu","alignwindow3");
                                    Rlog.d("menu","topMargin:"+layoutParams1.topMargin);
                                }
                            }
                            else
                            {
                                if(layoutParams1.topMargin<=gapBelow)//说明在右上角
                                {
                                    // Top-right quadrant: on a tie the view goes to the right
                                    // edge.
                                    if (gapRight<=layoutParams1.topMargin)
                                    {
                                        layoutParams1.leftMargin = screenWidth-floatViewControlWidth ;
                                        alignWindow=4;
                                        Rlog.d("menu","alignwindow4");
                                        Rlog.d("menu","1leftMargin:"+layoutParams1.leftMargin);
                                    }
                                    else
                                    {         Rlog.d("menu","alignwindow5");
                                        alignWindow=1;
                                        layoutParams1.topMargin = 0;
                                        Rlog.d("menu","2topMargin:"+layoutParams1.topMargin);}
                                }
                                else  if(gapRight<=gapBelow)//说明在右下角 与右边界之间
                                {
                                    layoutParams1.leftMargin = screenWidth-floatViewControlWidth ;
                                    alignWindow=4;
                                    Rlog.d("menu","alignwindow6");
                                    Rlog.d("menu","3leftMargin:"+layoutParams1.leftMargin);
                                    Rlog.d("menu","3screenWidth:"+screenWidth);
                                    Rlog.d("menu","3floatView_control_width:"+floatViewControlWidth);
                                }
                                else
                                {         Rlog.d("menu","alignwindow7");
                                    layoutParams1.topMargin = screenHeight - floatViewControlHeight;
                                    alignWindow=2;
                                    Rlog.d("menu","4topMargin:"+layoutParams1.topMargin);
                                }
                            }
                                Rlog.d("menu","11移动rawX:"+event.getRawX());
                                Rlog.d("menu","11移动rawY:"+event.getRawY());
                            // Every snap leaves the mode as MOVE, which the next tap treats as
                            // "open".
                            controlMode= ControlMode.MOVE;
                            floatView.setLayoutParams(layoutParams1);
                            // Listeners learn of the new position only after the layout params
                            // have been applied.
                            if (callBack!=null){
                                callBack.callBack();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }


    // 悬浮窗移动  需要控制带item总体移动 由于布局移动时 item 与最上层布局本身是一起的 包括在屏幕内的一些点击判断
    private void moveViewWithFinger(View view, float rawX, float rawY) {
          // Also guards against programmatic moves while the controller is expanded.
          if(controlMode==ControlMode.EXPANDED)return;
        // Out-of-range targets are dropped rather than clamped, so a fast fling past an edge
        // leaves the view at its last accepted position.
        if (rawX < 0 //超出可移动范围时不移动
                || rawX > screenWidth - floatViewControlWidth
                || rawY < 0
                || rawY > screenHeight - floatViewControlHeight) {
            return;
        }
        // 距边缘10以内时直接贴边
        if (rawX < 10) {
            rawX = 0;
        }
        if (rawX > screenWidth - floatViewControlWidth - 10) {
            rawX = screenWidth - floatViewControlWidth;
        }
        if (rawY < 10) {
            rawY = 0;
        }
        if (rawY > screenHeight - floatViewControlHeight - 10) {
            rawY = screenHeight - floatViewControlHeight;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) rawX;
        layoutParams.topMargin = (int) rawY;
        controlMode=ControlMode.MOVE;
        view.setLayoutParams(layoutParams);

    }
   //任一方向偏移超过 MOVE_DISTANCE_MIN 时需要重新定位浮点view
    private boolean isNeedUpdateViewPosition(float x1, float x2, float y1, float y2) {
        // A travel of exactly 20 still counts as no movement.
        if(Math.abs(x2-x1)>MOVE_DISTANCE_MIN ||Math.abs(y2-y1)>MOVE_DISTANCE_MIN)
        {
            return true;
        }
        return false;
    }
    public void setViewImage(int id)
    {
        // Relies on init having run; see imageViewOption.
        imageViewOption.setImageResource(id);
    }
    /**
     * 根据网速投影悬浮图片
     * @param networkSpeed 实时网速值
     */
    public void setNetworkSpeed(int networkSpeed){
        if (imageViewOption == null) {
            return;
        }
        // Each speed tier has a Wi-Fi icon and a non-Wi-Fi icon; the network type is checked on
        // every call.
        boolean currentIsWifiNetwork = AbstractNetworkHelper.isWifi(getContext());
        // Tiers are <=60, 61 to 150, and above 150; for example, 100 on Wi-Fi selects wifi2.
        if (networkSpeed <= 60) {
            if (currentIsWifiNetwork) {
                imageViewOption.setImageResource(R.drawable.base_button_network_wifi1);
            } else {
                imageViewOption.setImageResource(R.drawable.base_button_network_flow1);
            }
        } else if (networkSpeed <= 150) {
            if (currentIsWifiNetwork) {
                imageViewOption.setImageResource(R.drawable.base_button_network_wifi2);
            } else {
                imageViewOption.setImageResource(R.drawable.base_button_network_flow2);
            }
        } else {
            if (currentIsWifiNetwork) {
                imageViewOption.setImageResource(R.drawable.base_button_network_wifi3);
            } else {
                imageViewOption.setImageResource(R.drawable.base_button_network_flow3);
            }
        }
    }


    public void hideController()
    {
        // Changes only the mode: no callback fires and nothing is redrawn.
        controlMode=ControlMode.HIDE;
    }
    public void showControllerAndFunction()
    {
        // EXPANDED blocks dragging until the controller is closed.
        controlMode=ControlMode.EXPANDED;
        if (callBack!=null){
            // onShowAction fires before the generic callBack.
            callBack.onShowAction();
            callBack.callBack();
        }
    }
    //关闭
    private void closeControllerAndFunction() {
       //关闭控制栏
        if (callBack!=null){
            // Listeners are told before the mode changes to HIDE.
            callBack.onCloseAction();
        }
        hideController();
    }
    public void setImageOff()
    {
        // A view in MOVE, such as one just released after a drag, keeps its mode.
        if (controlMode!=ControlMode.MOVE){
            hideController();
        }
    }

    public void setTimerCallBack(TimeCallBack callBack)
    {
        this.callBack=callBack;
    }
    /**
     * callBack() fires after each snap and after each expand; onShowAction and onCloseAction mark
     * the controller opening and closing.
     */
    public interface TimeCallBack
    {
         void callBack();
         void onCloseAction();
         void onShowAction();
    }
    /**
     * Listener state: MOVE after dragging or snapping, EXPANDED while open, HIDE after closing.
     */
    private enum ControlMode{
        //隐藏
        HIDE,
        //闲置
        IDLE,
        //移动
        MOVE,
        //展开
        EXPANDED
    }
    public enum Direction{LEFT, RIGHT};
    /**
     * 磁吸状态（只有在边缘才会自动吸附）
     */
    public enum MegneticGravity{
        //靠左
        LEFT,
        //靠右
        RIGHT,
        //靠上
        TOP,
        //靠下
        BOTTOM,
        //不用吸附
        NONE
    }

}
