/*
 * Presenter that creates, tracks and refreshes the floating function-menu dialogs shown over the
 * play screen of its host SwPlayFragment. The host pushes frame rate, latency, screen rotation and
 * share-pause state into it, and it forwards each value only to the dialogs that are currently
 * resumed. The show methods pick a vertical dialog for rotation 0 or 180 and a horizontal one
 * otherwise, and an iOS variant when the pad type is "IOS". They build each dialog's arguments
 * from PlayDataHolder together with the presenter's own sharePaused and canControl values.
 * onAttach must run before any show method, because it creates the click listener every dialog
 * receives, and onHostFragmentFinish dismisses and clears all of them.
 */
package com.brivitor.sdk.device.biz.play.funcdialogs;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.DialogUtil;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.activity.PlayActivity;
import com.brivitor.sdk.device.biz.play.PlayDataHolder;
import com.brivitor.sdk.device.dialog.FloatMenuHorizontalDialog;
import com.brivitor.sdk.device.dialog.FloatMenuHorizontalIOSDialog;
import com.brivitor.sdk.device.dialog.FloatMenuMoreHorizontalDialog;
import com.brivitor.sdk.device.dialog.FloatMenuMoreVerticalDialog;
import com.brivitor.sdk.device.dialog.FloatMenuVerticalDialog;
import com.brivitor.sdk.device.dialog.FloatMenuVerticalIOSDialog;
import com.brivitor.sdk.device.dialog.ProfessionalMoreDialog;
import com.brivitor.sdk.device.helper.PadLineHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

/**
 * Every dialog field holds the latest instance created by the matching show method, or null. Each
 * update method checks for null and usually for isResumed, so a dialog that was never shown, or is
 * not in the resumed state, is skipped.
 */
