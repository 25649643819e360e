/*
 * An edit text that reports where a touch was released, and tells a long press from a short tap
 * using two flags. It also maps a horizontal pixel offset to a character index by measuring text
 * prefixes with the view's own paint. The long-press flag is set from outside through
 * setLongClickTriggered, while each down event sets the short-tap flag. On the up event one
 * listener callback fires with raw screen coordinates, and then both flags are cleared.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public class CursorEditText extends AppCompatEditText {

    private static final String TAG = "CursorEditText";
    private boolean isLongClickTriggered = false;
    private boolean isShortClickTriggered = false;

    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        LogUtil.d(TAG, "onSelectionChanged: " + selStart + ", " + selEnd);
    }

    /**
     * Call this before the finger lifts; the next up event reads it and then resets it.
     */
    public void setLongClickTriggered(boolean longClickTriggered) {
        isLongClickTriggered = longClickTriggered;
    }

    private OnClickActionUpListener mListener;

    public interface OnClickActionUpListener {
        void onLongClickActionUp(float x, float y);
        void onShortClickActionUp(float x, float y);
    }

    public void setClickActionUpListener(OnClickActionUpListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isShortClickTriggered = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The long press wins: if both flags are set, only onLongClickActionUp fires. Touch
            // handling still goes to the super class afterwards, so normal editing behavior is
            // kept.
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

    /**
     * Counts the leading characters whose measured prefix width stays below xpos. Example:
     * prefixes "a", "ab" and "abc" measure 8, 16 and 24 px and xpos is 17; 8 and 16 each add one,
     * 24 stops the loop, and the result is 2. The result is 0 when xpos is 0, negative or the text
     * is empty. Before the view has a width, every prefix measures 0, so any positive xpos returns
     * the full length.
     */
    public int findTargetSelection(int xpos) {
        if (getText()==null || xpos == 0) {
            return 0;
        }
        String text = getText().toString();
        int textSize = text.length();
        if (textSize == 0) {
            return 0;
        }
        int selection = 0;
        LogUtil.d(TAG, "textLength=" + getTextLength(text) + ",textSize=" + textSize);
        for (int i = 1; i <= textSize; i++) {
            int textLength = getTextLength(text.substring(0, i));
            LogUtil.d(TAG, "loopLength=" + textLength);
            if (textLength >= xpos) {
                break;
            }
            selection++;
        }
        return selection;
    }

    /**
     * The measured width of the whole text minus xpos, which is the pixel distance from xpos to
     * the end of the text; it is negative when xpos lies past the text.
     */
    public int getLastSelectionX(int xpos) {
        if (getText() == null || getText().length() == 0) {
            return 0;
        }
        return getTextLength(getText().toString()) - xpos;
    }

    /**
     * The width is the width of the ink bounding box from getTextBounds, not the advance width. It
     * is 0 for empty text or while the view has no width yet.
     */
    private int getTextLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (getWidth() == 0) {
            return 0;
        }
        Paint mPaint = getPaint();
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

}
