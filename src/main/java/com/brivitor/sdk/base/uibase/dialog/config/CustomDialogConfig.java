/*
 * Holds the settings for a dialog whose middle part is a caller-supplied layout: a title, two
 * button labels, and sizes, colours and backgrounds for the title, content area and each button.
 * Every setter stores its value and returns the same object, so a config is built in one chain and
 * then given to DialogHelper, which puts it in the dialog's arguments Bundle under
 * DialogBasic.PARAM_TAG. The overrides of the DialogConfig setters change only the return type, so
 * a chain stays typed as CustomDialogConfig after a window setting such as setDialogGravity. No
 * field here has an initializer, so anything left unset stays 0, null or false.
 */
package com.brivitor.sdk.base.uibase.dialog.config;

public class CustomDialogConfig extends DialogConfig {
    public String title;
    public String btnText1;
    public String btnText2;
    public float titleSize; // title字体大小
    public int titleColor; // title颜色
    public int contentBg; //内容的背景色
    /**
     * A plain int like the other values here, so it survives the Serializable trip through the
     * arguments Bundle; it stays 0 if never set.
     */
    public int customContentViewId;
    public int btnTextColor1;
    public int btnTextColor2;
    public int btnBg1;
    public int btnBg2;
    public float btnTextSize1;
    public float btnTextSize2;
    public boolean titleBorder; // 是否需要标题下面的border
    public boolean buttonBorder; //是否需要按钮上面的border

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
     * Lets DialogConfig store the value and returns this as CustomDialogConfig, so
     * setTitle(...).setDialogGravity(DialogBasic.DIALOG_GRAVITY_BOTTOM).setBtnText1(...) still
     * compiles.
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

    /**
     * Sets width and height in one call; the base class writes both fields before this returns.
     */
    @Override
    public CustomDialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        super.setDialogSize(dialogWidth, dialogHeight);
        return this;
    }
}
