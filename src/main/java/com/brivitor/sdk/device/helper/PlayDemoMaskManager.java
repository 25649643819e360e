/*
 * Creates transparent ImageView masks placed in base-design coordinates and scales them to the
 * real screen inside a RelativeLayout. addMaskView rebuilds maskList with a single mask laid out
 * on a 720x1280 base and attaches it through setRootView. upDateMaskView rescales the existing
 * masks from the previous screen size to a new one. mathX and mathY convert coordinates using the
 * ratios screenWidth/basicWidth and screenHeight/basicHeight. Because each public method rewrites
 * those four fields, the result of a conversion depends on which method ran last.
 */
package com.brivitor.sdk.device.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作说明蒙版管理类
 */
public final class PlayDemoMaskManager {

    private final String TAG = "PlayDemoMaskManager";
    public List<ImageView> maskList;
    public Context context;
    public int screenWidth;
    public int screenHeight;
    /**
     * These are the base design size. addMaskView resets them to 720x1280, and upDateMaskView
     * overwrites them with the previous screen size.
     */
    public int basicWidth = 720;
    public int basicHeight = 1280;
    private RelativeLayout rootLayout;

    public PlayDemoMaskManager(Context context,
                               RelativeLayout rootLayout,
                               int screenWidth,
                               int screenHeight) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        maskList = new ArrayList<>();

        LogUtil.d(TAG, "new PlayDemoMaskManager");
    }

    /**
     * Only masks without a parent are added, so repeated calls never add the same view twice. Each
     * mask goes in at index childCount-1, which places it just below the current last child. If
     * the layout has no children, the index is -1, which addView treats as appending.
     */
    public void setRootView() {
        LogUtil.d(TAG, "setRootView");
        if (maskList != null && maskList.size() > 0) {
            LogUtil.d(TAG, "maskList.size():" + maskList.size());
            for (ImageView view : maskList) {
                LogUtil.d(TAG, "1");
                if (view.getParent() == null) {
                    LogUtil.d(TAG, "2");
                    // Setting a click listener makes the mask clickable, so it consumes taps over
                    // its area even though the handler only logs.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d(TAG, "onClick");
                        }
                    });
                    LogUtil.d(TAG, "addView:" + (rootLayout.getChildCount() - 1));
                    rootLayout.addView(view, rootLayout.getChildCount() - 1);
                }
            }
        }
    }

    /**
     * The mask is always placed at fixed base coordinates, left 540 and top 1110, with size 45x172
     * on a 720x1280 design.
     */
    public void addMaskView(int width, int height, int leftMagrgin, int topMagrgin) {
        LogUtil.d(TAG, "screenWidth:" + screenWidth);
        LogUtil.d(TAG, "screenHeight:" + screenHeight);
        // For example, on a 1080x1920 screen: left = 1080*540/720 = 810, top = 1920*1110/1280 =
        // 1665, width = 48600/720 = 67 after truncation, height = 1920*172/1280 = 258.
        basicWidth = 720;
        basicHeight = 1280;
        ImageView autoPalyIV = new ImageView(context);
        autoPalyIV.setBackgroundColor(0x00000000);
        RelativeLayout.LayoutParams autoPlayLayoutP = new RelativeLayout.LayoutParams(
                mathX(45), mathY(172));
        autoPlayLayoutP.leftMargin = mathX(540);
        autoPlayLayoutP.topMargin = mathY(1110);
        autoPalyIV.setLayoutParams(autoPlayLayoutP);


        // Clearing the list forgets earlier masks, but views already added to rootLayout stay
        // there.
        if (maskList != null) {
            maskList.clear();
        } else {
            maskList = new ArrayList<>();
        }
        maskList.add(autoPalyIV);
        setRootView();
    }

    /**
     * Rescales relative to the last size. For example, going from 1080x1920 to 1920x1080 sets the
     * base to 1080x1920, so a leftMargin of 810 becomes 1920*810/1080 = 1440. Repeated calls
     * truncate each time, so small rounding errors can build up.
     */
    public void upDateMaskView(int width, int height) {
        basicWidth = screenWidth;
        basicHeight = screenHeight;

        LogUtil.d(TAG, "basicWidth:" + basicWidth);
        LogUtil.d(TAG, "basicHeight:" + basicHeight);

        screenWidth = width;
        screenHeight = height;

        LogUtil.d(TAG, "screenWidth:" + screenWidth);
        LogUtil.d(TAG, "screenHeight:" + screenHeight);
        if (maskList != null && maskList.size() > 0) {
            for (ImageView view : maskList) {
                // The cast holds for masks built by addMaskView, which always use
                // RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                LogUtil.d(TAG, "ex width:" + params.width);
                LogUtil.d(TAG, "ex height:" + params.height);
                LogUtil.d(TAG, "ex leftMargin:" + params.leftMargin);
                LogUtil.d(TAG, "ex topMargin:" + params.topMargin);

                params.width = mathX(params.width);
                params.height = mathY(params.height);
                params.leftMargin = mathX(params.leftMargin);
                params.topMargin = mathY(params.topMargin);

                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Multiplying before dividing means the result is truncated only once. A basicWidth of zero,
     * for example after upDateMaskView with screenWidth 0, makes this throw ArithmeticException.
     */
    public int mathX(int gameX) {
        int devX = screenWidth * gameX / basicWidth;
        LogUtil.d(TAG, "gameX:" + devX);
        return devX;
    }

    /**
     * This is the vertical counterpart of mathX, using screenHeight/basicHeight with the same
     * truncation and zero-base behaviour.
     */
    public int mathY(int gameY) {
        int devY = screenHeight * gameY / basicHeight;
        LogUtil.d(TAG, "gameY:" + devY);
        return devY;
    }
}
