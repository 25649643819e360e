/*
 * Callbacks from the in-play menus to the code that carries out each tap. Several actions have two
 * or three names, such as onClickReboot, onRebootClick and clickReboot. FuncDialogClickListener
 * treats each group alike. getFloatViewPosition hands back the float view position.
 */
package com.brivitor.sdk.device.biz.play.funcdialogs;

/** Taps on the in-play menus (default, IOS, "more" and professional menus). */
public interface FuncDialogClickListener2 {

    float[] getFloatViewPosition();

    void onDismiss();

    void onClickHome();

    void onClickBack();

    void onClickMenu();

    void onClickKeyboard();

    void onClickExit();

    void onClickQuality();

    void onClickShowPadLine();

    void onClickProfessionalMode();

    void onClickControlMode();

    void onClickMore();

    void onClickCurrentPad();

    void onClickPadName();

    void onClickReboot();

    void onRebootClick();

    void clickReboot();

    void onRootClick();

    void clickRoot();

    void onScreenShareClick();

    void clickScreenShare();

    void onUploadClick();

    void clickUpload();

    void onWatchSwitchClick();

    void clickWatchSwitch();

    void onClipboardClick();

    void clickClipboard();
}
