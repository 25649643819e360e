/*
 * Text helpers for TextView. One shortens a string with a trailing "..." until it fits the view's
 * current width; the other indents every line but the first.
 */
package com.baidu.bcpoem.base.utils.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;

public class TextViewUtil
{
    /**
     * 获取单行的TextView显示的字符串，如果超过宽度用“...”代替
     *
     * @param mTextView
     * @param text
     * @return 显示字符串
     */
    public static String getStringNotTooLong(TextView mTextView, String text)
    {
        // Returns "" for a null view or empty text. Returns the text unchanged when the view has
        // no width yet or the text already fits.
        if (mTextView != null && !TextUtils.isEmpty(text)) {
            int viewWidth = mTextView.getWidth();
            if (viewWidth == 0) {
                return text;
            }
            Paint p = mTextView.getPaint();
            Rect bounds = new Rect();
            p.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            if (textWidth <= viewWidth) {
                return text;
            }
            String emptString = text.substring(0, text.length() - 1) + "...";
            // The starting width is the full text's, so the loop always runs at least once. Each
            // pass drops the last four characters (the old "..." plus one more) and appends "...",
            // giving one character less per pass: "abcdef" becomes "abcde..." and then "abcd...".
            // The loop stops when the text fits or is under four characters long.
            int emptyWidth = bounds.width();
            while (emptyWidth > viewWidth) {
                int start = emptString.length();
                if (start < 4) {
                    break;
                }
                emptString = emptString.substring(0, start - 4) + "...";
                p.getTextBounds(emptString, 0, emptString.length(), bounds);
                emptyWidth = bounds.width();
            }
            return emptString;
        }
        return "";
    }

    public static void textIndent(Context context, TextView textView, String text, int indentDp)
    {
        SpannableString ss = new SpannableString(text);
        // LeadingMarginSpan.Standard(0, rest) leaves the first line flush and indents the later
        // lines by indentDp converted to pixels.
        ss.setSpan(new LeadingMarginSpan.Standard(0,
                        DpToPxUtil.dip2px(context, indentDp)), 0, ss.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }
}
