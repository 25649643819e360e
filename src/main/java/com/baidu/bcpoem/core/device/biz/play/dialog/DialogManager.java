/*
 * Opens and closes the play screen's float menus. The first menu is one of four dialogs chosen by
 * screen direction (0 or 180 counts as vertical) and pad type ("IOS" picks the function variants).
 * Each dialog gets arguments from the play screen's data holder. The "more" menus and the
 * professional more menu share one argument bundle. Every menu gets the same lazily made
 * FloatMenuPresenter, and the dismiss helper nulls each field, so a field is non-null only while
 * its dialog may be shown. A show call closes its own kind first, so only one first menu or one
 * more menu is open at a time.
 */
package com.baidu.bcpoem.core.device.biz.play.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuPresenter;
import com.baidu.bcpoem.core.device.dialog.FloatMenuHorizontalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuHorizontalIOSDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuMoreHorizontalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuMoreVerticalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuVerticalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuVerticalIOSDialog;
import com.baidu.bcpoem.core.device.dialog.NewClipboardDialog;
import com.baidu.bcpoem.core.device.dialog.ProfessionalMoreDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * The play screen's float menus: the first menu (vertical or horizontal by the screen direction;
 * the "function" variants for iOS pads), the "more" menus and the professional-mode more menu.
 * One FloatMenuPresenter serves them all.
 */
public class DialogManager extends BaseFragBizPresenter<SwPlayFragment, com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel> {
    /**
     * The first-menu and more-menu fields hold the dialog last shown of each kind, or null once
     * closed.
     */
    public FloatMenuVerticalDialog floatMenuVerticalDialog;
    public FloatMenuHorizontalDialog floatMenuHorizontalDialog;
    public FloatMenuVerticalIOSDialog verticalFunctionDialog;
    public FloatMenuHorizontalIOSDialog horizontalFunctionDialog;
    public FloatMenuMoreVerticalDialog moreVerticalDialog;
    public FloatMenuMoreHorizontalDialog moreHorizontalDialog;
    public ProfessionalMoreDialog professionalMoreDialog;
    public long lastFps = -1;
    /**
     * Set back to false each time the first menu opens.
     */
    public boolean menuRotated;
    /**
     * Set back to false each time a vertical or horizontal more menu opens.
     */
    public boolean moreRotated;
    private FloatMenuPresenter menuPresenter;

    /**
     * Made on first use so all menus built later share one presenter instance.
     */
    private FloatMenuPresenter presenter() {
        if (menuPresenter == null) {
            menuPresenter = new FloatMenuPresenter(mHostFragment, this);
        }
        return menuPresenter;
    }

    private PlayDataHolder data() {
        return mHostFragment.dataHolder();
    }

    /**
     * 0 and 180 are vertical; any other direction, such as 90 or 270, is horizontal.
     */
    private static boolean vertical(int direction) {
        return direction == 0 || direction == 180;
    }

    private boolean sharePaused() {
        // The pause flag is stored per pad under "PAUSE_SHARE" followed by the pad code, false
        // when unset.
        return (boolean) CCSPUtil.get(mContext, "PAUSE_SHARE" + data().mPadCode, false);
    }

