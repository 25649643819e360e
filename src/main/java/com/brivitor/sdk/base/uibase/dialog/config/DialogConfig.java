/*
 * Base settings shared by the dialog configs: size, background, window gravity and whether a tap
 * outside cancels. It is Serializable so DialogHelper can pass it as an argument and DialogBasic
 * can save it with its instance state; subclasses add fields and inherit this.
 */
package com.brivitor.sdk.base.uibase.dialog.config;

import com.brivitor.sdk.base.uibase.dialog.helper.DialogBasic;

import java.io.Serializable;

public class DialogConfig implements Serializable {
    /**
     * dialogWidth: 对话框宽度
     * dialogHeight: 对话框高度
     * dialogBackground: 对话框的背景颜色，一般设置0或者透明
     * dialogGravity {@link DialogBasic#DIALOG_GRAVITY_CENTER, DialogBasic#DIALOG_GRAVITY_BOTTOM}
     * cancelable: 是否可以点外面取消
     */
    public int dialogWidth;
    public int dialogHeight;
    public int dialogBackground;
    /**
     * Starts at centre; DialogBasic.setWindow moves the window to the bottom only when this equals
     * DIALOG_GRAVITY_BOTTOM.
     */
    public int dialogGravity = DialogBasic.DIALOG_GRAVITY_CENTER;
    /**
     * False unless set, and DialogBasic.initBefore hands it to setCancelable.
     */
    public boolean cancelable;

    public DialogConfig setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
        return this;
    }

    public DialogConfig setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
        return this;
    }

    public DialogConfig setDialogBackground(int dialogBackground) {
        this.dialogBackground = dialogBackground;
        return this;
    }

    public DialogConfig setDialogGravity(int dialogGravity) {
        this.dialogGravity = dialogGravity;
        return this;
    }

    public DialogConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogConfig setDialogSize(int dialogWidth, int dialogHeight) {
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        return this;
    }
}
