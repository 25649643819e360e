/*
 * Holds the settings for a text message dialog: title, body text and two button labels, plus font
 * sizes, colours, backgrounds, gravity and line spacing for the parts that carry them. Setters
 * store a value and return the same object for chaining, and the overridden DialogConfig setters
 * exist only to keep that chain typed as MessageDialogConfig. The constructor is the one place
 * with defaults beyond Java's zero values; every other field starts as 0, null or false.
 * DialogHelper carries the finished object to the dialog inside its arguments Bundle.
 */
package com.brivitor.sdk.base.uibase.dialog.config;

public class MessageDialogConfig extends DialogConfig{
    public String title;
    /**
     * Body text; null if never set, since only the two spacing fields get defaults in the
     * constructor.
     */
    public String content;
    public String btnText1;
    public String btnText2;
    public float titleSize; // title字体大小
    public int titleColor; // title颜色
    public float contentSize; //内容的字体大小
    public int contentColor; // 内容的颜色
    public int contentBg; //内容的背景色
    public int contentGravity; // 内容的Gravity，用来控制内容的位置
    public float contentLineSpacingAdd; // 内容的行间距补充值，px
    public float contentLineSpacingMul; // 内容的行间距乘数
    public int btnTextColor1;
    public int btnTextColor2;
    public int btnBg1;
    public int btnBg2;
    public float btnTextSize1;
    public float btnTextSize2;
    public boolean titleBorder; // 是否需要标题下面的border
    public boolean buttonBorder; //是否需要按钮上面的border
    /**
     * Sets the multiplier to 1 because Java would otherwise leave it at 0; a config that never
     * calls the spacing setters then means spacing times 1 plus 0 extra, so unchanged, where a
     * multiplier of 0 would scale the spacing down to nothing.
     */
    public MessageDialogConfig() {
        this.contentLineSpacingAdd = 0;
        this.contentLineSpacingMul = 1;
    }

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

    /**
     * The extra is in px and the multiplier has no unit; setting only the extra, say 6, keeps the
     * constructor's multiplier of 1.
     */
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

    public MessageDialogConfig setTitleBorder(boolean titleBorder){
        this.titleBorder = titleBorder;
        return this;
    }

    public MessageDialogConfig setButtonBorder(boolean buttonBorder){
        this.buttonBorder = buttonBorder;
        return this;
    }

    /**
     * Forwards to DialogConfig and returns this, so a chain like
     * setContent(...).setCancelable(true).setBtnText1(...) keeps MessageDialogConfig's setters in
     * reach.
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

    /**
     * Writes dialogWidth and dialogHeight together through the base class.
     */
    @Override
    public MessageDialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        super.setDialogSize(dialogWidth, dialogHeight);
        return this;
    }
}