    private void show(Activity activity, BaseDialog dialog, Bundle args, String tag) {
        // Showing needs a live FragmentActivity for its support FragmentManager; otherwise the
        // dialog is built but never shown.
        if (activity == null || activity.isFinishing() || !(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        dialog.setArguments(args);
        FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        dialog.show(fm, tag);
    }

    /** The first menu, opened from the float button. */
    public void showFunctionDialog(Activity activity, int direction, Integer mountState, boolean controlMode, String lineName) {
        // Any first menu already open closes first, so switching direction doesn't leave two.
        hideFunctionDialog();
        PlayDataHolder d = data();
        // Only the exact string "IOS" picks the iOS variants.
        boolean ios = "IOS".equals(d.mPadType);
        int share = d.isShareScreen;
        if (vertical(direction)) {
            if (ios) {
                verticalFunctionDialog = new FloatMenuVerticalIOSDialog();
                verticalFunctionDialog.presenter = presenter();
                // The iOS variants take no pad grade, unlike the other two.
                show(activity, verticalFunctionDialog, verticalFunctionDialog.createArguments(d.padName, lineName, mountState, share, sharePaused(), direction), "verticalFunctionDialog");
            } else {
                floatMenuVerticalDialog = new FloatMenuVerticalDialog();
                floatMenuVerticalDialog.presenter = presenter();
                show(activity, floatMenuVerticalDialog, floatMenuVerticalDialog.buildArguments(d.padName, d.mPadGrade, lineName, mountState, share, sharePaused(), direction), "floatMenuVerticalDialog");
            }
        } else if (ios) {
            horizontalFunctionDialog = new FloatMenuHorizontalIOSDialog();
            horizontalFunctionDialog.presenter = presenter();
            show(activity, horizontalFunctionDialog, horizontalFunctionDialog.createArguments(d.padName, lineName, mountState, share, sharePaused(), direction), "horizontalFunctionDialog");
        } else {
            floatMenuHorizontalDialog = new FloatMenuHorizontalDialog();
            floatMenuHorizontalDialog.presenter = presenter();
            show(activity, floatMenuHorizontalDialog, floatMenuHorizontalDialog.createArguments(d.padName, d.mPadGrade, lineName, mountState, share, sharePaused(), direction), "floatMenuHorizontalDialog");
        }
        menuRotated = false;
    }

    /**
     * Shared by both more menus and the professional more menu, so they all see the same play
     * mode, share state, pad code and direction.
     */
    private Bundle moreArguments(Integer mountState) {
        PlayDataHolder d = data();
        Bundle bundle = new Bundle();
        // The play screen's control mode gives "control"; otherwise "professional".
        bundle.putString("playMode", mHostFragment.getControlMode() ? "control" : "professional");
        bundle.putString("padGrant", d.padGrant);
        // A null mount state is sent as 2.
        bundle.putInt("mountState", mountState == null ? 2 : mountState);
        bundle.putInt("isShareScreen", d.isShareScreen);
        // Read at build time, so an open menu keeps the pause state it was shown with.
        bundle.putBoolean("pauseShare", sharePaused());
        bundle.putString("padCode", d.mPadCode);
        // Direction is read from the play screen at build time, not passed in.
        bundle.putInt("direction", mHostFragment.getDirection());
        bundle.putInt("rootStatus", d.rootStatus);
        return bundle;
    }

    /** The "more" menu of the first menu. */
    public void showMoreDialog() {
        // Closes every more menu, including the professional one, before opening a new one.
        dismissMore();
        Integer mountState = mHostFragment.getMountState();
        // The direction is read from the play screen, unlike the first menu, which takes it as a
        // parameter.
        if (vertical(mHostFragment.getDirection())) {
            moreVerticalDialog = new FloatMenuMoreVerticalDialog();
            moreVerticalDialog.presenter = presenter();
            show(mHostFragment.getActivity(), moreVerticalDialog, moreArguments(mountState), "moreVerticalDialog");
        } else {
            moreHorizontalDialog = new FloatMenuMoreHorizontalDialog();
            moreHorizontalDialog.presenter = presenter();
            show(mHostFragment.getActivity(), moreHorizontalDialog, moreArguments(mountState), "moreHorizontalDialog");
        }
        moreRotated = false;
    }

    public void showProfessionalMoreDialog(Integer mountState) {
        dismissMore();
        professionalMoreDialog = new ProfessionalMoreDialog();
        // The professional menu takes the shared presenter as its listener rather than as its
        // presenter.
        professionalMoreDialog.listener = presenter();
        show(mHostFragment.getActivity(), professionalMoreDialog, moreArguments(mountState), "professionalMoreDialog");
    }

    /** Closes the first menu (whichever is shown). */
    public void hideFunctionDialog() {
        // Each field gets null back whether or not its dialog was showing.
        floatMenuVerticalDialog = dismiss(floatMenuVerticalDialog);
        floatMenuHorizontalDialog = dismiss(floatMenuHorizontalDialog);
        verticalFunctionDialog = dismiss(verticalFunctionDialog);
        horizontalFunctionDialog = dismiss(horizontalFunctionDialog);
    }

    /**
     * dismissMenu, closeMenu and onRecentTasksClicked all close only the first menu; the more
     * menus stay open.
     */
    public void dismissMenu() {
        hideFunctionDialog();
    }

    public void closeMenu() {
        hideFunctionDialog();
    }

    public void onRecentTasksClicked() {
        hideFunctionDialog();
    }

    public void dismissMore() {
        moreVerticalDialog = dismiss(moreVerticalDialog);
        moreHorizontalDialog = dismiss(moreHorizontalDialog);
        professionalMoreDialog = dismiss(professionalMoreDialog);
    }

    /**
     * Only a dialog that is added is dismissed; null is always returned so the caller clears its
     * field.
     */
    private static <D extends BaseDialog> D dismiss(D dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
        return null;
    }

    /** The pad's clipboard list; a chosen text goes to the pad. */
    public void showClipboard() {
        NewClipboardDialog dialog = new NewClipboardDialog();
        // The chosen text goes to the play screen's clipboard sender.
        dialog.contentListener = mHostFragment::sendClipboardText2Sdk;
        show(mHostFragment.getActivity(), dialog, new Bundle(), "clipboardDialog");
    }

    /** Upload apps or files to this pad. */
    public void openUpload() {
        if (mHostFragment.getActivity() != null) {
            // false is passed as the upload screen's flag.
            mHostFragment.startActivity(UploadManageActivity.getStartIntent(mHostFragment.getActivity(), false));
        }
    }

    public void setShareScreenState(int state) {
        // The state is stored in the shared data holder, which later argument bundles read.
        data().isShareScreen = state;
        updateScreenShareStatus();
    }

    /** The more menus show the share state again. */
    public void updateScreenShareStatus() {
        if (mHostFragment != null) {
            // The play screen refreshes the share state shown in its open dialogs.
            mHostFragment.updateOtherDialogShareStatus();
        }
    }
}
