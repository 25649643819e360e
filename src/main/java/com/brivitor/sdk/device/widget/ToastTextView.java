/*
 * Shows queued toast messages one at a time as a custom-drawn text view that can be rotated.
 * sendToastMessage appends to a copy-on-write queue, and startShowToastView takes the head only
 * while no toast is showing. A chain of handler messages then shows the text with an in-animation,
 * starts the out-animation, hides the view and pulls the next entry. onMeasure wraps the text into
 * textLines and sizes the view, and onDraw paints those lines and places the view in its parent by
 * fractional ratios. cleanToast stops the chain and empties the queue.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.device.bean.RRToastBean;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToastTextView extends View implements WeakHandler.Callback {


    /**
     * 开始显示 toast
     */
    private static final int START_SHOW_TOAST_MSG = 0x10001;
    /**
     * 开始隐藏 toast
     */
    private static final int END_SHOW_TOAST_MSG = 0x10002;
    /**
     * 当前 toast 显示完成
     */
    private static final int CURRENT_TOAST_COMPLETE = 0x20001;

    //标识 toast 正在显示
    private static final int TOAST_IS_SHOW_STA = 2;
    //标识 toast 隐藏
    private static final int TOAST_IS_HIND_STA = 1;

    private Paint paint;
    //文字顺时针旋转的角度
    private int degrees;
    //文字的大小，px
    private int fontSize;
    /**
     * Filled by onMeasure and read by onDraw, so a measure pass must follow any text change before
     * the drawing is right.
     */
    private final List<String> textLines = new ArrayList<>();
    //需要显示的文字内容
    private String text = "";
    //宽度
    private int toastSize, space;
    //包含 padding 的值
    private int paddingStart, paddingEnd, paddingTop, paddingBottom;
    //显示的百分比比例
    private float xRatio, yRatio;

    /**
     * Gate for startShowToastView, which takes the next queued toast only while this is
     * TOAST_IS_HIND_STA.
     */
    private int mToastStatus = TOAST_IS_HIND_STA;

    private CopyOnWriteArrayList<RRToastBean> toastBeanList = new CopyOnWriteArrayList<>();

    /**
     * Built with this view as its callback, and every show and hide step is posted through it to
     * handleMessage.
     */
    private final WeakHandler<ToastTextView> mHandler = new WeakHandler<ToastTextView>(this);

    public ToastTextView(Context context) {
        super(context);
        init();
    }

    public ToastTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToastTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paint = new Paint();
        //默认是 dp 的值
        fontSize = dp2px(14);
        paint.setTextSize(fontSize);
        paint.setColor(Color.WHITE);
        space = dp2px(2);
        //最大显示宽度
        toastSize = dp2px(240);

        // This calls the override below, which only stores the values for measuring and drawing.
        // Example at density 2: 44, 60, 44, 60 px.
        setPadding(dp2px(22), dp2px(30), dp2px(22), dp2px(30));
    }


    public void setToastSize(int toastSize) {
        this.toastSize = toastSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setPadding(int start, int top, int end, int bottom) {
        paddingStart = start;
        paddingTop = top;
        paddingEnd = end;
        paddingBottom = bottom;
    }

    public void setTextColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
    }


    /**
     * The value is converted with the display density, the same as dp2px, so 14 at density 3 gives
     * 42 px.
     */
    public void setTextSize(int sp) {
        int px = dp2px(sp);
        fontSize = px;
        if (paint != null) {
            paint.setTextSize(px);
        }
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    /**
     * Queues five sample two-second toasts in both orientations. The first starts at once and the
     * others wait their turn, so all five take about ten seconds.
     */
    public void textToast() {
        RRToastBean bean = new RRToastBean();
        bean.setShowTime(2);
        bean.setText("你好啊你好啊你好啊你好啊你好啊\n" + "你好啊你好啊你好啊你好啊\n" + "你好啊431421");
        bean.setOrientation(0);
        bean.setX(0.1f);
        bean.setY(0.1f);
        sendToastMessage(bean);

        RRToastBean bean2 = new RRToastBean();
        bean2.setShowTime(2);
        bean2.setText("你好啊你好啊你好啊你好啊\n" + "你好啊你好啊你好1241212啊你");
        bean2.setOrientation(0);
        bean2.setX(0);
        bean2.setY(0);
        sendToastMessage(bean2);

        RRToastBean bean3 = new RRToastBean();
        bean3.setShowTime(2);
        bean3.setText("你好啊你好啊你好啊你好啊你好啊你好啊\n" + "你好啊你好啊你好啊\n" + "你好啊\n12213");
        bean3.setOrientation(90);
        bean3.setX(0.1f);
        bean3.setY(0.1f);
        sendToastMessage(bean3);


        RRToastBean bean4 = new RRToastBean();
        bean4.setShowTime(2);
        bean4.setText("1231\\n24343");
        bean4.setOrientation(90);
        bean4.setX(0);
        bean4.setY(0);
        sendToastMessage(bean4);


        RRToastBean bean5 = new RRToastBean();
        bean5.setShowTime(2);
        bean5.setText("你好啊你好啊你\\n好啊你好啊你好啊你好\\n啊你好啊你好4314314啊你好啊你好啊");
        bean5.setOrientation(90);
        bean5.setX(0.1f);
        bean5.setY(0.1f);
        sendToastMessage(bean5);

    }

    /**
     * 由外界进行调用
     * 维护一个 toast 集合，不停的向集合里面存数据，当正在显示 toast 的时候则不进行调用显示
     * 当没有显示 toast 的时候，则调用队列里面的第一个数据
     */
    public void sendToastMessage(RRToastBean vipToastbean) {
        if (toastBeanList == null) {
            toastBeanList = new CopyOnWriteArrayList<>();
        }
        toastBeanList.add(vipToastbean);
        startShowToastView();
    }

    /**
     * 开始显示Toast
     */
    private void startShowToastView() {

        // A toast on screen leaves the new entry waiting, and the CURRENT_TOAST_COMPLETE step
        // calls back here to take it.
        if (mToastStatus == TOAST_IS_SHOW_STA) {
            return;
        }
        if (toastBeanList == null || toastBeanList.size() == 0) {
            return;
        }

        RRToastBean bean = toastBeanList.get(0);
        if (bean == null) {
            return;
        }
        toastBeanList.remove(bean);
        if (mHandler != null) {
            // The status changes before the message is handled, so another call in between cannot
            // start a second toast.
            mToastStatus = TOAST_IS_SHOW_STA;

            Message msg = new Message();
            msg.what = START_SHOW_TOAST_MSG;
            msg.obj = bean;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 清除 toast
     */
    public void cleanToast() {
        // Pending steps are removed so a half-finished cycle cannot hide the view or pull an entry
        // later.
        if (mHandler != null) {
            mHandler.removeMessages(START_SHOW_TOAST_MSG);
            mHandler.removeMessages(END_SHOW_TOAST_MSG);
            mHandler.removeMessages(CURRENT_TOAST_COMPLETE);
        }
        mToastStatus = TOAST_IS_HIND_STA;
        clearAnimation();
        setVisibility(GONE);
        if (toastBeanList != null) {
            toastBeanList.clear();
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START_SHOW_TOAST_MSG:
                RRToastBean tBean = (RRToastBean) msg.obj;
                if (tBean == null) {
                    mToastStatus = TOAST_IS_HIND_STA;
                    startShowToastView();
                    return;
                }
                setText(tBean.getText());
                // Orientation 0 becomes a 90-degree rotation and any other value none, so only 0
                // or 90 reach measuring and drawing from here.
                setDegrees(tBean.getOrientation() == 0 ? 90 : 0);
                xRatio = tBean.getX();
                yRatio = tBean.getY();
                // requestLayout lets onMeasure rebuild textLines for the new text before the draw
                // uses them.
                requestLayout();
                invalidate();
                setVisibility(VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.device_rr_toast_in);
                startAnimation(animation);
                if (mHandler != null) {
                    // The hide step starts 100 ms early to make room for the 100 ms completion
                    // delay. With showTime 2 it fires at 1900 ms, and the next toast can start at
                    // about 2000 ms.
                    mHandler.sendEmptyMessageDelayed(END_SHOW_TOAST_MSG, (long) (tBean.getShowTime() * 1000 - 100));
                }
                break;
            case END_SHOW_TOAST_MSG:
                Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.device_rr_toast_out);
                startAnimation(animation2);
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(CURRENT_TOAST_COMPLETE, 100);
                }
                break;
            case CURRENT_TOAST_COMPLETE:
                setVisibility(GONE);
                mToastStatus = TOAST_IS_HIND_STA;
                //隐藏动画执行100毫秒后，再显示队列中的下一条
                startShowToastView();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation turns about the view's top-left corner. At 90 degrees the text runs
        // downward, and negative canvas y lands inside the view.
        canvas.rotate(degrees);
        int line = textLines.size();

        if (degrees == 0 || degrees == 360) {
            if (line <= 1) {
                canvas.drawText(text, paddingStart, paddingTop + fontSize - space, paint);
            } else {
                for (int i = 0; i < line; i++) {
                    String textTemp = textLines.get(i);
                    float x = paddingStart;
                    // Each baseline sits fontSize + space below the previous one. With paddingTop
                    // 30, fontSize 14 and space 2, the baselines are 42 and 58.
                    float y = paddingTop + fontSize * (i + 1) + space * (i - 1);
                    canvas.drawText(textTemp, x, y, paint);
                }
            }
            //参考系统宽度与高度
            int screenWidth = ScreenUtil.getScreenWidth(getContext());
            int screenHeight = ScreenUtil.getScreenHeight(getContext());

            // The parent's size, when there is a parent, replaces the screen size, so the ratios
            // are fractions of the container.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                screenWidth = parent.getWidth();
                screenHeight = parent.getHeight();
            }
            // Example: xRatio 0.1 in a 1080 px wide parent puts the left edge at 108.
            int x = (int) (xRatio * screenWidth);
            int y = (int) (yRatio * screenHeight);

            setX(x);
            setY(y);

        } else if (degrees == 90) {
            if (line <= 1) {
                canvas.drawText(text, paddingStart, 0 - paddingBottom - space, paint);
            } else {
                for (int i = 0; i < line; i++) {
                    String textTemp = textLines.get(i);
                    float x = paddingStart;
                    float y = 0 - paddingBottom - fontSize * (line - i - 1) - space * (line - i);
                    canvas.drawText(textTemp, x, y, paint);
                }
            }

            //view 的宽度
            int measureWidth = getWidth();
            //参考系统宽度与高度
            int screenWidth = ScreenUtil.getScreenWidth(getContext());
            int screenHeight = ScreenUtil.getScreenHeight(getContext());

            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                screenWidth = parent.getWidth();
                screenHeight = parent.getHeight();
            }
            // The ratios are read in the rotated frame, with yRatio measured in from the right
            // edge. In a 1080x1920 parent with both ratios at 0.1 and a 200 px wide view, this
            // gives setX 772 and setY 192.
            int x = (int) (xRatio * screenHeight);
            int y = (int) (yRatio * screenWidth);

            //竖屏状态
            setX(screenWidth - y - measureWidth);
            setY(x);

        }
        canvas.save();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the text, toastSize, padding and degrees; the incoming
        // MeasureSpecs are not used.
        int len = text.length();
        StringBuilder temp = new StringBuilder();
        textLines.clear();
        int length = 0;

        //计算具体换行
        for (int i = 0; i < len; i++) {
            String t = String.valueOf(text.charAt(i));
            float dis = paint.measureText(t);
            length += (int) dis;
            // A line closes when the running width reaches toastSize or at a newline, and the
            // breaking character starts the next width. With 14 px characters and toastSize 240,
            // each line holds 17 characters, since the 18th brings the width to 252.
            if (length >= toastSize || text.charAt(i) == '\n') {
                textLines.add(temp.toString());
                temp = new StringBuilder();
                length = (int) dis;
            }
            if (text.charAt(i) != '\n') {
                temp.append(t);
            }
        }
        // The tail is always added, so empty text still gives one empty line.
        textLines.add(temp.toString());
        int line = textLines.size();
        //设置原始高度宽度，会根据 degrees 进行调节
        if (degrees == 0 || degrees == 180 || degrees == 360) {
            // Example: two lines with vertical padding 30, fontSize 14 and space 2 give a height
            // of 30+28+2+30 = 90.
            setMeasuredDimension(paddingStart + toastSize + paddingEnd, paddingTop + fontSize * line + space * (line - 1) + paddingBottom);

        } else if (degrees == 90 || degrees == 270) {
            // At 90 or 270 degrees the width and height swap to match the rotated drawing.
            setMeasuredDimension(paddingTop + fontSize * line + space * (line - 1) + paddingBottom, paddingStart + toastSize + paddingEnd);
        }


    }

    private int dp2px(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 14 dp at density 2.75 gives
        // 39.
        return (int) (dp * scale + 0.5f);
    }


}
