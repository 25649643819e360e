/*
 * Draws text as vertical columns of single characters that run top to bottom, with columns moving
 * rightward. onMeasure walks the text to count columns and find the tallest one, wrapping on
 * newlines, on the available height or on the per-column character count, and stores the content
 * height in viewHeight. drawFont repeats the walk against that height and, when rows is positive,
 * ends the last allowed column with three dots. In both passes, two surrogate-range chars in a row
 * count as one glyph.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivitor.sdk.R;

public class VerticalTextView extends View {

    private Paint paint;
    private Paint.FontMetrics fm;
    private String text = ""; // 定义一个字符串
    private int fontWidth = 0; // 单个字的宽
    private int fontHeight;
    private int viewWidt = 0;
    /**
     * Holds the spec height while measuring, then the measured content height that drawFont uses
     * as its column limit.
     */
    private int viewHeight = 0;
    private float fontSize = 24; // 字体大小
    private int fontColor = Color.parseColor("#333333");// 字体颜色
    private int maxSizeInRow = 12;// 最多多少个字一行
    private AttributeSet attrs;// xml生成需要的属性值
    private int rows = -1;// 行数大于0 才显示，显示·号，其他不做显示做任何处理;


    public VerticalTextView(Context context) {
        super(context);
        initPaint();
        initFontInfo();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initPaint();
        initFontInfo();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        requestLayout();
    }

    public final void setTextSize(float fontSize) {
        // The new size is compared with the paint's current size so that an unchanged size skips
        // remeasuring; initFontInfo reapplies fontColor and the size.
        if (fontSize != paint.getTextSize()) {
            this.fontSize = fontSize;
            initFontInfo();
            invalidate();
            requestLayout();
        }
    }

    public final void setTextColor(int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        initMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lines = 1;
        int hight = 0;
        int tempHeight = 0;// 计算累计的高度
        int temps = 1;// 表示第几个字符了
        for (int i = 0; i < text.length(); i++) {
            char single = text.charAt(i);
            if (single == '\n') {
                lines++;
                tempHeight = 0;
            } else {
                // A surrogate pair fills one cell, and the second half is skipped.
                if (isEmojiCharacter(single) && i + 1 < text.length() && isEmojiCharacter(text.charAt(i + 1))) {
                    i++;
                }
                tempHeight += fontHeight;
                temps++;
                // 计算行数及最高记录
                if ((tempHeight > viewHeight && tempHeight > fontHeight) || temps > maxSizeInRow) {
                    lines++;
                    temps = 0;
                    tempHeight = 0;
                    i--;
                } else if (hight < tempHeight) {
                    hight = tempHeight;
                }
            }
        }
        // A positive rows caps the width: 5 columns with rows 3 and fontWidth 30 give 90.
        if (rows > 0 && lines > rows) {
            viewWidt = fontWidth * rows;
        } else {
            viewWidt = fontWidth * lines;
        }
        // 底部额外留出半个字高
        viewHeight = hight + (fontHeight >> 1);

        setMeasuredDimension(resolveSizeAndState1(viewWidt, widthMeasureSpec, 0),
                resolveSizeAndState1(viewHeight, heightMeasureSpec, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFont(canvas);
    }

    private void drawFont(Canvas canvas) {
        int lines = 1;
        // The paint is centre-aligned, so x is each column's centre: fontWidth 30 puts columns at
        // 15, 45 and 75.
        float tempX = fontWidth >> 1;
        float tempY = 0;
        for (int i = 0; i < text.length(); i++) {
            char single = text.charAt(i);
            if (single == '\n') {
                lines++;// 计算行数
                tempX += fontWidth;
                tempY = 0;
            } else {
                tempY += fontHeight;
                if (tempY > viewHeight) {
                    tempX += fontWidth;
                    tempY = 0;
                    lines++;// 计算行数
                    i--;
                } else {
                    // 最后控制行数是否显示·号
                    if (rows > 0 && lines + 1 > rows && (i + 1 < text.length()) && (tempY + fontHeight > viewHeight)) {
                        // This fires on the last allowed column when more text follows and the
                        // next cell would pass viewHeight. The dots sit 10 px and 2 px above the
                        // baseline and 6 px below it, then drawing stops.
                        canvas.drawText("·", tempX, tempY - 10f, paint);
                        canvas.drawText("·", tempX, tempY - 2f, paint);
                        canvas.drawText("·", tempX, tempY + 6f, paint);
                        break;
                    } else {
                        if (isEmojiCharacter(single) && i + 1 < text.length() && isEmojiCharacter(text.charAt(i + 1))) {
                            char[] charEmoji = new char[2];
                            charEmoji[0] = single;
                            charEmoji[1] = text.charAt(i + 1);
                            canvas.drawText(String.valueOf(charEmoji), tempX, tempY, paint);
                            i++;
                            continue;
                        }
                        canvas.drawText(String.valueOf(single), tempX, tempY, paint);
                    }
                }
            }
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);// 设置画笔居中
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray a = null;
            try {
                // Only the two-argument constructor sets attrs, so XML values are read only there;
                // missing ones fall back to 14 px, 12 characters and -1 rows.
                a = getContext().obtainStyledAttributes(attrs, R.styleable.device_VerticalTextView, 0, 0);
                fontSize = a.getDimension(R.styleable.device_VerticalTextView_device_textSize, 14);
                fontColor = a.getColor(R.styleable.device_VerticalTextView_device_textColor, fontColor);
                text = a.getString(R.styleable.device_VerticalTextView_device_text);
                if (text == null) {
                    text = "";
                }
                maxSizeInRow = a.getInt(R.styleable.device_VerticalTextView_device_maxSizeInRow, 12);
                rows = a.getInt(R.styleable.device_VerticalTextView_device_rows, -1);
                a.recycle();
            } catch (Exception e) {
            }
        }
    }

    private void initFontInfo() {
        paint.setColor(fontColor);
        paint.setTextSize(fontSize);
        float temp[] = new float[1];
        // The cell width comes from one CJK sample glyph widened by 10% plus 2 px, so a 24 px
        // glyph gives 29.
        paint.getTextWidths("正", temp);
        fontWidth = (int) Math.ceil(temp[0] * 1.1 + 2);// 有些中文字体略微有宽出的
        fm = paint.getFontMetrics();
        // The cell height is 90% of the span from top to descent, truncated, so a top of -28 and a
        // descent of 7 give 31.
        fontHeight = (int) ((Math.ceil(fm.descent - fm.top)) * 0.9);
    }

    /**
     * UNSPECIFIED keeps the wanted size and EXACTLY takes the spec. AT_MOST takes the smaller and
     * adds MEASURED_STATE_TOO_SMALL when clipped, so a wanted 150 with an at-most 100 gives 100
     * plus the flag.
     */
    private int resolveSizeAndState1(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    /**
     * True for surrogate halves 0xD800–0xDFFF, for 0xFFFE and 0xFFFF, and for control characters
     * other than tab, line feed and carriage return.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF)));
    }
}
