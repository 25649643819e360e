/*
 * Wires SettingsActivity's layout to its fields and click handler in the ButterKnife style. The
 * constructor looks up each id under the given root view, casts it to the field's widget type and
 * stores it on the target. For clickable ids it attaches a DebouncingOnClickListener that forwards
 * to onViewClicked. It keeps its own reference to every clickable view so that unbind can detach
 * those listeners later. unbind must run at most once, and afterwards the activity's bound fields
 * are null.
 */
package com.brivitor.sdk.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field first, so a null here marks the binding as already released.
     */
    private SettingsActivity target;
    /**
     * These view references exist only so unbind can remove each listener. The activity holds its
     * own copies of the switch and row fields where it needs them.
     */
    private View networkSettingView;
    private View dialogHintView;
    private View voiceSettingView;
    private View virtualKeyView;
    private View fullyScreenView;
    private View padTipsView;
    private View switchAccountView;
    private View logoutView;
    private View padPermissionView;
    private View autoRenewalView;
    private View noWifiTipView;
    private View screenshotDefinitionView;

    /**
     * The root view must already hold the inflated settings layout, because every lookup below is
     * required and fails when its id is absent.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target, View view) {
        this.target = target;

        // findRequiredView raises an error quoting this text when the id is missing from the
        // layout. castView does the same when the view is not an ImageView.
        View networkSettingSwitch = Utils.findRequiredView(view, R.id.switch_network_setting,
                "field 'mSwitchNetworkSetting' and method 'onViewClicked'");
        target.mSwitchNetworkSetting = Utils.castView(networkSettingSwitch,
                R.id.switch_network_setting, "field 'mSwitchNetworkSetting'", ImageView.class);
        networkSettingView = networkSettingSwitch;
        // After a click, the debouncing listener drops further clicks until the main thread runs
        // the re-enable it posts. This works alongside the ClickUtil check inside onViewClicked.
        networkSettingSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View dialogHintSwitch = Utils.findRequiredView(view, R.id.dialog_hint_setting,
                "field 'mDialogHintSetting' and method 'onViewClicked'");
        target.mDialogHintSetting = Utils.castView(dialogHintSwitch, R.id.dialog_hint_setting,
                "field 'mDialogHintSetting'", ImageView.class);
        dialogHintView = dialogHintSwitch;
        dialogHintSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View voiceSettingSwitch = Utils.findRequiredView(view, R.id.switch_voice_setting,
                "field 'mSwitchVoiceSetting' and method 'onViewClicked'");
        target.mSwitchVoiceSetting = Utils.castView(voiceSettingSwitch,
                R.id.switch_voice_setting, "field 'mSwitchVoiceSetting'", ImageView.class);
        voiceSettingView = voiceSettingSwitch;
        voiceSettingSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View virtualKeySwitch = Utils.findRequiredView(view, R.id.switch_virtual_key_setting,
                "field 'mSwitchVirtualKeySetting' and method 'onViewClicked'");
        target.mSwitchVirtualKeySetting = Utils.castView(virtualKeySwitch,
                R.id.switch_virtual_key_setting, "field 'mSwitchVirtualKeySetting'", ImageView.class);
        virtualKeyView = virtualKeySwitch;
        virtualKeySwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The two labels are bound as fields only and get no click listener. Clicks on the rows
        // rl_no_wifi_tip and rl_dev_screenshot_definition open the dialogs instead.
        target.mTvNoWifiState = Utils.findRequiredViewAsType(view, R.id.tv_no_wifi_state,
                "field 'mTvNoWifiState'", TextView.class);
        target.mTvDevScreenshotDefinition = Utils.findRequiredViewAsType(view,
                R.id.tv_dev_screenshot_definition, "field 'mTvDevScreenshotDefinition'",
                TextView.class);


        View fullyScreenSwitch = Utils.findRequiredView(view, R.id.switch_fully_screen_setting,
                "field 'mSwitchFullyScreenSetting' and method 'onViewClicked'");
        target.mSwitchFullyScreenSetting = Utils.castView(fullyScreenSwitch,
                R.id.switch_fully_screen_setting, "field 'mSwitchFullyScreenSetting'", ImageView.class);
        fullyScreenView = fullyScreenSwitch;
        fullyScreenSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View padTipsSwitch = Utils.findRequiredView(view, R.id.switch_pad_tips,
                "field 'mSwitchPadTips' and method 'onViewClicked'");
        target.mSwitchPadTips = Utils.castView(padTipsSwitch, R.id.switch_pad_tips,
                "field 'mSwitchPadTips'", ImageView.class);
        padTipsView = padTipsSwitch;
        padTipsSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Cast to LinearLayout to match the public fields on the activity. Clicks on these rows
        // still go to onViewClicked like the switches.
        View switchAccountLayout = Utils.findRequiredView(view, R.id.ll_switch_account,
                "field 'llSwitchAccount' and method 'onViewClicked'");
        target.llSwitchAccount = Utils.castView(switchAccountLayout, R.id.ll_switch_account,
                "field 'llSwitchAccount'", LinearLayout.class);
        switchAccountView = switchAccountLayout;
        switchAccountLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View logoutLayout = Utils.findRequiredView(view, R.id.ll_logout,
                "field 'llLogout' and method 'onViewClicked'");
        target.llLogout = Utils.castView(logoutLayout, R.id.ll_logout, "field 'llLogout'",
                LinearLayout.class);
        logoutView = logoutLayout;
        logoutLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        // Click-only bindings. The last four rows are kept here for unbind but are never assigned
        // to an activity field.
        padPermissionView = Utils.findRequiredView(view, R.id.pad_permission_manager_item,
                "method 'onViewClicked'");
        padPermissionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        autoRenewalView = Utils.findRequiredView(view, R.id.auto_renewal_manager_item,
                "method 'onViewClicked'");
        autoRenewalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // In onViewClicked these two rows open the list dialogs.
        noWifiTipView = Utils.findRequiredView(view, R.id.rl_no_wifi_tip,
                "method 'onViewClicked'");
        noWifiTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        screenshotDefinitionView = Utils.findRequiredView(view,
                R.id.rl_dev_screenshot_definition, "method 'onViewClicked'");
        screenshotDefinitionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before anything is cleared, so a second call
        // throws IllegalStateException instead of touching released views.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops its view references. Code that runs on the activity
        // afterwards must expect null, as setSwitchImage and NoWifiTipItemListener do.
        target.mSwitchNetworkSetting = null;
        target.mDialogHintSetting = null;
        target.mSwitchVoiceSetting = null;
        target.mSwitchVirtualKeySetting = null;
        target.mTvNoWifiState = null;
        target.mTvDevScreenshotDefinition = null;
        target.mSwitchFullyScreenSetting = null;
        target.mSwitchPadTips = null;
        target.llSwitchAccount = null;
        target.llLogout = null;

        // Each anonymous listener captures target. Removing the listener cuts the link from the
        // view to the activity, and then the stored view reference is dropped.
        networkSettingView.setOnClickListener(null);
        networkSettingView = null;
        dialogHintView.setOnClickListener(null);
        dialogHintView = null;
        voiceSettingView.setOnClickListener(null);
        voiceSettingView = null;
        virtualKeyView.setOnClickListener(null);
        virtualKeyView = null;
        fullyScreenView.setOnClickListener(null);
        fullyScreenView = null;
        padTipsView.setOnClickListener(null);
        padTipsView = null;
        switchAccountView.setOnClickListener(null);
        switchAccountView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;

        // The click-only rows are released the same way, so every view given a listener in the
        // constructor loses it here.
        padPermissionView.setOnClickListener(null);
        padPermissionView = null;
        autoRenewalView.setOnClickListener(null);
        autoRenewalView = null;
        noWifiTipView.setOnClickListener(null);
        noWifiTipView = null;
        screenshotDefinitionView.setOnClickListener(null);
        screenshotDefinitionView = null;
    }
}