public final class FuncDialogManagePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    /**
     * One click listener shared by every dialog this presenter opens; it is built in onAttach with
     * the host fragment and this presenter, so dialogs opened before attachment would get null.
     */
    FuncDialogClickListener funcDialogClickListener;

    /**
     * True when share status is anything other than 1; it is written by setShareScreenState and
     * passed into the arguments of every dialog opened afterwards.
     */
    boolean sharePaused;

    /**
     * Vertical/horizontal dialogs and their iOS counterparts; the show methods create only one
     * variant per orientation, so the other variant's field keeps whatever instance it held
     * before.
     */
    public FloatMenuVerticalDialog verticalDialog = null;
    public FloatMenuHorizontalDialog horizontalDialog = null;
    public FloatMenuVerticalIOSDialog verticalIOSDialog = null;
    public FloatMenuHorizontalIOSDialog horizontalIOSDialog = null;

    /**
     * "More" menus for each orientation and the professional menu; these three also receive
     * share-state refreshes.
     */
    public FloatMenuMoreVerticalDialog floatMenuMoreVerticalDialog = null;
    public FloatMenuMoreHorizontalDialog floatMenuMoreHorizontalDialog = null;
    public ProfessionalMoreDialog professionalMoreDialog = null;

    /**
     * Last frame-rate value passed to setFps, used to skip text updates when the value has not
     * changed.
     */
    public long fps = 0;

    /**
     * Set to true by setDialogRotation when a basic menu dialog, or for the second flag a "more"
     * menu dialog, was resumed and handled the rotation; nothing in this class resets them.
     */
    boolean rotationHandled;
    boolean moreRotationHandled;


    /**
     * Creates the shared click listener after the base attach, so mHostFragment is available to
     * pass into it.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.funcDialogClickListener = new FuncDialogClickListener(mHostFragment, this);
    }

    /**
     * Only defers to the base class; the dialogs are torn down separately in onHostFragmentFinish.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes the share indicator on the three menus that show it, but only those currently
     * resumed; compare updateOtherDialogShareStatus, which skips the resumed check.
     */
    public final void setScreenShareStatus() {
        if (floatMenuMoreVerticalDialog != null && floatMenuMoreVerticalDialog.isResumed()) {
            floatMenuMoreVerticalDialog.setShareScreen();
        }

        if (floatMenuMoreHorizontalDialog != null && floatMenuMoreHorizontalDialog.isResumed()) {
            floatMenuMoreHorizontalDialog.setShareScreen();
        }

        if (professionalMoreDialog != null && professionalMoreDialog.isResumed()) {
            professionalMoreDialog.setShareScreen();
        }
    }

    /**
     * Same refresh as setScreenShareStatus without the isResumed guard, so dialogs that exist but
     * are paused or stopped are also told to update.
     */
    public final void updateOtherDialogShareStatus() {
        if (floatMenuMoreHorizontalDialog != null) floatMenuMoreHorizontalDialog.setShareScreen();
        if (floatMenuMoreVerticalDialog != null) floatMenuMoreVerticalDialog.setShareScreen();
        if (professionalMoreDialog != null) professionalMoreDialog.setShareScreen();
    }

    /**
     * Applies a new share status: it records whether sharing is paused per pad, refreshes the
     * resumed menus, then hides all menus half a second later.
     */
    public final void setShareScreenState(int status) {
        // The pad code keys the stored flag, so each pad keeps its own pause state, e.g. pad code
        // "X" is stored under "PAUSE_SHARE" + "X".
        PlayDataHolder dataHolder = mHostFragment.dataHolder();
        String padCode = dataHolder.mPadCode;
        LogUtil.d("miniProgram", "setShareScreenState:" + status);
        // Without a context or an attached activity the dialogs cannot be touched, so the stored
        // flag is reset to not-paused and sharePaused itself is left unchanged.
        if (null == mContext || mHostFragment.getActivity() == null) {
            SpHelper.put(mContext, "PAUSE_SHARE" + padCode, Boolean.FALSE);
            return;
        }
        // Only status 1 counts as unpaused: 1 gives false, while 0, 2 or any other value gives
        // true.
        sharePaused = status != 1;
        SpHelper.put(mContext, "PAUSE_SHARE" + padCode, sharePaused);
        setScreenShareStatus();
        // The hide is posted on the host's display layout after 500 ms, so the refreshed share
        // state is visible briefly before the menus animate out.
        mHostFragment.displayLayout.postDelayed(this::hideDialogsAnimated, 500L);
    }

    /**
     * Pushes a new frame rate into the four basic menus. The text shows the value in parentheses,
     * e.g. 30 becomes "(30)".
     */
    public final void setFps(long fps) {
        // The non-iOS dialogs have their text view written directly, while the iOS ones take the
        // value through their own setFps.
        if (verticalDialog != null && this.fps != fps && verticalDialog.isResumed()) {
            verticalDialog.tvNetWorkFpsVertical.setText("(" + fps + ")");
        }
        if (verticalIOSDialog != null && this.fps != fps && verticalIOSDialog.isResumed()) {
            verticalIOSDialog.setFps(fps);
        }
        if (horizontalDialog != null && this.fps != fps && horizontalDialog.isResumed()) {
            horizontalDialog.tvNetWorkFpsHorizontal.setText("(" + fps + ")");
        }
        if (horizontalIOSDialog != null && this.fps != fps && horizontalIOSDialog.isResumed()) {
            horizontalIOSDialog.setFps(fps);
        }
        // Stored after the checks whether or not any dialog was resumed, so the next call compares
        // against this value.
        this.fps = fps;
    }

    /**
     * Renders a latency value in milliseconds into the basic menus. The non-iOS dialogs are
     * updated inline here (text, line label, icon and colours), while the iOS dialogs get the raw
     * value through their own setNetworkSpeed.
     */
    public final void setNetworkSpeed(int networkSpeed) {
        // The vertical and horizontal blocks below do the same work against each dialog's own
        // views and line-name field.
        if (verticalDialog != null && verticalDialog.isResumed()) {
            FloatMenuVerticalDialog dialog = verticalDialog;
            // Chooses between the wifi and mobile-data icon sets for the current connection of the
            // dialog's context.
            boolean wifi = AbstractNetworkHelper.isWifi(dialog.mContext);
            // Values of 500 or more are shown capped as "500ms", both alone and after the line
            // name; e.g. 742 gives "<name> 500ms".
            if (networkSpeed >= 500) {
                dialog.tvNetWorkSpeedVertical.setText("500ms");
                TextView tvLine = dialog.tvLine;
                Object[] formatArgs = new Object[1];
                PadLineHelper.getInstance();
                formatArgs[0] = PadLineHelper.getNameByLineName(dialog.lineName);
                tvLine.setText(String.format("%s 500ms", formatArgs));
            } else {
                dialog.tvNetWorkSpeedVertical.setText(networkSpeed + "ms");
                TextView tvLine = dialog.tvLine;
                Object[] formatArgs = new Object[2];
                PadLineHelper.getInstance();
                formatArgs[0] = PadLineHelper.getNameByLineName(dialog.lineName);
                formatArgs[1] = networkSpeed;
                tvLine.setText(String.format("%s %sms", formatArgs));
            }
            // map the latency in ms to a quality level
            PlayActivity.Delayed delayed = networkSpeed <= 60 ? PlayActivity.Delayed.SMOOTH
                    : networkSpeed <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;
            // Bands from the mapping above: 0–60 is SMOOTH, 61–130 SLOW, anything above 130 BLOCK.
            // For example 45 is SMOOTH, 100 SLOW, and 600 BLOCK, which is also capped to "500ms"
            // in the text.
            switch (delayed) {
                case SMOOTH:
                    if (wifi) {
                        // Each icon bitmap is decoded once and cached on the dialog, so later
                        // calls with the same band reuse it instead of decoding again.
                        if (dialog.bitmapWifi1 == null) {
                            dialog.bitmapWifi1 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi1);
                        }
                        // A bitmap that has been recycled is not set on the view; the icon then
                        // keeps whatever it showed before.
                        if (dialog.bitmapWifi1 != null && !dialog.bitmapWifi1.isRecycled()) {
                            dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.bitmapWifi1);
                        }
                    } else {
                        if (dialog.bitmapFlow1 == null) {
                            dialog.bitmapFlow1 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow1);
                        }
                        if (dialog.bitmapFlow1 != null && !dialog.bitmapFlow1.isRecycled()) {
                            dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.bitmapFlow1);
                        }
                    }
                    // Fragment.getResources needs the fragment to be attached, so colours and
                    // background are applied only while the dialog is added.
                    if (dialog.isAdded()) {
                        dialog.tvNetWorkSpeedVertical.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        dialog.tvLine.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        dialog.tvLine.setBackground(dialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                    }
                    break;
                case SLOW:
                    if (wifi) {
                        if (dialog.bitmapWifi2 == null) {
                            dialog.bitmapWifi2 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi2);
                        }
                        if (dialog.bitmapWifi2 != null && !dialog.bitmapWifi2.isRecycled()) {
                            dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.bitmapWifi2);
                        }
                    } else {
                        if (dialog.bitmapFlow2 == null) {
                            dialog.bitmapFlow2 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow2);
                        }
                        if (dialog.bitmapFlow2 != null && !dialog.bitmapFlow2.isRecycled()) {
                            dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.bitmapFlow2);
                        }
                    }
                    if (dialog.isAdded()) {
                        dialog.tvNetWorkSpeedVertical.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        dialog.tvLine.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        dialog.tvLine.setBackground(dialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                    }
                    break;
                case BLOCK:
                    if (wifi) {
                        if (dialog.bitmapWifi3 == null) {
                            dialog.bitmapWifi3 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi3);
                        }
                        if (dialog.bitmapWifi3 != null && !dialog.bitmapWifi3.isRecycled()) {
                            dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.bitmapWifi3);
                        }
                    } else {
                        if (dialog.bitmapFlow3 == null) {
                            dialog.bitmapFlow3 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow3);
                        }
                        if (dialog.bitmapFlow3 != null && !dialog.bitmapFlow3.isRecycled()) {
                            dialog.iconNetWorkSpeedVertical.setImageBitmap(dialog.bitmapFlow3);
                        }
                    }
                    if (dialog.isAdded()) {
                        dialog.tvNetWorkSpeedVertical.setTextColor(dialog.getResources()
                                .getColor(R.color.device_delay_color));
                        dialog.tvLine.setTextColor(dialog.getResources()
                                .getColor(R.color.device_delay_color));
                        dialog.tvLine.setBackground(dialog.getResources()
                                .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                    }
                    break;
                default:
                    break;
            }
        }
        // The iOS variant converts latency into its own display.
        if (verticalIOSDialog != null && verticalIOSDialog.isResumed()) {
            verticalIOSDialog.setNetworkSpeed(networkSpeed);
        }
        // Mirrors the vertical block above using the horizontal dialog's views and its mLineName
        // field; the same bands and the same 500 ms cap apply.
        if (horizontalDialog != null && horizontalDialog.isResumed()) {
            FloatMenuHorizontalDialog dialog = horizontalDialog;
            boolean wifi = AbstractNetworkHelper.isWifi(dialog.mContext);
            if (networkSpeed >= 500) {
                dialog.tvNetWorkSpeedHorizontal.setText("500ms");
                TextView tvLine = dialog.tvLine;
                Object[] formatArgs = new Object[1];
                PadLineHelper.getInstance();
                formatArgs[0] = PadLineHelper.getNameByLineName(dialog.mLineName);
                tvLine.setText(String.format("%s 500ms", formatArgs));
            } else {
                dialog.tvNetWorkSpeedHorizontal.setText(networkSpeed + "ms");
                TextView tvLine = dialog.tvLine;
                Object[] formatArgs = new Object[2];
                PadLineHelper.getInstance();
                formatArgs[0] = PadLineHelper.getNameByLineName(dialog.mLineName);
                formatArgs[1] = networkSpeed;
                tvLine.setText(String.format("%s %sms", formatArgs));
            }
            // map the latency in ms to a quality level
            PlayActivity.Delayed delayed = networkSpeed <= 60 ? PlayActivity.Delayed.SMOOTH
                    : networkSpeed <= 130 ? PlayActivity.Delayed.SLOW : PlayActivity.Delayed.BLOCK;
            switch (delayed) {
                case SMOOTH:
                    if (wifi) {
                        if (dialog.bitmapWifi1 == null) {
                            dialog.bitmapWifi1 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi1);
                        }
                        if (dialog.bitmapWifi1 != null && !dialog.bitmapWifi1.isRecycled()) {
                            dialog.iconNetWorkSpeedHorizontal.setImageBitmap(dialog.bitmapWifi1);
                        }
                    } else {
                        if (dialog.bitmapFlow1 == null) {
                            dialog.bitmapFlow1 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow1);
                        }
                        if (dialog.bitmapFlow1 != null && !dialog.bitmapFlow1.isRecycled()) {
                            dialog.iconNetWorkSpeedHorizontal.setImageBitmap(dialog.bitmapFlow1);
                        }
                    }
                    if (dialog.isAdded()) {
                        dialog.tvNetWorkSpeedHorizontal.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        dialog.tvLine.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_l));
                        dialog.tvLine.setBackground(dialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_04d1b5));
                    }
                    break;
                case SLOW:
                    if (wifi) {
                        if (dialog.bitmapWifi2 == null) {
                            dialog.bitmapWifi2 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi2);
                        }
                        if (dialog.bitmapWifi2 != null && !dialog.bitmapWifi2.isRecycled()) {
                            dialog.iconNetWorkSpeedHorizontal.setImageBitmap(dialog.bitmapWifi2);
                        }
                    } else {
                        if (dialog.bitmapFlow2 == null) {
                            dialog.bitmapFlow2 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow2);
                        }
                        if (dialog.bitmapFlow2 != null && !dialog.bitmapFlow2.isRecycled()) {
                            dialog.iconNetWorkSpeedHorizontal.setImageBitmap(dialog.bitmapFlow2);
                        }
                    }
                    if (dialog.isAdded()) {
                        dialog.tvNetWorkSpeedHorizontal.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        dialog.tvLine.setTextColor(dialog.getResources()
                                .getColor(R.color.basic_delay_color_m));
                        dialog.tvLine.setBackground(dialog.getResources()
                                .getDrawable(R.drawable.device_bg_fillet_pad_line_f5a623));
                    }
                    break;
                case BLOCK:
                    if (wifi) {
                        if (dialog.bitmapWifi3 == null) {
                            dialog.bitmapWifi3 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_wifi3);
                        }
                        if (dialog.bitmapWifi3 != null && !dialog.bitmapWifi3.isRecycled()) {
                            dialog.iconNetWorkSpeedHorizontal.setImageBitmap(dialog.bitmapWifi3);
                        }
                    } else {
                        if (dialog.bitmapFlow3 == null) {
                            dialog.bitmapFlow3 = BitmapFactory.decodeResource(dialog.mContext.getResources(),
                                    R.drawable.device_icon_network_flow3);
                        }
                        if (dialog.bitmapFlow3 != null && !dialog.bitmapFlow3.isRecycled()) {
                            dialog.iconNetWorkSpeedHorizontal.setImageBitmap(dialog.bitmapFlow3);
                        }
                    }
                    if (dialog.isAdded()) {
                        dialog.tvNetWorkSpeedHorizontal.setTextColor(dialog.getResources()
                                .getColor(R.color.device_delay_color));
                        dialog.tvLine.setTextColor(dialog.getResources()
                                .getColor(R.color.device_delay_color));
                        dialog.tvLine.setBackground(dialog.getResources()
                                .getDrawable(R.drawable.device_bg_pad_line_f98a8c));
                    }
                    break;
                default:
                    break;
            }
        }
        // As with the vertical iOS dialog, the raw latency is handed over unchanged.
        if (horizontalIOSDialog != null && horizontalIOSDialog.isResumed()) {
            horizontalIOSDialog.setNetworkSpeed(networkSpeed);
        }
    }

    /**
     * Adapts resumed menus to a new screen rotation. A dialog built for the other orientation is
     * hidden with its animation rather than rotated. Vertical menus accept 0 and 180, horizontal
     * menus 90 and 270; e.g. rotation 90 hides a resumed vertical dialog and rotates a resumed
     * horizontal one. The professional menu is not affected.
     */
    public final void setDialogRotation(int rotation, String brand) {
        if (verticalDialog != null && verticalDialog.isResumed()) {
            // For brand "4" the non-iOS vertical dialog is rotated to any angle, including 90 or
            // 270, instead of being hidden.
            if ("4".equals(brand)) {
                verticalDialog.setRotation(rotation);
            } else if (rotation != 0 && rotation != 180) {
                verticalDialog.hiddenAnimator();
            } else {
                verticalDialog.setRotation(rotation);
            }
            // Marked as handled whether the dialog was rotated or hidden.
            rotationHandled = true;
        }

        // The iOS vertical dialog has no brand exception; only 0 or 180 rotate it.
        if (verticalIOSDialog != null && verticalIOSDialog.isResumed()) {
            if (rotation != 0 && rotation != 180) {
                verticalIOSDialog.hiddenAnimator();
            } else {
                verticalIOSDialog.setRotation(rotation);
            }
            rotationHandled = true;
        }

        // The horizontal dialog rotates its content view through setContentRotation, while the iOS
        // variant uses setRotation.
        if (horizontalDialog != null && horizontalDialog.isResumed()) {
            if (rotation != 90 && rotation != 270) {
                horizontalDialog.hiddenAnimator();
            } else {
                horizontalDialog.setContentRotation(rotation);
            }
            rotationHandled = true;
        }

        if (horizontalIOSDialog != null && horizontalIOSDialog.isResumed()) {
            if (rotation != 90 && rotation != 270) {
                horizontalIOSDialog.hiddenAnimator();
            } else {
                horizontalIOSDialog.setRotation(rotation);
            }
            rotationHandled = true;
        }


        // The "more" menus rotate their container view directly and record handling in the
        // separate moreRotationHandled flag.
        if (floatMenuMoreVerticalDialog != null && floatMenuMoreVerticalDialog.isResumed()) {
            if (rotation != 0 && rotation != 180) {
                floatMenuMoreVerticalDialog.hiddenAnimator();
            } else {
                floatMenuMoreVerticalDialog.llDialogContainer.setRotation(rotation);
            }
            moreRotationHandled = true;
        }
        if (floatMenuMoreHorizontalDialog != null && floatMenuMoreHorizontalDialog.isResumed()) {
            if (rotation != 90 && rotation != 270) {
                floatMenuMoreHorizontalDialog.hiddenAnimator();
            } else {
                floatMenuMoreHorizontalDialog.llDialogContainer.setRotation(rotation);
            }
            moreRotationHandled = true;
        }
    }

    /**
     * Animates out every resumed menu; it is the target of the delayed hide in
     * setShareScreenState.
     */
    public final void hideDialogsAnimated() {
        LogUtil.d("hiddenAnimator", "MenuTimer finish");
        if (verticalDialog != null && verticalDialog.isResumed()) {
            verticalDialog.hiddenAnimator();
        }
        if (verticalIOSDialog != null && verticalIOSDialog.isResumed()) {
            verticalIOSDialog.hiddenAnimator();
        }
        if (horizontalDialog != null && horizontalDialog.isResumed()) {
            horizontalDialog.hiddenAnimator();
        }
        if (horizontalIOSDialog != null && horizontalIOSDialog.isResumed()) {
            horizontalIOSDialog.hiddenAnimator();
        }

        if (floatMenuMoreVerticalDialog != null && floatMenuMoreVerticalDialog.isResumed()) {
            floatMenuMoreVerticalDialog.hiddenAnimator();
        }
        if (floatMenuMoreHorizontalDialog != null && floatMenuMoreHorizontalDialog.isResumed()) {
            floatMenuMoreHorizontalDialog.hiddenAnimator();
        }
        // The professional menu has no hide animation here and is dismissed outright.
        if (professionalMoreDialog != null && professionalMoreDialog.isResumed()) {
            professionalMoreDialog.dismiss();
        }
    }

    /**
     * Opens the basic function menu for the current orientation unless one is already showing. A
     * fresh dialog instance is created each time, replacing the field's previous reference. Any
     * fragment still registered under the dialog class's simple name is removed first, and the
     * menu timer is restarted only when asked.
     */
    public final void showDefaultFunctionDialogs(FragmentActivity activity,
                                                 int rotation,
                                                 Integer splitScreen,
                                                 boolean restartMenuTimer,
                                                 String lineName) {
        PlayDataHolder dataHolder = mHostFragment.dataHolder();
        // Only 0 and 180 count as portrait; every other value, not just 90 and 270, goes to the
        // horizontal branch.
        if (rotation == 0 || rotation == 180) {
            LogUtil.d("dialogFragment", " dialogIsShowed 之前");
            // Both variants are checked, so an iOS dialog that is showing also blocks opening a
            // non-iOS one, and the other way round.
            if (DialogUtil.isDialogShowing(activity, verticalDialog) ||
                    DialogUtil.isDialogShowing(activity, verticalIOSDialog)) {
                LogUtil.d("dialogFragment", " is showing");
                return;
            }
            // The empty check also covers a null pad type; any value other than exactly "IOS"
            // picks the non-iOS dialog.
            if (!TextUtils.isEmpty(dataHolder.mPadType) && dataHolder.mPadType.equals("IOS")) {
                verticalIOSDialog = new FloatMenuVerticalIOSDialog();
                Bundle arguments = FloatMenuVerticalIOSDialog.getArgumentsBundle(dataHolder.padName,
                        lineName, splitScreen, dataHolder.isShareScreen, sharePaused, rotation);
                verticalIOSDialog.funcDialogOnClickListener = funcDialogClickListener;
                // Listener and arguments are set before the dialog is opened, so the dialog has
                // them from its first lifecycle callback.
                removeFragmentByTag(activity, verticalIOSDialog.getClass().getSimpleName());
                mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, verticalIOSDialog, arguments);
            } else {
                verticalDialog = new FloatMenuVerticalDialog();
                Bundle arguments = FloatMenuVerticalDialog.getArgumentsBundle(
                        dataHolder.padName,
                        dataHolder.mPadGrade,
                        lineName,
                        splitScreen,
                        dataHolder.isShareScreen,
                        sharePaused,
                        rotation);
                verticalDialog.funcDialogOnClickListener = funcDialogClickListener;
                removeFragmentByTag(activity, verticalDialog.getClass().getSimpleName());
                mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, verticalDialog, arguments);
            }
            // Restarted after opening, so the timer counts from when the menu appeared.
            if (restartMenuTimer) {
                mHostFragment.restartMenuTimer();
            }
        } else {
            // Landscape path: same sequence as the portrait branch with the horizontal dialogs;
            // the iOS variant again receives no pad grade.
            if (DialogUtil.isDialogShowing(activity, horizontalDialog) ||
                    DialogUtil.isDialogShowing(activity, horizontalIOSDialog)) {
                LogUtil.d("dialogFragment", " is showing");
                return;
            }
            if (!TextUtils.isEmpty(dataHolder.mPadType) && dataHolder.mPadType.equals("IOS")) {
                horizontalIOSDialog = new FloatMenuHorizontalIOSDialog();
                Bundle arguments = FloatMenuHorizontalIOSDialog.getArgumentsBundle(dataHolder.padName,
                        lineName, splitScreen, dataHolder.isShareScreen, sharePaused, rotation);
                horizontalIOSDialog.funcDialogOnClickListener = funcDialogClickListener;
                removeFragmentByTag(activity, horizontalIOSDialog.getClass().getSimpleName());
                mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, horizontalIOSDialog, arguments);
            } else {
                horizontalDialog = new FloatMenuHorizontalDialog();
                Bundle arguments = FloatMenuHorizontalDialog.getArgumentsBundle(dataHolder.padName,
                        dataHolder.mPadGrade, lineName, splitScreen, dataHolder.isShareScreen, sharePaused, rotation);
                horizontalDialog.funcDialogOnClickListener = funcDialogClickListener;
                removeFragmentByTag(activity, horizontalDialog.getClass().getSimpleName());
                mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, horizontalDialog, arguments);
            }
            if (restartMenuTimer) {
                mHostFragment.restartMenuTimer();
            }
        }
    }

    /**
     * Opens the professional menu with the pad's grade, grant, code, root status and the result of
     * canControl. Unlike the other show methods, it checks neither whether one is already showing
     * nor for a leftover fragment with the same tag.
     */
    public final void showProfessionalMoreDialog(Integer splitScreen) {
        // Without a context nothing is opened and the existing field is left as it was.
        if (null != mContext) {
            PlayDataHolder dataHolder = mHostFragment.dataHolder();
            professionalMoreDialog = new ProfessionalMoreDialog();
            Bundle arguments = ProfessionalMoreDialog.getArgumentsBundle(dataHolder.mPadGrade,
                    dataHolder.padGrant,
                    splitScreen,
                    dataHolder.isShareScreen,
                    sharePaused,
                    dataHolder.mPadCode,
                    canControl(),
                    dataHolder.rootStatus);
            professionalMoreDialog.funcDialogOnClickListener = funcDialogClickListener;
            mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, professionalMoreDialog, arguments);
        }
    }

    /**
     * Opens the "more" menu for the current orientation, following the same show-once and
     * remove-by-tag steps as showDefaultFunctionDialogs; there is no iOS variant, and the pad type
     * is passed in the arguments instead.
     */
    final void showMoreFunctionDialog(FragmentActivity activity, int rotation, Integer splitScreen, boolean
            restartMenuTimer) {
        // Computed once before the branch, so both orientations receive the same control
        // permission.
        boolean canControl = canControl();
        PlayDataHolder dataHolder = mHostFragment.dataHolder();
        if (rotation == 0 || rotation == 180) {
            LogUtil.d("dialogFragment", " dialogIsShowed 之前");
            if (DialogUtil.isDialogShowing(activity, floatMenuMoreVerticalDialog)) {
                LogUtil.d("dialogFragment", " is showing");
                return;
            }
            floatMenuMoreVerticalDialog = new FloatMenuMoreVerticalDialog();
            Bundle argumentsBundle = FloatMenuMoreVerticalDialog.getArgumentsBundle(dataHolder.mPadType,
                    dataHolder.mPadGrade,
                    dataHolder.padGrant,
                    splitScreen,
                    dataHolder.isShareScreen, sharePaused, dataHolder.mPadCode, rotation, canControl, dataHolder
                            .rootStatus);
            floatMenuMoreVerticalDialog.funcDialogOnClickListener = funcDialogClickListener;
            removeFragmentByTag(activity, floatMenuMoreVerticalDialog.getClass().getSimpleName());
            mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, floatMenuMoreVerticalDialog, argumentsBundle);
            if (restartMenuTimer) {
                mHostFragment.restartMenuTimer();
            }
        } else {
            if (DialogUtil.isDialogShowing(activity, floatMenuMoreHorizontalDialog)) {
                LogUtil.d("dialogFragment", " is showing");
                return;
            }
            floatMenuMoreHorizontalDialog = new FloatMenuMoreHorizontalDialog();
            Bundle argumentsBundle = FloatMenuMoreHorizontalDialog.getArgumentsBundle(dataHolder
                            .mPadType,
                    dataHolder.mPadGrade,
                    dataHolder.padGrant,
                    splitScreen,
                    dataHolder.isShareScreen,
                    sharePaused,
                    dataHolder.mPadCode,
                    rotation, canControl, dataHolder.rootStatus);
            floatMenuMoreHorizontalDialog.funcDialogOnClickListener = funcDialogClickListener;
            removeFragmentByTag(activity, floatMenuMoreHorizontalDialog.getClass().getSimpleName());
            mHostFragment.openDialog((BaseMvpFragment2) mHostFragment, floatMenuMoreHorizontalDialog, argumentsBundle);
            if (restartMenuTimer) {
                mHostFragment.restartMenuTimer();
            }
        }
    }

    /**
     * Dismisses the three menus that carry share controls without checking their state; the fields
     * keep their references, unlike onHostFragmentFinish, which clears them.
     */
    public final void hideMoreDialogsByCancelShare() {
        if (floatMenuMoreHorizontalDialog != null) floatMenuMoreHorizontalDialog.dismiss();
        if (floatMenuMoreVerticalDialog != null) floatMenuMoreVerticalDialog.dismiss();
        if (professionalMoreDialog != null) professionalMoreDialog.dismiss();
    }

    /**
     * Removes a stale fragment by tag before a new dialog of the same class is opened. Any
     * exception from the lookup or the transaction is caught and only its message is logged.
     */
    final void removeFragmentByTag(FragmentActivity activity, String tag) {
        try {
            // The lookup goes through the activity's support fragment manager, while the removal
            // below is committed through the host fragment's manager.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction transaction = mHostFragment.getFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        } catch (Exception e) {
            // Only the message is printed, so the caller continues and the dialog is opened
            // regardless.
            LogUtil.print(e.getMessage());
        }
    }

    /**
     * Dismisses every dialog and clears each field, so the update methods, which all null-check,
     * do nothing afterwards until a show method creates new dialogs.
     */
    public final void onHostFragmentFinish() {
        if (verticalDialog != null) {
            verticalDialog.dismiss();
            verticalDialog = null;
        }
        if (horizontalDialog != null) {
            horizontalDialog.dismiss();
            horizontalDialog = null;
        }
        if (verticalIOSDialog != null) {
            verticalIOSDialog.dismiss();
            verticalIOSDialog = null;
        }
        if (horizontalIOSDialog != null) {
            horizontalIOSDialog.dismiss();
            horizontalIOSDialog = null;
        }
        if (floatMenuMoreVerticalDialog != null) {
            floatMenuMoreVerticalDialog.dismiss();
            floatMenuMoreVerticalDialog = null;
        }
        if (floatMenuMoreHorizontalDialog != null) {
            floatMenuMoreHorizontalDialog.dismiss();
            floatMenuMoreHorizontalDialog = null;
        }
        if (professionalMoreDialog != null) {
            professionalMoreDialog.dismiss();
            professionalMoreDialog = null;
        }
    }

    /**
     * Decides whether control actions are offered. A free pad (padIsFree == 1) can always control.
     * Otherwise control is allowed unless the pad's control code appears in controlCodeList. For
     * example, the list ["a","b"] with control code "b" gives false, while code "c", a null
     * ControlBean or an empty or null list gives true.
     */
    private boolean canControl() {
        boolean canControl;
        int padIsFree = mHostFragment.dataHolder().padIsFree;
        // Any padIsFree value other than 1 falls through to the list check.
        if (padIsFree == 1) {
            canControl = true;
        } else {
            ControlBean mControlBean = mHostFragment.dataHolder().mControlBean;
            List<String> controlCodeList = mHostFragment.dataHolder().controlCodeList;
            // Missing data is read as permission: the method returns true rather than blocking
            // control.
            if (mControlBean == null || controlCodeList == null || controlCodeList.size() <= 0) {
                canControl = true;
            } else {
                // Starts as allowed and flips to false only on a match.
                canControl = true;
                for (String controlCode : controlCodeList) {
                    // Null entries are skipped; a null control code on the bean never matches,
                    // because String.equals(null) is false.
                    if (controlCode != null && controlCode.equals(mControlBean.getControlCode())) {
                        canControl = false;
                        break;
                    }
                }
            }
        }
        return canControl;
    }
}
