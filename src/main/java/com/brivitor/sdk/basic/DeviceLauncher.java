/*
 * Starts the SDK's destination screens from any Context through the start helper, which adds the
 * new-task flag when needed. Several public methods are aliases: openActivation and openAddPad
 * call the renew and add starters, and openBuyPage calls launchPurchase with no pad.
 */
package com.brivitor.sdk.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.global.BriviTorURL;
import com.brivitor.sdk.device.dialog.DeviceListDialog;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.home.activity.HomeActivity;
import com.brivitor.sdk.transaction.activity.AddActivationPadActivity;
import com.brivitor.sdk.web.activity.WebActivity;

import java.util.List;

/** Starts the screens other screens lead to: home, activation codes, buying, the pad list. */
public class DeviceLauncher {

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startMainPage(Context context) {
        // CLEAR_TOP closes the screens above an existing HomeActivity in the task.
        start(context, new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void startAddActivationPad(Context context) {
        // The empty pad code is the only difference from startRenewActivationPad.
        start(context, AddActivationPadActivity.getStartIntent(context, ""));
    }

    public static void startRenewActivationPad(Context context, String padCode) {
        start(context, AddActivationPadActivity.getStartIntent(context, padCode));
    }

    public static void openActivation(Context context, String padCode) {
        startRenewActivationPad(context, padCode);
    }

    public static void openAddPad(Context context) {
        startAddActivationPad(context);
    }

    /** The buy page of the service (web), for a new pad or for more time on padCode. */
    public static void launchPurchase(Context context, String padCode) {
        // The pad code is appended with a leading &, so the base URL must already carry a query. A
        // null or empty code adds nothing, and a code such as AB 1 becomes &padCode=AB%201.
        String url = BriviTorURL.getPayNoInstallToWebUrl() + (padCode == null || padCode.isEmpty() ? "" : "&padCode=" + Uri.encode(padCode));
        start(context, WebActivity.getStartIntent(context, url));
    }

    public static void openBuyPage(Context context) {
        launchPurchase(context, null);
    }

    /** Lists the given pads in a dialog. */
    public static void showPads(FragmentManager fragmentManager, List<GroupPadDetailBean> pads) {
        // The list is passed through the shared holder, not through dialog arguments, and each
        // call replaces what the previous call stored.
        DeviceGlobalDataHolder.InstanceHolder.getInstance().dialogPadBeanList = pads;
        new DeviceListDialog().show(fragmentManager, "DeviceListDialog");
    }
}
