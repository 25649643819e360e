/*
 * Shows and edits user settings kept through SpHelper. onCreate reads each stored value once: it
 * fills two text labels from the Constants arrays and picks an on or off image for six switches
 * through setSwitchImage. Clicks arrive at onViewClicked, which either flips a boolean preference
 * and redraws its image, or opens a CommonListDialog whose listener class writes the choice back
 * and relabels this activity. Three switches (network, dialog hint, voice) draw the inverse of
 * their stored flag, while the other three draw it as stored, so for each key the read in onCreate
 * and its click branch must agree.
 */
package com.brivitor.sdk.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseMvpActivity2;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.dialog.CommonListDialog;
import com.brivitor.sdk.basic.global.Constants;
import com.brivitor.sdk.basic.helper.ConfigHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

import java.util.Arrays;

public class SettingsActivity extends BaseMvpActivity2{

    @BindView(R2.id.switch_network_setting)
    ImageView mSwitchNetworkSetting;
    @BindView(R2.id.dialog_hint_setting)
    ImageView mDialogHintSetting;
    @BindView(R2.id.switch_voice_setting)
    ImageView mSwitchVoiceSetting;
    @BindView(R2.id.switch_virtual_key_setting)
    ImageView mSwitchVirtualKeySetting;
    /**
     * Package-visible so the two dialog listener classes can relabel these views after a pick.
     */
    @BindView(R2.id.tv_no_wifi_state)
    TextView mTvNoWifiState;
    @BindView(R2.id.tv_dev_screenshot_definition)
    TextView mTvDevScreenshotDefinition;
    @BindView(R2.id.switch_fully_screen_setting)
    ImageView mSwitchFullyScreenSetting;
    @BindView(R2.id.switch_pad_tips)
    ImageView mSwitchPadTips;
    @BindView(R2.id.ll_switch_account)
    public LinearLayout llSwitchAccount;
    @BindView(R2.id.ll_logout)
    public LinearLayout llLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, getResources().getString(R.string.common_settings));

        // The value defaults to 0 when nothing is stored. The bounds check keeps a saved position
        // past the end of NO_WIFI_NET_TIP from throwing.
        int noWifiNetTipDialogConfig = (int) SpHelper.get(SingletonHolder.application,
                "no_wifi_net_tip_dialog_config",
                0);
        if (mTvNoWifiState != null && noWifiNetTipDialogConfig < Constants.NO_WIFI_NET_TIP.length) {
            mTvNoWifiState.setText(Constants.NO_WIFI_NET_TIP[noWifiNetTipDialogConfig]);
        }

        // The index comes from ConfigHelper. The preference that ScreenshotDefinitionItemListener
        // writes holds a code running opposite to list order (position 0 stores 3), so it is not
        // used as a list position here.
        Integer screenshotDefinitionConfig = ConfigHelper.getScreenshotDefinitionIndex();
        if (screenshotDefinitionConfig < Constants.SCREENSHOT_DEFINITION.length) {
            mTvDevScreenshotDefinition.setText(
                    Constants.SCREENSHOT_DEFINITION[screenshotDefinitionConfig]);
        }

        // For these three keys a stored false draws the switch as on. Each defaults to false, so
        // they show on when nothing is stored.
        setSwitchImage(mSwitchNetworkSetting,
                !(boolean) SpHelper.get(mContext,"networkSetting",false));

        setSwitchImage(mDialogHintSetting,
                !(boolean) SpHelper.get(mContext,"dialogplay",false));

        setSwitchImage(mSwitchVoiceSetting,
                !(boolean) SpHelper.get(mContext,"pad_voice",false));

        // These three draw the stored flag as is. Virtual key defaults to false, while fully
        // screen and pad tips default to true.
        setSwitchImage(mSwitchVirtualKeySetting,
                (boolean) SpHelper.get(mContext,"virtual_key_keep_left",false));
        setSwitchImage(mSwitchFullyScreenSetting,
                (boolean) SpHelper.get(mContext,"fully_screen_show",true));

        setSwitchImage(mSwitchPadTips,
                (boolean) SpHelper.get(mContext,"show_pad_tips",true));
        StatisticsHelper.recordPage("SettingsActivity",null);

    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.common_fragment_settings;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Picks the on or off drawable. A null view, such as a field that unbind has cleared, is
     * skipped instead of throwing.
     */
    private void setSwitchImage(ImageView imageView, boolean setFlag) {
        if (imageView == null) {
            return;
        }
        if (setFlag) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_switch_on));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_switch_off));
        }
    }

    @OnClick({R2.id.rl_no_wifi_tip, R2.id.pad_permission_manager_item,
            R2.id.switch_network_setting, R2.id.dialog_hint_setting,
            R2.id.switch_voice_setting, R2.id.switch_virtual_key_setting,R2.id.auto_renewal_manager_item
            , R2.id.switch_fully_screen_setting, R2.id.switch_pad_tips, R2.id.ll_switch_account, R2.id.ll_logout, R2.id.rl_dev_screenshot_definition})
    public void onViewClicked(View view) {
        // Returns early when ClickUtil reports a fast double click, so a quick second tap cannot
        // flip a switch back or open a second dialog.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();

        if (i == R.id.auto_renewal_manager_item) {
            // no action for the auto-renewal item
        } else if (i == R.id.rl_no_wifi_tip) {
            CommonListDialog commonListDialog = new CommonListDialog();
            // Preselects the saved index and lists every NO_WIFI_NET_TIP entry. The listener gets
            // this activity so it can relabel mTvNoWifiState after the pick.
            commonListDialog.selectPosition = ConfigHelper.getNoWifiTipIndex();
            commonListDialog.lists = Arrays.asList(Constants.NO_WIFI_NET_TIP);
            commonListDialog.commonListItemClickListener = new NoWifiTipItemListener(this);
            openDialog(commonListDialog, commonListDialog.getArguments());
        } else if (i == R.id.rl_dev_screenshot_definition) {
            CommonListDialog commonListDialog = new CommonListDialog();
            // Same dialog setup for screenshot definition. Its listener stores the reversed code
            // rather than the position.
            commonListDialog.selectPosition = ConfigHelper.getScreenshotDefinitionIndex();
            commonListDialog.lists = Arrays.asList(Constants.SCREENSHOT_DEFINITION);
            commonListDialog.commonListItemClickListener = new ScreenshotDefinitionItemListener(this);
            openDialog(commonListDialog, commonListDialog.getArguments());
        } else if (i == R.id.pad_permission_manager_item) {
            launchActivity(ManagePadPermissionActivity.getStartIntent(mContext));
        } else if (i == R.id.switch_network_setting) {
            // stored value is the inverse of the switch, so the old value is the new image state
            boolean state = (boolean) SpHelper.get(mContext,"networkSetting",false);
            // Example: stored false draws on. The click stores true and passes the old false,
            // which draws off.
            if (state) {
                SpHelper.put(mContext,"networkSetting",false);
            } else {
                SpHelper.put(mContext,"networkSetting",true);
            }
            setSwitchImage(mSwitchNetworkSetting, state);
        } else if (i == R.id.dialog_hint_setting) {
            // Same inverse pattern as the network switch: the old value becomes the new image
            // state.
            boolean isRemind = (boolean) SpHelper.get(mContext,"dialogplay",false);
            if (isRemind) {
                SpHelper.put(mContext,"dialogplay",false);
            } else {
                SpHelper.put(mContext,"dialogplay",true);
            }
            setSwitchImage(mDialogHintSetting, isRemind);
        } else if (i == R.id.switch_voice_setting) {
            boolean state = (boolean) SpHelper.get(mContext,"pad_voice",false);
            if (state) {
                SpHelper.put(mContext,"pad_voice",false);
            } else {
                SpHelper.put(mContext,"pad_voice",true);
            }
            setSwitchImage(mSwitchVoiceSetting, state);
        } else if (i == R.id.switch_virtual_key_setting) {
            // This key is drawn as stored, so the image takes !state. For example, stored false
            // becomes true and draws on.
            boolean state = (boolean) SpHelper.get(mContext,"virtual_key_keep_left",false);
            if (state) {
                SpHelper.put(mContext,"virtual_key_keep_left",false);
            } else {
                SpHelper.put(mContext,"virtual_key_keep_left",true);
            }
            setSwitchImage(mSwitchVirtualKeySetting, !state);
        } else if (i == R.id.switch_fully_screen_setting) {
            // The default true matches the one in onCreate, so an unset key reads as on both here
            // and at startup. The write and the redraw both use !state.
            boolean state = (boolean) SpHelper.get(mContext, "fully_screen_show", true);
            SpHelper.put(mContext, "fully_screen_show", !state);
            setSwitchImage(mSwitchFullyScreenSetting, !state);
        } else if (i == R.id.switch_pad_tips) {
            boolean state = (boolean) SpHelper.get(mContext, "show_pad_tips", true);
            SpHelper.put(mContext, "show_pad_tips", !state);
            setSwitchImage(mSwitchPadTips, !state);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No presenter is created. Every setting here is read and written directly through SpHelper
     * and ConfigHelper.
     */
    @Override
    public final AbsPresenter initPresenter() {
        return null;
    }

}
