/*
 * Fills a caller's config with fixed preset styles: text sizes, color literals, drawable ids for
 * button backgrounds and a dialog size. Each method mutates the config it receives and returns
 * that same object, overwriting only the fields it sets, so values set earlier on other fields
 * survive while these are replaced. Each derives the width from the shorter screen side minus a
 * margin passed through DpToPxUtil.dip2px, and a fixed height from dip2px. The single-button
 * variants touch only button-1 fields, and only getDefaultStyleMessage2Dialog changes the dialog's
 * position or cancelability.
 */
package com.baidu.bcpoem.base.uibase.dialog.helper;

import android.content.Context;
import android.view.Gravity;

import com.baidu.bcpoem.base.uibase.dialog.config.CustomDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.packagesdk.R;

/**
 * @desc Dialog 风格类
 */
public final class DialogStyleUtils {

    //region MessageDialogConfig
    public static MessageDialogConfig getDefaultStyleMessageDialog(Context context, MessageDialogConfig config) {
        // The application context is used for both screen measurements and for every dip2px call.
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        // Takes the shorter side so the width does not depend on orientation: a 1080 × 2340 screen
        // gives 1080 whichever way round it is held.
        width = width < height ? width : height;
        // Title, body and both buttons get sizes and colors; button 1 takes the drawable named
        // ..._bottom_left and button 2 the one named ..._bottom_right. Width is the shorter side
        // minus dip2px(60): if dip2px returns 180 for 60, a 1080 side gives 900; height is
        // dip2px(240).
        config.setTitleSize(18)
                .setTitleColor(0xff4A4A4A)
                .setContentColor(0xff7E8086)
                .setContentSize(15)
                .setBtnTextColor1(0xff9B9B9B)
                .setBtnBg1(R.drawable.base_bg_fillet_new_common_dialog_bottom_left)
                .setBtnTextSize1(16)
                .setBtnTextColor2(0xff4A4A4A)
                .setBtnBg2(R.drawable.base_bg_fillet_new_common_dialog_bottom_right)
                .setBtnTextSize2(16)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 240));
        return config;
    }

    /**
     * Like the default style but sets no title fields, so title size and color keep whatever the
     * config already held; body and button text are larger, the body is centered and the height is
     * dip2px(160).
     */
    public static MessageDialogConfig getNoTitleStyleMessageDialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setContentColor(0xff7E8086)
                .setContentSize(16)
                .setContentGravity(Gravity.CENTER)
                .setBtnTextColor1(0xff9B9B9B)
                .setBtnBg1(R.drawable.base_bg_fillet_new_common_dialog_bottom_left)
                .setBtnTextSize1(17)
                .setBtnTextColor2(0xff4A4A4A)
                .setBtnBg2(R.drawable.base_bg_fillet_new_common_dialog_bottom_right)
                .setBtnTextSize2(17)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 160));
        return config;
    }

    /**
     * Differs from getNoTitleStyleMessageDialog only in body size 15 and CENTER_VERTICAL gravity,
     * which centers the text vertically but not horizontally.
     */
    public static MessageDialogConfig getNoTitleStyle2MessageDialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setContentColor(0xff7E8086)
                .setContentSize(15)
                .setContentGravity(Gravity.CENTER_VERTICAL)
                .setBtnTextColor1(0xff9B9B9B)
                .setBtnBg1(R.drawable.base_bg_fillet_new_common_dialog_bottom_left)
                .setBtnTextSize1(17)
                .setBtnTextColor2(0xff4A4A4A)
                .setBtnBg2(R.drawable.base_bg_fillet_new_common_dialog_bottom_right)
                .setBtnTextSize2(17)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 160));
        return config;
    }

    /**
     * Adds a content background literal and a centered body to the default look, with button text
     * at 17 and a dip2px(188) height.
     */
    public static MessageDialogConfig getDefaultStyle2MessageDialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setTitleSize(18)
                .setTitleColor(0xff4A4A4A)
                .setContentColor(0xff7E8086)
                .setContentSize(15)
                .setContentBg(0xFFF6F8FB)
                .setContentGravity(Gravity.CENTER)
                .setBtnTextColor1(0xff9B9B9B)
                .setBtnBg1(R.drawable.base_bg_fillet_new_common_dialog_bottom_left)
                .setBtnTextSize1(17)
                .setBtnTextColor2(0xff4A4A4A)
                .setBtnBg2(R.drawable.base_bg_fillet_new_common_dialog_bottom_right)
                .setBtnTextSize2(17)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 188));
        return config;
    }

    /**
     * One-button variant: only button-1 fields are set, with a different drawable from the
     * two-button styles, and any button-2 values already in the config stay as they were.
     * NO_GRAVITY overwrites any body gravity set earlier.
     */
    public static MessageDialogConfig getSingleBtnStyleMessageDialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setTitleSize(18)
                .setTitleColor(0xff4A4A4A)
                .setContentColor(0xff7E8086)
                .setContentSize(15)
                .setContentBg(0xFFF6F8FB)
                .setContentGravity(Gravity.NO_GRAVITY)
                .setBtnTextColor1(0xff4A4A4A)
                .setBtnBg1(R.drawable.base_bg_fillet_haft_bottom_dee2e8)
                .setBtnTextSize1(16)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 240));
        return config;
    }

    /**
     * No title and one button, with the shorter dip2px(160) height.
     */
    public static MessageDialogConfig getNoTitleSingleBtnStyleMessageDialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setContentColor(0xff7E8086)
                .setContentSize(16)
                .setContentGravity(Gravity.CENTER_VERTICAL)
                .setBtnTextColor1(0xff9B9B9B)
                .setBtnBg1(R.drawable.base_bg_fillet_haft_bottom_dee2e8)
                .setBtnTextSize1(17)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 160));
        return config;
    }

    /**
     * Same as getDefaultStyle2MessageDialog except that only button 1 is styled.
     */
    public static MessageDialogConfig getDefaultSingleBtnStyle2MessageDialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setTitleSize(18)
                .setTitleColor(0xff4A4A4A)
                .setContentColor(0xff7E8086)
                .setContentSize(15)
                .setContentBg(0xFFF6F8FB)
                .setContentGravity(Gravity.CENTER)
                .setBtnTextColor1(0xff9B9B9B)
                .setBtnBg1(R.drawable.base_bg_fillet_haft_bottom_dee2e8)
                .setBtnTextSize1(17)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 188));
        return config;
    }
    //endregion

    //region CustomDialogConfig
    public static CustomDialogConfig getSingleBtnStyleCustomDialog(Context context, CustomDialogConfig config) {
        // The only CustomDialogConfig preset; it sets no body text fields because that config has
        // none.
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        config.setTitleSize(18)
                .setTitleColor(0xff4A4A4A)
                .setContentBg(0xFFF6F8FB)
                .setBtnTextColor1(0xff4A4A4A)
                .setBtnBg1(R.drawable.base_bg_fillet_haft_bottom_dee2e8)
                .setBtnTextSize1(16)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 60),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 240));
        return config;
    }
    //endregion

    public static MessageDialogConfig getDefaultStyleMessage2Dialog(Context context, MessageDialogConfig config) {
        int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
        int height = DisplayUtil.getScreenHeight(context.getApplicationContext());
        width = width < height ? width : height;
        // Unlike the other presets, this one sets DIALOG_GRAVITY_BOTTOM, so DialogBasic.setWindow
        // pins the window to the bottom with the bottom animation, and it sets cancelable to true.
        // The side margin is dip2px(30) instead of 60, and the height is dip2px(260).
        config.setTitleSize(18)
                .setTitleColor(0xff4A4A4A)
                .setContentColor(0xff7E8086)
                .setContentSize(14)
                .setContentBg(0xFFFFFFFF)
                .setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setDialogGravity(DialogBasic.DIALOG_GRAVITY_BOTTOM)
                .setBtnTextColor1(0xffFFFFFF)
                .setBtnBg1(R.drawable.base_common_btn_primary)
                .setBtnTextSize1(16)
                .setBtnTextColor2(0xff9B9B9B)
                .setBtnBg2(R.drawable.base_common_btn_fillet_gray_4)
                .setBtnTextSize2(16)
                .setCancelable(true)
                .setDialogSize(width - DpToPxUtil.dip2px(context.getApplicationContext(), 30),
                        DpToPxUtil.dip2px(context.getApplicationContext(), 260));
        // Returns the same object that was passed in, so callers may ignore the return value or
        // chain further setters on it.
        return config;
    }

}
