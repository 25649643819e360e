/*
 * Routes taps on the float menus to the play screen and to the dialog manager. Items in the first
 * menu dismiss that menu before the host acts, except home, which leaves the menu open. Items in
 * the more menu dismiss the more dialog instead. Each alias calls one main method, so changing
 * that method changes every alias. The watch switch flips a stored flag for each pad and asks the
 * host to refresh the share status, and every dismiss callback restarts the float button's hide
 * timer.
 */
package com.baidu.bcpoem.core.device.biz.play.menu;

import com.baidu.bcpoem.core.device.biz.play.dialog.DialogManager;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;

/**
 * What the float menus of the play screen ask for when an item is tapped. The menus were written
 * against several names for the same two parts: the play screen (hostView, callback,
 * controlCallback, playView, menuHost, dialogClickListener) and the menu's dialog manager
 * (menuManager, menuHelper); each name here is the same object.
 */
public class FloatMenuCallback {
    public final SwPlayFragment hostView;
    public final SwPlayFragment callback;
    public final SwPlayFragment controlCallback;
    public final SwPlayFragment playView;
    public final SwPlayFragment menuHost;
    public final SwPlayFragment dialogClickListener;
    public final DialogManager menuManager;
    public final DialogManager menuHelper;

    public FloatMenuCallback(SwPlayFragment host, DialogManager manager) {
        // The chained assignment gives all six fields one reference, and because they are final
        // they can never point at different objects.
        hostView = callback = controlCallback = playView = menuHost = dialogClickListener = host;
        menuManager = menuHelper = manager;
    }

    // ---- first menu ----

    public void onClickQuality() {
        // The menu is dismissed first, and only then does the host open the quality dialog.
        menuManager.dismissMenu();
        hostView.onDialogClickQuality();
    }

    public void onClickChangeQuality() {
        onClickQuality();
    }

    public void showQualityDialog() {
        onClickQuality();
    }

    public void onClickProfessionalMode() {
        menuManager.dismissMenu();
        hostView.onDialogClickProfessionalMode();
    }

    public void onClickProMode() {
        onClickProfessionalMode();
    }

    public void switchProfessionalMode() {
        onClickProfessionalMode();
    }

    public void onClickHome() {
        // Unlike the other first-menu items, home does not dismiss the menu.
        hostView.onDialogClickHome();
    }

    public void goHome() {
        onClickHome();
    }

    public void onClickNavKey() {
        onClickHome();
    }

    public void onClickMore() {
        menuManager.dismissMenu();
        // The first menu is closed before the more dialog opens, so the two are never shown
        // together.
        menuManager.showMoreDialog();
    }

    public void onClickReboot() {
        menuManager.dismissMenu();
        hostView.onDialogClickReboot();
    }

    public void reboot() {
        onClickReboot();
    }

    /** A menu closed, whichever way: the float button's hide timer starts again. */
    public void onDismiss() {
        // Every alias below comes here, so the timer restarts whichever dismiss callback a menu
        // uses.
        hostView.restartMenuTimer();
    }

    public void onMenuDismiss() {
        onDismiss();
    }

    public void onMenuDismissed() {
        onDismiss();
    }

    public void onDialogDismiss() {
        onDismiss();
    }

    // ---- "more" menus ----

    /** Shows or hides the shared screen for this pad (the state the more menus read back). */
    public void onWatchSwitchClick() {
        // The key is a fixed prefix plus the pad code, so each pad keeps its own flag; a pad with
        // no stored value reads false.
        String key = "PAUSE_SHARE" + hostView.dataHolder().mPadCode;
        boolean paused = (boolean) CCSPUtil.get(hostView.getContext(), key, false);
        // The stored value is flipped: false becomes true, and the next tap makes it false again.
        CCSPUtil.put(hostView.getContext(), key, !paused);
        // The refresh runs after the write, so the dialogs read the new value back.
        hostView.updateOtherDialogShareStatus();
    }

    public void onWatchSwitchClicked() {
        onWatchSwitchClick();
    }

    public void onClipboardClick() {
        menuManager.dismissMore();
        menuManager.showClipboard();
    }

    public void onClipboardClicked() {
        onClipboardClick();
    }

    public void onRebootClick() {
        menuManager.dismissMore();
        // Runs the same host reboot as the first menu's onClickReboot, but closes the more dialog
        // instead of the menu.
        hostView.onDialogClickReboot();
    }

    public void onRebootClicked() {
        onRebootClick();
    }

    public void onUploadClick() {
        menuManager.dismissMore();
        menuManager.openUpload();
    }

    public void onUploadClicked() {
        onUploadClick();
    }

    public void onRootClick() {
        menuManager.dismissMore();
        hostView.onDialogClickRoot();
    }

    public void onRootClicked() {
        onRootClick();
    }
}
