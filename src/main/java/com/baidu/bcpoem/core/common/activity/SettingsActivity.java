/*
 * Runs the personal settings screen. onCreate shows the about row when supportAbout is set and the
 * account rows when supportAccountManage is set, fills the no-Wi-Fi and screenshot-definition
 * labels from stored indexes, and draws six on/off switch icons from stored booleans. One click
 * handler is wired to fourteen ids. It flips those booleans in CCSPUtil and redraws the matching
 * icon, opens list dialogs whose choice is written back to preferences, or starts other screens.
 * Logout goes through a confirmation dialog, and performLogout then clears the stored user and
 * token and opens login. onCreate uses the bound view fields right after super.onCreate, so they
 * must be bound by then.
 */
package com.baidu.bcpoem.core.common.activity;

import com.baidu.bcpoem.core.common.listener.ScreenshotDefinitionClickListener;
import com.baidu.bcpoem.basic.helper.ActivationHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.CommonListDialog;
import com.baidu.bcpoem.basic.global.Constants;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.core.user.activity.ModifyActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.Arrays;

/**
 * 个人-设置
 */
public class SettingsActivity extends BaseMvpActivity2 {

    @BindView(R2.id.tv_about)
    public TextView tvAbout;
    @BindView(R2.id.ll_about_item)
    public LinearLayout llAboutItem;
    @BindView(R2.id.ll_logout)
    public LinearLayout llLogout;
    @BindView(R2.id.ll_switch_account)
    public LinearLayout llSwitchAccount;
    @BindView(R2.id.login_machine_manager_item)
    public LinearLayout llLoginManage;
    @BindView(R2.id.switch_network_setting)
    public ImageView mSwitchNetworkSetting;
    @BindView(R2.id.dialog_hint_setting)
    public ImageView mDialogHintSetting;
    @BindView(R2.id.switch_voice_setting)
    public ImageView mSwitchVoiceSetting; // 是否播放声音
    @BindView(R2.id.switch_virtual_key_setting)
    public ImageView mSwitchVirtualKeySetting;
    @BindView(R2.id.switch_fully_screen_setting)
    public ImageView mSwitchFullyScreenSetting;
    @BindView(R2.id.switch_pad_tips)
    public ImageView mSwitchPadTips;
    @BindView(R2.id.tv_no_wifi_state)
    public TextView mTvNoWifiState;
    @BindView(R2.id.tv_dev_screenshot_definition)
    public TextView mTvDevScreenshotDefinition;

