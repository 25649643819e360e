/*
 * An edit text that reports where a tap or long-press finished and maps a horizontal pixel offset
 * to a character index. onTouchEvent clears both click flags on each up event. It calls the
 * long-press callback if the caller set the long flag through setLongClickTriggered during the
 * gesture, otherwise the short-click callback. findTargetSelection and getLastSelectionX both
 * measure text width with the view's own paint through getTextLength.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class CursorEditText extends AppCompatEditText {

    public static final String TAG = "CursorEditText";

    public OnClickActionUpListener mListener;

    /**
     * The long flag is set only from outside through setLongClickTriggered. The short flag is set
     * on each down event. Both are reset on up.
     */
    public boolean isLongClickTriggered = false;
    public boolean isShortClickTriggered = false;


    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the pixel width of the text's bounding box drawn with this view's paint. It returns
     * 0 for empty text and also before the view has a width, so offsets come out as 0 until
     * layout.
     */
    private int getTextLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (getWidth() == 0) {
            return 0;
        }
        Paint paint = getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    /**
     * Counts how many leading characters fit before targetX by measuring ever longer prefixes and
     * stopping at the first one whose width reaches targetX. Example: prefix widths 10, 20, 30 and
     * targetX 25 give 2. A targetX beyond the full width gives the text length, and 0 or a
     * negative value gives 0.
     */
    public int findTargetSelection(int targetX) {
        if (getText() == null || targetX == 0) {
            return 0;
        }
        String strText = getText().toString();
        //当输入框内容为0需要走一下情景
        if (strText.length() == 0) {
            return 0;
        }
        Rlog.d(TAG, "textLength=" + getTextLength(strText) + ",textSize=" + strText.length());
        int index = 0; // 记录从第几个字符开始的
        // 开始截取
        for (int i = 1; i <= strText.length(); i++) {
            String sub = strText.substring(0, i);
            // 从0开始截取所截取的宽度
            int subTextLength = getTextLength(sub);
            Rlog.d(TAG, "loopLength=" + subTextLength);
            if (subTextLength >= targetX) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Returns how far the full text width exceeds screenWidth. For example, text 800px wide and
     * screenWidth 600 gives 200. The result is negative when the text fits, and 0 for empty text.
     */
    public int getLastSelectionX(int screenWidth) {
        if (getText() == null || getText().length() == 0) {
            return 0;
        }
        String strText = getText().toString();
        int textLength = getTextLength(strText);
        return textLength - screenWidth;
    }


    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Rlog.d(TAG, "onSelectionChanged: " + selStart + ", " + selEnd);
    }

    /**
     * The event always goes on to the superclass after the callbacks, so normal cursor and
     * selection handling still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isShortClickTriggered = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isLongClickTriggered) {
                if (mListener != null) {
                    mListener.onLongClickActionUp(event.getRawX(), event.getRawY());
                }
                isLongClickTriggered = false;
                isShortClickTriggered = false;
            } else if (isShortClickTriggered) {
                if (mListener != null) {
                    mListener.onShortClickActionUp(event.getRawX(), event.getRawY());
                }
                isLongClickTriggered = false;
                isShortClickTriggered = false;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClickActionUpListener(OnClickActionUpListener listener) {
        this.mListener = listener;
    }

    public interface OnClickActionUpListener {
        void onLongClickActionUp(float x, float y);

        void onShortClickActionUp(float x, float y);
    }

    /**
     * Must be called before the up event of the same gesture for the long-press callback to be
     * chosen over the short one.
     */
    public void setLongClickTriggered(boolean triggered) {
        this.isLongClickTriggered = triggered;
    }
}
