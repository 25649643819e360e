/*
 * Base window settings shared by every dialog config: size, background, position and whether the
 * dialog can be cancelled. It is Serializable so DialogHelper can put any subclass into a Bundle
 * and DialogBasic can restore it.
 */
package com.baidu.bcpoem.base.uibase.dialog.config;

import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;

import java.io.Serializable;

/**
 * @desc Dialog 配置类
 */
public class DialogConfig implements Serializable {

    public int dialogWidth;  // 弹框宽
    public int dialogHeight;  // 弹框高
    public int dialogBackground;  // 弹框背景
    /**
     * Defaults to centered; DialogBasic.setWindow changes the window only when this equals
     * DIALOG_GRAVITY_BOTTOM.
     */
    public int dialogGravity = DialogBasic.DIALOG_GRAVITY_CENTER; // 弹框重心位置
    /**
     * Defaults to false; DialogBasic passes it to setCancelable in initBefore, so a caller or
     * style must set it for the dialog to be cancelable.
     */
    public boolean cancelable;  // 是否可被取消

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