    /**
     * Shows the on icon when state is true and the off icon otherwise. A null view is ignored, so
     * the method does nothing for fields that unbind has already set to null.
     */
    public final void setSwitchImage(ImageView view, boolean state) {
        if (view == null) {
            return;
        }
        if (state) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_switch_on));
        } else {
            view.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_switch_off));
        }
    }

    @Override
    public int getContentLayoutId() {
        // Outer frame layout. The settings rows themselves come from getMainViewLayoutId.
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.common_fragment_settings;
    }

    /**
     * Returns null because this screen has no presenter: every action is handled in the activity's
     * own methods.
     */
    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, getResources().getString(R.string.common_settings));
        // The about row keeps its layout visibility unless supportAbout is set. When it is set,
        // the label becomes "关于" followed by the app name and the row is made visible.
        if (AppBuildConfig.supportAbout) {
            tvAbout.setText("关于" + AppBuildConfig.appName);
            llAboutItem.setVisibility(View.VISIBLE);
        }
        // The three account rows become visible only under supportAccountManage. performLogout
        // later hides two of them again.
        if (AppBuildConfig.supportAccountManage) {
            llLoginManage.setVisibility(View.VISIBLE);
            llSwitchAccount.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
        }
        // Stored position in NO_WIFI_NET_TIP, defaulting to 0, under the same key that
        // applyNoWifiTip writes. If the index is at or past the array length, the label keeps its
        // layout text instead of throwing.
        Integer index = (Integer) CCSPUtil.get(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 0);
        if (null != mTvNoWifiState && index < Constants.NO_WIFI_NET_TIP.length) {
            mTvNoWifiState.setText(Constants.NO_WIFI_NET_TIP[index]);
        }
        // Same bounds rule for the screenshot definition. For example, a stored 5 with a
        // four-entry array leaves the label unchanged.
        Integer screenshotIndex = SettingUtil.getScreenshotDefinitionIndex();
        if (screenshotIndex < Constants.SCREENSHOT_DEFINITION.length) {
            mTvDevScreenshotDefinition.setText(Constants.SCREENSHOT_DEFINITION[screenshotIndex]);
        }
        //init switch network state
        boolean isSwitchNetworkSetting = (boolean) CCSPUtil.get(mContext, "networkSetting", false);
        // The networkSetting, dialogplay and pad_voice keys hold the opposite of what their icons
        // show. A stored false, which is also the default, draws the switch on, so these three
        // calls negate the value.
        setSwitchImage(mSwitchNetworkSetting, !isSwitchNetworkSetting);

        //init dialog hint
        boolean isDialogShowHint = (boolean) CCSPUtil.get(mContext, "dialogplay", false);
        setSwitchImage(mDialogHintSetting, !isDialogShowHint);

        //init voice switch
        boolean isSwitchVoice = (boolean) CCSPUtil.get(mContext, "pad_voice", false);
        setSwitchImage(mSwitchVoiceSetting, !isSwitchVoice);
        //virtual key setting
        boolean isKeepDevKeyLeft = (boolean) CCSPUtil.get(mContext, "virtual_key_keep_left", false);
        // The other three keys are drawn as stored. fully_screen_show and show_pad_tips default to
        // true, so with nothing stored those two switches appear on.
        setSwitchImage(mSwitchVirtualKeySetting, isKeepDevKeyLeft);
        //fully screen show
        boolean isFullyScreenShow = (boolean) CCSPUtil.get(mContext, "fully_screen_show", true);
        setSwitchImage(mSwitchFullyScreenSetting, isFullyScreenShow);
        //pad tips
        boolean isShowPadTips = (boolean) CCSPUtil.get(mContext, "show_pad_tips", true);
        setSwitchImage(mSwitchPadTips, isShowPadTips);

        // Records a page-view statistic for this screen once per creation.
        StatisticsHelper.statisticsStatInfo("SettingsActivity",null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R2.id.pad_permission_manager_item,
            R2.id.auto_renewal_manager_item,
            R2.id.rl_no_wifi_tip,
            R2.id.switch_network_setting,
            R2.id.dialog_hint_setting,
            R2.id.switch_voice_setting,
            R2.id.switch_virtual_key_setting,
            R2.id.ll_about_item,
            R2.id.login_machine_manager_item,
            R2.id.switch_fully_screen_setting,
            R2.id.ll_switch_account,
            R2.id.ll_logout,
            R2.id.rl_dev_screenshot_definition,
            R2.id.switch_pad_tips})
    public void onViewClicked(View view) {
        // Drops the click when ClickUtil reports a fast double click. This is in addition to the
        // debouncing listeners that the binding class attaches.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.auto_renewal_manager_item) {
            // 续费
        } else if (view.getId() == R.id.rl_no_wifi_tip) {
            // The choice made in this dialog goes to applyNoWifiTip, which stores it and updates
            // the label.
            showNoWifiTipDialog();
        } else if (view.getId() == R.id.rl_dev_screenshot_definition) {
            // Single-choice list over SCREENSHOT_DEFINITION with the stored index preselected. The
            // pick goes to ScreenshotDefinitionClickListener, which is given this activity.
            CommonListDialog dialog = new CommonListDialog();
            dialog.setSelectPosition(SettingUtil.getScreenshotDefinitionIndex());
            dialog.setLists(Arrays.asList(Constants.SCREENSHOT_DEFINITION));
            dialog.setCommonListItemClickListener(new ScreenshotDefinitionClickListener(SettingsActivity.this));
            openDialog(dialog, dialog.getArguments());
        } else if (view.getId() == R.id.pad_permission_manager_item) {
            launchActivity(ManagePadPermissionActivity.getStartIntent(mContext));
        } else if (view.getId() == R.id.switch_network_setting) {
            // Inverted toggle. The new stored value is !isOpen, and the icon is drawn from isOpen.
            // Example: stored false means the icon shows on; the click writes true and calls
            // setSwitchImage(false), so the icon turns off.
            boolean isOpen = (boolean) CCSPUtil.get(mContext, "networkSetting", false);
            if (isOpen) {
                //open - > close
                CCSPUtil.put(mContext, "networkSetting", false);
            } else {
                CCSPUtil.put(mContext, "networkSetting", true);
            }
            setSwitchImage(mSwitchNetworkSetting, isOpen);
        } else if (view.getId() == R.id.dialog_hint_setting) {
            // Same inverted toggle as networkSetting, on the dialogplay key.
            boolean isOpen = (boolean) CCSPUtil.get(mContext, "dialogplay", false);
            if (isOpen) {
                //open - > close
                CCSPUtil.put(mContext, "dialogplay", false);
            } else {
                CCSPUtil.put(mContext, "dialogplay", true);
            }
            setSwitchImage(mDialogHintSetting, isOpen);
        } else if (view.getId() == R.id.switch_voice_setting) {
            // Same inverted toggle, on the pad_voice key.
            boolean isOpen = (boolean) CCSPUtil.get(mContext, "pad_voice", false);
            if (isOpen) {
                //open - > close
                CCSPUtil.put(mContext, "pad_voice", false);
            } else {
                CCSPUtil.put(mContext, "pad_voice", true);
            }
            setSwitchImage(mSwitchVoiceSetting, isOpen);
        } else if (view.getId() == R.id.switch_virtual_key_setting) {
            // Direct toggle. The icon follows the newly stored value, !isOpen, which matches how
            // onCreate draws this key.
            boolean isOpen = (boolean) CCSPUtil.get(mContext, "virtual_key_keep_left", false);
            if (isOpen) {
                //open - > close
                CCSPUtil.put(mContext, "virtual_key_keep_left", false);
            } else {
                //close -> open
                CCSPUtil.put(mContext, "virtual_key_keep_left", true);
            }
            setSwitchImage(mSwitchVirtualKeySetting, !isOpen);
        } else if (view.getId() == R.id.switch_fully_screen_setting) {
            // Writes the negation and draws that same value, so the icon and the stored flag stay
            // equal. The default of true matches onCreate's default for this key.
            boolean isOpen = (boolean) CCSPUtil.get(mContext, "fully_screen_show", true);
            CCSPUtil.put(mContext, "fully_screen_show", !isOpen);
            setSwitchImage(mSwitchFullyScreenSetting, !isOpen);

        } else if (view.getId() == R.id.switch_pad_tips) {
            // Same direct toggle as fully_screen_show, with the same default of true.
            boolean isOpen = (boolean) CCSPUtil.get(mContext, "show_pad_tips", true);
            CCSPUtil.put(mContext, "show_pad_tips", !isOpen);
            setSwitchImage(mSwitchPadTips, !isOpen);

        } else if (view.getId() == R.id.ll_about_item) {
            // Starts AboutUsActivity only when supportAbout is set, the same flag that makes this
            // row visible in onCreate.
            if (AppBuildConfig.supportAbout) {
                // 关于
                StatisticsHelper.statisticsStatInfo("click_about_btn",null);
                Intent intent = new Intent(mContext, AboutUsActivity.class);
                mContext.startActivity(intent);
            }
        } else if (view.getId() == R.id.ll_switch_account) {
            // 切换账号
            StatisticsHelper.statisticsStatInfo("click_switch_account_btn",null);
            // Starts ModifyActivity for a result with "userName" as its second argument and
            // request code 0.
            startActivityForResult(ModifyActivity.getStartIntent(this, "userName", null, null), 0);
        } else if (view.getId() == R.id.ll_logout) {
            StatisticsHelper.statisticsStatInfo("click_login_out_btn",null);
            showLogoutConfirm();
        } else if (view.getId() == R.id.login_machine_manager_item) {
            StatisticsHelper.statisticsStatInfo("click_manage_machine",null);
            // A user who is not logged in is sent to login instead of the logged-in device
            // manager.
            if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
                ActivationHelper.startLogin(mContext);
            } else {
                Intent intent = new Intent(mContext, LoginDeviceManagerActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    public final void showNoWifiTipDialog() {
        CommonListDialog dialog = new CommonListDialog();
        // The preselected row comes from SettingUtil. The choice itself is stored by
        // applyNoWifiTip.
        Integer index = SettingUtil.getNoWifiTipIndex();
        dialog.setSelectPosition(index);
        dialog.setLists(Arrays.asList(Constants.NO_WIFI_NET_TIP));
        dialog.setCommonListItemClickListener(position -> applyNoWifiTip(position));
        openDialog(dialog, dialog.getArguments());
    }

    /**
     * Stores the chosen position under the key onCreate reads, so the label is restored the next
     * time the screen is created. Positions 1 and 2 also record the current time in
     * no_wifi_net_tip_start_time. Other positions leave any earlier time as it was. The label
     * update uses the same bounds check as onCreate.
     */
    private void applyNoWifiTip(int position) {
        CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", position);
        if (position == 1 || position == 2) {
            CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_start_time", System.currentTimeMillis());
        }
        if (null != mTvNoWifiState && position < Constants.NO_WIFI_NET_TIP.length) {
            mTvNoWifiState.setText(Constants.NO_WIFI_NET_TIP[position]);
        }
    }

    /**
     * Used as the confirm button's listener, which is why it takes the dialog and view arguments;
     * neither is used. It deletes the stored user and hides the logout and switch-account rows. It
     * then sets userId to 0, turns off auto-login, clears the saved access token and marks the pad
     * list and personal info for refresh. Next it unwinds the activity stack by this class's name
     * and starts login. Only after that does it clear DataManager's token and finish this screen.
     */
    private void performLogout(BaseDialog dialog, View v) {
        DataManager.instance().getSpFetcher().deleteUser();
        llLogout.setVisibility(View.GONE);
        llSwitchAccount.setVisibility(View.GONE);
        CCSPUtil.put(SingletonHolder.application, "userId", (long) 0);
        CCSPUtil.put(SingletonHolder.application, "Auto_login", false);
        CCSPUtil.saveBeanToPreference(SingletonHolder.application, "mci_access_token", null);
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        //退出到以前activity
        ActivityStackMgr.getInstance().exitToActivity(SettingsActivity.class.getName());
        //跳转登录
        ActivationHelper.startLogin(this);
        DataManager.instance().setToken(this, null);
        finish();
    }

    /**
     * 注销确认弹窗
     */
    public final void showLogoutConfirm() {
        // A user who is not logged in goes straight to login with no confirmation.
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            ActivationHelper.startLogin(mContext);
        } else {
            Rlog.d("personal", "label_switch_user");
            // Cancelable, untitled message dialog. Button 1 (取消) only dismisses it, and button 2
            // (确认) runs performLogout.
            MessageDialogConfig messageDialogConfig = new MessageDialogConfig()
                    .setContent("即将退出当前账号，是否确定？")
                    .setBtnText1("取消")
                    .setBtnText2("确认")
                    .setCancelable(true);
            new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(mContext, messageDialogConfig),
                    new MessageTemplate())
                    .setListener1((dialog, view) -> dialog.dismiss())
                    .setListener2(this::performLogout)
                    .show(this);
        }
    }

}
