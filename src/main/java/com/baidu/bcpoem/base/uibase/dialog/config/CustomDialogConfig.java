/*
 * Holds the look of a dialog whose body is supplied by the caller: title text, two buttons,
 * borders and a content background, on top of the window settings inherited from DialogConfig.
 * Each setter stores one value and returns the same instance, so a whole style can be built in one
 * chain, as DialogStyleUtils.getSingleBtnStyleCustomDialog does. Because the base class is
 * Serializable, these fields travel with it when DialogHelper puts the config into the dialog's
 * argument Bundle and when DialogBasic saves it in instance state.
 */
package com.baidu.bcpoem.base.uibase.dialog.config;

/**
 * @desc 自定义 弹框配置类
 */
public class CustomDialogConfig extends DialogConfig {

    /**
     * Unset strings stay null and unset numbers stay 0, so a template reading this config sees
     * null or 0 for anything no setter touched.
     */
    public String title;  // 标题文字
    public String btnText1;  // 按钮1文字
    public String btnText2;  // 按钮2文字

    public float titleSize;  // 标题文字大小
    public int titleColor;  // 标题文字颜色

    public int customContentViewId; // 自定义提示内容的容器

    public int btnTextColor1; // 按钮1文字颜色
    public int btnTextColor2; // 按钮2文字颜色
    public float btnTextSize1; // 按钮1文字大小
    public float btnTextSize2; // 按钮2文字大小
    public int btnBg1; // 按钮1背景
    public int btnBg2; // 按钮2背景

    /**
     * Both flags default to false, so borders stay off unless a style or caller turns them on.
     */
    public boolean titleBorder; // 标题下是否显示边框
    public boolean buttonBorder; // 按钮边框

    public int contentBg; // 内容区域背景

    /**
     * Each setter assigns and returns this, which is what lets DialogStyleUtils chain many calls
     * and return the result directly.
     */
    public CustomDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogConfig setBtnText1(String btnText1) {
        this.btnText1 = btnText1;
        return this;
    }

    public CustomDialogConfig setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
        return this;
    }

    public CustomDialogConfig setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public CustomDialogConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public CustomDialogConfig setContentBg(int contentBg) {
        this.contentBg = contentBg;
        return this;
    }

    public CustomDialogConfig setCustomContentViewId(int customContentViewId) {
        this.customContentViewId = customContentViewId;
        return this;
    }

    public CustomDialogConfig setBtnTextColor1(int btnTextColor1) {
        this.btnTextColor1 = btnTextColor1;
        return this;
    }

    public CustomDialogConfig setBtnTextColor2(int btnTextColor2) {
        this.btnTextColor2 = btnTextColor2;
        return this;
    }

    public CustomDialogConfig setBtnBg1(int btnBg1) {
        this.btnBg1 = btnBg1;
        return this;
    }

    public CustomDialogConfig setBtnBg2(int btnBg2) {
        this.btnBg2 = btnBg2;
        return this;
    }

    public CustomDialogConfig setBtnTextSize1(float btnTextSize1) {
        this.btnTextSize1 = btnTextSize1;
        return this;
    }

    public CustomDialogConfig setBtnTextSize2(float btnTextSize2) {
        this.btnTextSize2 = btnTextSize2;
        return this;
    }

    public CustomDialogConfig setTitleBorder(boolean titleBorder) {
        this.titleBorder = titleBorder;
        return this;
    }

    public CustomDialogConfig setButtonBorder(boolean buttonBorder) {
        this.buttonBorder = buttonBorder;
        return this;
    }

    /**
     * The inherited window setters are overridden only to narrow the return type; without them a
     * chain such as setTitleSize(18).setDialogSize(w, h) would yield a plain DialogConfig, and a
     * CustomDialogConfig setter placed after it would not compile.
     */
    @Override
    public CustomDialogConfig setDialogWidth(int dialogWidth) {
        super.setDialogWidth(dialogWidth);
        return this;
    }

    @Override
    public CustomDialogConfig setDialogHeight(int dialogHeight) {
        super.setDialogHeight(dialogHeight);
        return this;
    }

    @Override
    public CustomDialogConfig setDialogBackground(int dialogBackground) {
        super.setDialogBackground(dialogBackground);
        return this;
    }

    @Override
    public CustomDialogConfig setDialogGravity(int dialogGravity) {
        super.setDialogGravity(dialogGravity);
        return this;
    }

    @Override
    public CustomDialogConfig setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public CustomDialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        super.setDialogSize(dialogWidth, dialogHeight);
        return this;
    }

}
