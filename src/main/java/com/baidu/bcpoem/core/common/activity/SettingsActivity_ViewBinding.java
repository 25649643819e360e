/*
 * Binds SettingsActivity's layout to its fields and its click handler. The constructor finds each
 * required view in source and casts it into the matching activity field. For the fourteen
 * clickable ids it also attaches a DebouncingOnClickListener that forwards the view to
 * onViewClicked. Each clickable view is also kept in a field of this object so that unbind can
 * later detach its listener. unbind clears both the activity's fields and those listeners, and a
 * second call throws.
 */
package com.baidu.bcpoem.core.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public SettingsActivity target;

    /**
     * Utils.findRequiredView throws when an id is missing from source, naming the field or method
     * from the description string. So every id here must exist in the settings layout, including
     * the rows that onCreate may leave hidden.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        View view;
        // The pattern for each clickable field: find the view, cast it to the field's type and
        // store it in the activity, keep the view here, then attach the listener.
        view = Utils.findRequiredView(source, R.id.switch_network_setting,
                "field 'mSwitchNetworkSetting' and method 'onViewClicked'");
        target.mSwitchNetworkSetting = Utils.castView(view, R.id.switch_network_setting,
                "field 'mSwitchNetworkSetting'", ImageView.class);
        this.networkSettingView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it
        // posts to the main thread has run. It then calls doClick, which passes the clicked view
        // on so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_hint_setting,
                "field 'mDialogHintSetting' and method 'onViewClicked'");
        target.mDialogHintSetting = Utils.castView(view, R.id.dialog_hint_setting,
                "field 'mDialogHintSetting'", ImageView.class);
        this.dialogHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_voice_setting,
                "field 'mSwitchVoiceSetting' and method 'onViewClicked'");
        target.mSwitchVoiceSetting = Utils.castView(view, R.id.switch_voice_setting,
                "field 'mSwitchVoiceSetting'", ImageView.class);
        this.voiceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_virtual_key_setting,
                "field 'mSwitchVirtualKeySetting' and method 'onViewClicked'");
        target.mSwitchVirtualKeySetting = Utils.castView(view, R.id.switch_virtual_key_setting,
                "field 'mSwitchVirtualKeySetting'", ImageView.class);
        this.virtualKeySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Labels have no click handler, so they are only looked up, cast and stored, with nothing
        // kept here for unbind.
        target.mTvNoWifiState = Utils.findRequiredViewAsType(source, R.id.tv_no_wifi_state,
                "field 'mTvNoWifiState'", TextView.class);
        target.mTvDevScreenshotDefinition = Utils.findRequiredViewAsType(source,
                R.id.tv_dev_screenshot_definition, "field 'mTvDevScreenshotDefinition'", TextView.class);
        // The fully-screen switch follows the same find, cast, keep and listen steps as the other
        // switches.
        view = Utils.findRequiredView(source,
                R.id.switch_fully_screen_setting,
                "field 'mSwitchFullyScreenSetting' and method 'onViewClicked'");
        target.mSwitchFullyScreenSetting = Utils.castView(view,
                R.id.switch_fully_screen_setting, "field 'mSwitchFullyScreenSetting'",
                ImageView.class);
        this.fullyScreenSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_pad_tips,
                "field 'mSwitchPadTips' and method 'onViewClicked'");
        target.mSwitchPadTips = Utils.castView(view, R.id.switch_pad_tips,
                "field 'mSwitchPadTips'", ImageView.class);
        this.padTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Account rows are bound like the switches. Their visibility is decided later in onCreate,
        // but they must still exist in the layout.
        view = Utils.findRequiredView(source, R.id.ll_switch_account,
                "field 'llSwitchAccount' and method 'onViewClicked'");
        target.llSwitchAccount = Utils.castView(view, R.id.ll_switch_account,
                "field 'llSwitchAccount'", LinearLayout.class);
        this.switchAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "field " +
                "'llLogout' and method 'onViewClicked'");
        target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
        this.logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_machine_manager_item,
                "field 'llLoginManage' and method 'onViewClicked'");
        target.llLoginManage = Utils.castView(view, R.id.login_machine_manager_item,
                "field 'llLoginManage'", LinearLayout.class);
        this.loginManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_item, "field " +
                "'llAboutItem' and method 'onViewClicked'");
        target.llAboutItem = Utils.castView(view, R.id.ll_about_item, "field 'llAboutItem'", LinearLayout.class);
        this.aboutItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The about label has no handler, so it is only stored in the activity field.
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'",
                TextView.class);
        // These four rows are clickable but have no activity field. Only this object holds them,
        // so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.pad_permission_manager_item, "method 'onViewClicked'");
        this.padPermissionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_renewal_manager_item, "method 'onViewClicked'");
        this.autoRenewalItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_no_wifi_tip, "method 'onViewClicked'");
        this.noWifiTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dev_screenshot_definition, "method 'onViewClicked'");
        this.screenshotDefinitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call fails at the check above.
        this.target = null;
        // Nulls the thirteen bound activity fields so the views are no longer held through the
        // activity. setSwitchImage's null check then makes later redraws do nothing.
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
        target.llLoginManage = null;
        target.llAboutItem = null;
        target.tvAbout = null;
        // Each anonymous listener captures target. Removing it stops a click after unbind from
        // reaching onViewClicked and stops the view from keeping the activity reachable.
        networkSettingView.setOnClickListener(null);
        this.networkSettingView = null;
        dialogHintView.setOnClickListener(null);
        this.dialogHintView = null;
        voiceSettingView.setOnClickListener(null);
        this.voiceSettingView = null;
        virtualKeySettingView.setOnClickListener(null);
        this.virtualKeySettingView = null;
        fullyScreenSettingView.setOnClickListener(null);
        this.fullyScreenSettingView = null;
        padTipsView.setOnClickListener(null);
        this.padTipsView = null;
        switchAccountView.setOnClickListener(null);
        this.switchAccountView = null;
        logoutView.setOnClickListener(null);
        this.logoutView = null;
        loginManageView.setOnClickListener(null);
        this.loginManageView = null;
        aboutItemView.setOnClickListener(null);
        this.aboutItemView = null;
        padPermissionItemView.setOnClickListener(null);
        this.padPermissionItemView = null;
        autoRenewalItemView.setOnClickListener(null);
        this.autoRenewalItemView = null;
        noWifiTipView.setOnClickListener(null);
        this.noWifiTipView = null;
        screenshotDefinitionView.setOnClickListener(null);
        this.screenshotDefinitionView = null;
    }

    /**
     * Clickable views kept only so unbind can remove their listeners. All of them are set in the
     * constructor and cleared in unbind.
     */
    public View networkSettingView;
    public View dialogHintView;
    public View voiceSettingView;
    public View virtualKeySettingView;
    public View fullyScreenSettingView;
    public View padTipsView;
    public View switchAccountView;
    public View logoutView;
    public View loginManageView;
    public View aboutItemView;
    public View padPermissionItemView;
    public View autoRenewalItemView;
    public View noWifiTipView;
    public View screenshotDefinitionView;
}
