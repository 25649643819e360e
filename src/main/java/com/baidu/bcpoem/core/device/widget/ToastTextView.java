/*
 * Shows queued text notices one at a time as a self-drawn view that fades in, stays for each
 * notice's show time, then fades out and hides. sendToastMessage appends a RRToastBean to
 * toastBeanList, and startShowToastView takes the head, marks mToastStatus as showing and posts
 * START_SHOW_TOAST_MSG to mHandler, which is built with this view as its message callback.
 * handleMessage then steps through the start, end and complete messages, and the complete step
 * clears the status and pulls the next queued bean. onMeasure wraps the text into textLines and
 * sizes the view, and onDraw paints those lines, rotated when degrees is 90, and places the view
 * by its ratio fields.
 */
package com.baidu.bcpoem.core.device.widget;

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

import com.baidu.bcpoem.core.device.bean.RRToastBean;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToastTextView extends View implements BaseOuterHandler.IMsgCallback {

    /**
     * Filled by onMeasure from text and read by onDraw, so drawing uses the wrapping from the last
     * measure pass.
     */
    public final List<String> textLines = new ArrayList<>();

    public String text = "";
    public Paint paint;
    // 字体大小
    public int fontSize;
    // 字体之间的间隙
    public int space;
    public int paddingStart;
    public int paddingTop;
    public int paddingEnd;
    public int paddingBottom;
    /**
     * Maximum text width in pixels before a line wraps; it is also the long side of the measured
     * view, 240dp by default.
     */
    public int toastSize;
    /**
     * Rotation applied to the canvas. handleMessage only sets 0 or 90, and both onDraw and
     * onMeasure handle those values, with onMeasure also covering 180 and 270.
     */
    public int degrees;
    /**
     * Keeps a second notice from starting while one is on screen. It is set to showing before the
     * start message is posted, and back to hidden only on completion, on a null bean, or in
     * cleanToast.
     */
    public int mToastStatus = TOAST_IS_HIND_STA;
    public static final int TOAST_IS_HIND_STA = 1;
    public static final int TOAST_IS_SHOW_STA = 2;

    public static final int START_SHOW_TOAST_MSG = 65537;
    public static final int END_SHOW_TOAST_MSG = START_SHOW_TOAST_MSG + 1;
    public static final int CURRENT_TOAST_COMPLETE = 131073;

    public CopyOnWriteArrayList<RRToastBean> toastBeanList = new CopyOnWriteArrayList<RRToastBean>();
    public final BaseOuterHandler<ToastTextView> mHandler = new BaseOuterHandler<>(this);
    /**
     * 距离当前父布局x轴坐标的比率
     */
    public float xRatio;
    /**
     * 距离当前父布局y轴坐标的比率
     */
    public float yRatio;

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

        paint = new android.graphics.Paint();
        fontSize = dp2px(14);
        paint.setTextSize(fontSize);
        paint.setColor(Color.WHITE);
        space = dp2px(2);
        toastSize = dp2px(240);
        // Goes through the overriding setPadding below, so these values land in the class's own
        // padding fields; for example, 22dp at density 2 gives paddingStart 44 px.
        setPadding(dp2px(22), dp2px(30), dp2px(22), dp2px(30));
    }

    /**
     * 开始显示toast view
     */
    private void startShowToastView() {

        if (mToastStatus == TOAST_IS_SHOW_STA) {
            return;
        }

        if (toastBeanList == null || toastBeanList.size() == 0) {
            return;
        }

        RRToastBean toastBean = toastBeanList.get(0);
        if (toastBean == null) {
            return;
        }

        // Removing the head before posting keeps the same bean from being shown twice when
        // startShowToastView runs again.
        toastBeanList.remove(toastBean);

        if (mHandler != null) {
            mToastStatus = TOAST_IS_SHOW_STA;
            Message msg = new Message();
            msg.what = START_SHOW_TOAST_MSG;
            msg.obj = toastBean;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 清理toast view
     */
    public void cleanToast() {
        if (mHandler != null) {
            // Dropping all three pending message kinds breaks the chain, so no queued completion
            // can start another notice after the queue is cleared.
            mHandler.removeMessages(START_SHOW_TOAST_MSG);
            mHandler.removeMessages(END_SHOW_TOAST_MSG);
            mHandler.removeMessages(CURRENT_TOAST_COMPLETE);
        }
        mToastStatus = TOAST_IS_HIND_STA;
        this.clearAnimation();
        setVisibility(GONE);
        if (toastBeanList != null) {
            toastBeanList.clear();
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        final int id = msg.what;
        switch (id) {
            case START_SHOW_TOAST_MSG:

                final RRToastBean toastBean = (RRToastBean) msg.obj;

                // A null bean resets the status so the next queued notice can start, rather than
                // leaving the view marked as showing.
                if (toastBean == null) {
                    mToastStatus = TOAST_IS_HIND_STA;
                    startShowToastView();
                    return;
                }

                setText(toastBean.getText());
                // Orientation 0 maps to 90 degrees of rotation, and any other value draws
                // unrotated.
                setDegrees(toastBean.getOrientation() == 0 ? 90 : 0);

                xRatio = toastBean.getX();
                yRatio = toastBean.getY();

                // 重新测量布局
                this.requestLayout();
                this.invalidate();
                setVisibility(VISIBLE);

                Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.device_rr_toast_in);
                this.startAnimation(showAnimation);

                if (mHandler != null) {
                    // Show time is in seconds, less the 100 ms exit delay below. For example,
                    // showTime 2 sends END after 1900 ms and COMPLETE 100 ms later, 2000 ms in
                    // total.
                    mHandler.sendEmptyMessageDelayed(END_SHOW_TOAST_MSG, (long) (toastBean.getShowTime() * 1000 - 100));
                }
                break;
            case END_SHOW_TOAST_MSG:
                Animation hindAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.device_rr_toast_out);
                this.startAnimation(hindAnimation);

                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(CURRENT_TOAST_COMPLETE, 100);
                }
                break;
            case CURRENT_TOAST_COMPLETE:
                // Only here does one notice end and the next begin, which keeps notices strictly
                // one after another.
                setVisibility(GONE);
                mToastStatus = TOAST_IS_HIND_STA;
                startShowToastView();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDraw(Canvas canvas) {

        // Rotating by 90 about the origin turns the canvas clockwise, so text in the 90 branch is
        // drawn at negative y to land inside the view.
        canvas.rotate(degrees);

        final int len = textLines.size();

        int x, y;
        if (0 == degrees || 360 == degrees) {
            if (len <= 1) {
                // The baseline sits one font height below the top padding, lifted by space.
                canvas.drawText(text, paddingStart, paddingTop + fontSize - space, paint);
            } else {
                for (int i = 0; i < len; i++) {
                    final String msg = textLines.get(i);
                    x = paddingStart;
                    y = paddingTop + fontSize * (i + 1) + space * (i - 1);
                    canvas.drawText(msg, x, y, paint);
                }
            }

            // Screen size is used only as a fallback when the view has no parent.
            int parentW = DisplayUtil.getScreenWidth(getContext());
            int parentH = DisplayUtil.getScreenHeight(getContext());
            ViewGroup viewGroup = ((ViewGroup) ToastTextView.this.getParent());
            if (viewGroup != null) {
                parentW = viewGroup.getWidth();
                parentH = viewGroup.getHeight();
            }
            // Ratios are fractions of the parent's size; for example, xRatio 0.1 in a 1000 px wide
            // parent puts the left edge at 100.
            x = (int) (xRatio * parentW);
            y = (int) (yRatio * parentH);

            setX(x);
            setY(y);

        } else if (90 == degrees) {
            if (len <= 1) {
                canvas.drawText(text, paddingStart, -paddingBottom - space, paint);
            } else {
                for (int i = 0; i < len; i++) {
                    final String msg = textLines.get(i);
                    x = paddingStart;
                    // The last line sits nearest the origin, at -paddingBottom - space, and each
                    // earlier line moves outward by fontSize plus space, so the first line lies
                    // farthest out.
                    y = -paddingBottom - fontSize * (len - i - 1) - space * (len - i);
                    canvas.drawText(msg, x, y, paint);
                }
            }

            int parentW = DisplayUtil.getScreenWidth(getContext());
            int parentH = DisplayUtil.getScreenHeight(getContext());
            int w = getWidth();
            ViewGroup viewGroup = ((ViewGroup) ToastTextView.this.getParent());
            if (viewGroup != null) {
                parentW = viewGroup.getWidth();
                parentH = viewGroup.getHeight();
            }
            // In the rotated case the ratios are swapped and x is measured from the right edge.
            // For example, parentW 1000, yRatio 0.1 and width 212 give x = 1000 - 100 - 212 = 688.
            x = parentW - (int) (yRatio * parentW) - w;
            y = (int) (xRatio * parentH);

            setX(x);
            setY(y);
        }
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int len = text.length();

        StringBuilder lineStr = new StringBuilder();
        textLines.clear();
        int textWidth = 0;
        // Width is summed one character at a time. Once it reaches toastSize, or a newline is met,
        // the current line is closed and the count restarts with the current character's width.
        for (int i = 0; i < len; i++) {
            String it = String.valueOf(text.charAt(i));
            int tempW = (int) paint.measureText(it);
            textWidth += tempW;
            if (textWidth >= toastSize || (text.charAt(i) == '\n')) {
                textLines.add(lineStr.toString());
                lineStr = new StringBuilder();
                textWidth = (int) paint.measureText(it);
            }

            // Newlines only end a line and are never drawn.
            if (text.charAt(i) != '\n') {
                lineStr.append(it);
            }
        }
        // The final line is always added, so empty text still yields one line.
        textLines.add(lineStr.toString());

        int linesCount = textLines.size();
        if (0 == degrees || 180 == degrees || 360 == degrees) {
            // Height is the line stack plus vertical padding. For example, 3 lines with fontSize
            // 28, space 4 and 60 px padding on each side give 28*3 + 4*2 + 120 = 212 px.
            setMeasuredDimension(toastSize + paddingStart + paddingEnd, fontSize * linesCount + space * (linesCount - 1) + paddingTop + paddingBottom);
        } else if (90 == degrees || 270 == degrees) {
            // For 90 and 270 degrees the two measured sides are swapped to fit the rotated text.
            setMeasuredDimension(fontSize * linesCount + space * (linesCount - 1) + paddingTop + paddingBottom, toastSize + paddingStart + paddingEnd);
        }
    }

    public void sendToastMessage(RRToastBean rrToastBean) {
        if (toastBeanList == null) {
            toastBeanList = new CopyOnWriteArrayList<RRToastBean>();
        }
        toastBeanList.add(rrToastBean);
        // This call does nothing while a notice is showing; the queued bean is then picked up when
        // the current one completes.
        startShowToastView();
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        if (null != paint) {
            paint.setColor(color);
        }
    }

    public void setTextSize(int textSize) {
        // Takes dp, unlike setToastSize, which takes pixels as given.
        this.fontSize = dp2px(textSize);
        if (null != paint) {
            paint.setTextSize(this.fontSize);
        }
    }

    public void setToastSize(int size) {
        this.toastSize = size;
    }

    private int dp2px(int dp) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 14dp at density 2.625 gives 36.75 +
        // 0.5, truncated to 37.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Queues five sample notices with mixed orientations and positions; they show one after
     * another.
     */
    public void textToast() {
        RRToastBean toastBean = new RRToastBean();
        toastBean.setShowTime(2);
        toastBean.setText("你好啊你好啊你好啊你好啊你好啊\n你好啊你好啊你好啊你好啊\n你好啊431421");
        toastBean.setOrientation(0);
        toastBean.setX(0.1f);
        toastBean.setY(0.1f);
        sendToastMessage(toastBean);

        RRToastBean toastBean2 = new RRToastBean();
        toastBean2.setShowTime(2);
        toastBean2.setText("你好啊你好啊你好啊你好啊\n你好啊你好啊你好1241212啊你");
        toastBean2.setOrientation(0);
        toastBean2.setX(0f);
        toastBean2.setY(0f);
        sendToastMessage(toastBean2);

        RRToastBean toastBean3 = new RRToastBean();
        toastBean3.setShowTime(2);
        toastBean3.setText("你好啊你好啊你好啊你好啊你好啊你好啊\n你好啊你好啊你好啊\n你好啊\n12213");
        toastBean3.setOrientation(90);
        toastBean3.setX(0.1f);
        toastBean3.setY(0.1f);
        sendToastMessage(toastBean3);

        RRToastBean toastBean4 = new RRToastBean();
        toastBean4.setShowTime(2);
        // The doubled backslash gives a literal backslash followed by n, not a line break, so this
        // text wraps only by width.
        toastBean4.setText("1231\\n24343");
        toastBean4.setOrientation(90);
        toastBean4.setX(0f);
        toastBean4.setY(0f);
        sendToastMessage(toastBean4);

        RRToastBean toastBean5 = new RRToastBean();
        toastBean5.setShowTime(2);
        toastBean5.setText("你好啊你好啊你\\n好啊你好啊你好啊你好\\n啊你好啊你好4314314啊你好啊你好啊");
        toastBean5.setOrientation(90);
        toastBean5.setX(0.1f);
        toastBean5.setY(0.1f);
        sendToastMessage(toastBean5);
    }
}
