/*
 * Holds the settings for a text-message dialog: title, body text with its size, color, gravity and
 * line spacing, and up to two buttons, plus the window settings inherited from DialogConfig. Each
 * setter stores one value and returns this instance, so DialogStyleUtils presets and a caller's
 * own values can be chained onto the same object. This object is what DialogHelper serializes into
 * the dialog's arguments and what DialogBasic hands to the template in inflateView, so every field
 * added here has to be serializable.
 */
package com.baidu.bcpoem.base.uibase.dialog.config;

/**
 * @desc 提示信息 弹框配置类
 */
public class MessageDialogConfig extends DialogConfig {

    /**
     * Unset strings remain null; the single-button styles fill only button 1, leaving btnText2 and
     * the other button-2 fields at null or 0.
     */
    public String title;  // 标题文字
    public String content;  // 提示内容
    public String btnText1;  // 按钮1文字
    public String btnText2;  // 按钮2文字

    public float titleSize;  // 标题文字大小
    public int titleColor;  // 标题文字颜色

    public float contentSize;  // 提示内容文字大小
    public int contentColor;  // 提示内容颜色
    /**
     * Left unset it is 0, the value of Gravity.NO_GRAVITY, which getSingleBtnStyleMessageDialog
     * also sets explicitly.
     */
    public int contentGravity;  // 提示内容重心位置
    /**
     * An added 0 and a multiplier of 1 are the neutral pair: a base spacing s becomes s × 1 + 0 =
     * s, so spacing is unchanged unless a caller sets these.
     */
    public float contentLineSpacingAdd = 0F;  // 提示内容行间距
    public float contentLineSpacingMul = 1F;  // 提示内容行间距比例

    public int btnTextColor1; // 按钮1文字颜色
    public int btnTextColor2; // 按钮2文字颜色
    public float btnTextSize1; // 按钮1文字大小
    public float btnTextSize2; // 按钮2文字大小
    public int btnBg1; // 按钮1背景
    public int btnBg2; // 按钮2背景

    public boolean titleBorder; // 标题下是否显示边框
    public boolean buttonBorder; // 按钮边框

    /**
     * The styles pass a literal such as 0xFFF6F8FB here, whereas btnBg1 and btnBg2 receive
     * R.drawable ids.
     */
    public int contentBg; // 内容区域背景

    public MessageDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogConfig setContent(String content) {
        this.content = content;
        return this;
    }

    public MessageDialogConfig setBtnText1(String btnText1) {
        this.btnText1 = btnText1;
        return this;
    }

    public MessageDialogConfig setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
        return this;
    }

    public MessageDialogConfig setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MessageDialogConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public MessageDialogConfig setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public MessageDialogConfig setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public MessageDialogConfig setContentBg(int contentBg) {
        this.contentBg = contentBg;
        return this;
    }

    public MessageDialogConfig setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public MessageDialogConfig setContentLineSpacingAdd(float contentLineSpacingAdd) {
        this.contentLineSpacingAdd = contentLineSpacingAdd;
        return this;
    }

    public MessageDialogConfig setContentLineSpacingMul(float contentLineSpacingMul) {
        this.contentLineSpacingMul = contentLineSpacingMul;
        return this;
    }

    public MessageDialogConfig setBtnTextColor1(int btnTextColor1) {
        this.btnTextColor1 = btnTextColor1;
        return this;
    }

    public MessageDialogConfig setBtnTextColor2(int btnTextColor2) {
        this.btnTextColor2 = btnTextColor2;
        return this;
    }

    public MessageDialogConfig setBtnBg1(int btnBg1) {
        this.btnBg1 = btnBg1;
        return this;
    }

    public MessageDialogConfig setBtnBg2(int btnBg2) {
        this.btnBg2 = btnBg2;
        return this;
    }

    public MessageDialogConfig setBtnTextSize1(float btnTextSize1) {
        this.btnTextSize1 = btnTextSize1;
        return this;
    }

    public MessageDialogConfig setBtnTextSize2(float btnTextSize2) {
        this.btnTextSize2 = btnTextSize2;
        return this;
    }

    public MessageDialogConfig setTitleBorder(boolean titleBorder) {
        this.titleBorder = titleBorder;
        return this;
    }

    public MessageDialogConfig setButtonBorder(boolean buttonBorder) {
        this.buttonBorder = buttonBorder;
        return this;
    }

    /**
     * The window setters are overridden only to return MessageDialogConfig;
     * getDefaultStyleMessage2Dialog depends on this when it calls setBtnTextColor1 right after
     * setDialogGravity and setCancelable.
     */
    @Override
    public MessageDialogConfig setDialogWidth(int dialogWidth) {
        super.setDialogWidth(dialogWidth);
        return this;
    }

    @Override
    public MessageDialogConfig setDialogHeight(int dialogHeight) {
        super.setDialogHeight(dialogHeight);
        return this;
    }

    @Override
    public MessageDialogConfig setDialogBackground(int dialogBackground) {
        super.setDialogBackground(dialogBackground);
        return this;
    }

    @Override
    public MessageDialogConfig setDialogGravity(int dialogGravity) {
        super.setDialogGravity(dialogGravity);
        return this;
    }

    @Override
    public MessageDialogConfig setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public MessageDialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        super.setDialogSize(dialogWidth, dialogHeight);
        return this;
    }

}
