/*
 * Shows a permission or sensor switch page for the user's cloud devices, with a master switch and
 * one switch per device. onCreate reads the "type" extra into keyPrefix, asks the presenter to
 * load devices and loads the master state from preferences. findAllPadSimplePadSuccess turns
 * loaded entries into rows in padBeanList, and refreshData shows them or the empty view.
 * Preferences hold the master state under keyPrefix plus userId and each device state under that
 * key plus the pad code, stored as 1 for on and 0 for off. Per-device taps take effect only while
 * the master switch is on.
 */
package com.brivitor.sdk.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseMvpActivity;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.bean.AllSimplePadListBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.common.presenter.PermissionPadListPresenter;
import com.brivitor.sdk.common.presenter.impl.PermissionPadListPresenterImpl;
import com.brivitor.sdk.common.adapter.DeviceSwitchAdapter;
import com.brivitor.sdk.common.listener.SwitchChangeListener;
import com.brivitor.sdk.common.bean.DeviceSwitchStatusBean;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PermissionManagePadListActivity extends BaseMvpActivity implements
        DeviceSwitchAdapter.ChangedListener, SwitchChangeListener {
    @BindView(R2.id.rlv_device_list)
    RecyclerView deviceList;
    @BindView(R2.id.iv_all_switch)
    ImageView ivAllSwitch;
    @BindView(R2.id.iv_diver)
    ImageView ivDivider;
    @BindView(R2.id.tv_allow_permission)
    TextView tvAllowPermission;
    @BindView(R2.id.rl_list_empty)
    RelativeLayout rlListEmpty;
    /**
     * Null until onCreate creates it, hence the null checks before each use.
     */
    private DeviceSwitchAdapter deviceAdapter;
    /**
     * Rows shown in the list, one per Android device; list indexes match adapter positions, which
     * updatePadStatus relies on.
     */
    public final List<DeviceSwitchStatusBean> padBeanList = new ArrayList<>();
    /**
     * The "type" extra, such as "camera"; it picks the page texts and is the prefix of every
     * preference key this class uses.
     */
    public String keyPrefix;
    /**
     * Master switch state, 1 on and 0 off, read from key keyPrefix + userId with 0 when nothing is
     * stored, so a new user starts with the master off.
     */
    public int parentState;
    /**
     * Read from the preferences key "userId", defaulting to 0, and joined into every key so that
     * states are kept per user.
     */
    public int userId;

    @Override
    public final AbsPresenter initPresenter() {
        return new PermissionPadListPresenterImpl();
    }

    @Override
    public final boolean useCustomLayout() {
        return true;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.common_activity_permission_manage_pad_list;
    }

    @Override
    public int getMainViewLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyPrefix = getIntent().getStringExtra("type");
        userId = (int) SpHelper.get(mContext, "userId", 0);
        if (mPresenter != null) {
            ((PermissionPadListPresenter) mPresenter).findAllPadSimplePad();
        }
        // An unknown or missing type matches no case and keeps the layout's default title and
        // text.
        if (keyPrefix != null) {
            switch (keyPrefix) {
                case "camera":
                    setUpToolBar(R.id.title, "摄像头权限");
                    tvAllowPermission.setText("允许云手机请求使用我的摄像头");
                    break;
                case "microphone":
                    setUpToolBar(R.id.title, "麦克风权限");
                    tvAllowPermission.setText("允许云手机请求使用我的麦克风");
                    break;
                case "focus_induction":
                    setUpToolBar(R.id.title, "重力感应");
                    tvAllowPermission.setText("允许云手机请求使用我的重力感应");
                    break;
                case "map_sensing":
                    setUpToolBar(R.id.title, "步数、地图感应");
                    tvAllowPermission.setText("允许云手机请求使用我的步数、地图感应");
                    break;
                case "spirit_level":
                    setUpToolBar(R.id.title, "水平仪感应");
                    tvAllowPermission.setText("允许云手机请求使用我的陀螺仪感应");
                    break;
                case "light_sensor":
                    setUpToolBar(R.id.title, "光线感应");
                    tvAllowPermission.setText("允许云手机请求使用我的光线感应");
                    break;
                case "pressure_sensing":
                    setUpToolBar(R.id.title, "压力感应");
                    tvAllowPermission.setText("允许云手机请求使用我的压力感应");
                    break;
                case "temperature_sensing":
                    setUpToolBar(R.id.title, "温度感应");
                    tvAllowPermission.setText("允许云手机请求使用我的温度感应");
                    break;
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceAdapter = new DeviceSwitchAdapter(mContext);
        // Registers this activity to receive row toggles through updatePadStatus.
        deviceAdapter.changedListenner = this;
        deviceList.setAdapter(deviceAdapter);
        // Example: type "camera" and userId 7 read the key "camera7".
        parentState = (int) SpHelper.get(mContext, keyPrefix + userId, 0);
    }

    /**
     * 开关变化回调
     *
     * @param position 列表项
     * @param status   状态
     */
    @Override
    public final void updatePadStatus(int position, String status) {
        // While the master switch is off, row taps change nothing and nothing is saved.
        if (parentState == 0) {
            return;
        }
        // Positions past the end of the list are ignored.
        if (position < padBeanList.size()) {
            // status is the row's current value, so it is inverted: "0" becomes "1" and 1 is
            // stored under keyPrefix + userId + pad code, e.g. "camera7" plus the pad code. Any
            // other status string changes nothing but still redraws the row.
            if ("0".equals(status)) {
                padBeanList.get(position).setSwitchStatus("1");
                SpHelper.put(mContext, keyPrefix + userId +
                        padBeanList.get(position).getPadCode(), 1);
            } else if ("1".equals(status)) {
                padBeanList.get(position).setSwitchStatus("0");
                SpHelper.put(mContext, keyPrefix + userId +
                        padBeanList.get(position).getPadCode(), 0);
            }
            if (deviceAdapter != null) {
                deviceAdapter.notifyItemChanged(position);
            }
        }
    }

    @OnClick({R2.id.back, R2.id.iv_all_switch})
    public void onViewClicked(View view) {
        // Ignores a click that follows the previous one too quickly.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.iv_all_switch) {
            // With no rows the master switch cannot be toggled, so its icon and stored state stay
            // unchanged.
            if (padBeanList.size() == 0) {
                return;
            }
            // parentStatus is the new master value as text, the inverse of parentState: 1 gives
            // "0" and 0 gives "1". Every row receives it before parentState itself flips below.
            String parentStatus;
            if (parentState == 1) {
                parentStatus = "0";
            } else {
                parentStatus = "1";
            }
            for (DeviceSwitchStatusBean deviceSwitchStatusBean : padBeanList) {
                deviceSwitchStatusBean.setParentSwitchStatus(parentStatus);
            }
            if (deviceAdapter != null) {
                deviceAdapter.notifyDataSetChanged();
            }
            // Saves and applies the flipped master state, then reports it; the toasts below read
            // the updated parentState, so 0 there means it was just turned off.
            if (parentState == 0) {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_on);
                SpHelper.put(mContext, keyPrefix + userId, 1);
                parentState = 1;
                reportSwitchStatistics(true);
            } else {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_off);
                SpHelper.put(mContext, keyPrefix + userId, 0);
                parentState = 0;
                reportSwitchStatistics(false);
            }
            // Only the six sensor types show a toast; camera and microphone show none.
            if (TextUtils.equals(keyPrefix, "focus_induction")) {
                if (parentState == 0) {
                    ToastHelper.show("云手机无法使用摇一摇和旋转画面了");
                } else {
                    ToastHelper.show("可在云手机中实现摇一摇和旋转画面了");
                }
            } else if (TextUtils.equals(keyPrefix, "map_sensing")) {
                if (parentState == 0) {
                    ToastHelper.show("云手机无法使用计步、指南针等功能了");
                } else {
                    ToastHelper.show("可在云手机中实现计步、指南针等功能了");
                }
            } else if (TextUtils.equals(keyPrefix, "spirit_level")) {
                if (parentState == 0) {
                    ToastHelper.show("云手机无法使用相机防抖、游戏防抖等功能了");
                } else {
                    ToastHelper.show("可在云手机实现相机防抖、游戏防抖等功能了");
                }
            } else if (TextUtils.equals(keyPrefix, "light_sensor")) {
                if (parentState == 0) {
                    ToastHelper.show("云手机无法使用亮度调节、人脸识别等功能了");
                } else {
                    ToastHelper.show("可在云手机实现亮度调节、人脸识别等功能了");
                }
            } else if (TextUtils.equals(keyPrefix, "pressure_sensing")) {
                if (parentState == 0) {
                    ToastHelper.show("云手机无法使用按压反馈等功能了");
                } else {
                    ToastHelper.show("可在云手机实现按压反馈等功能了");
                }
            } else if (TextUtils.equals(keyPrefix, "temperature_sensing")) {
                if (parentState == 0) {
                    ToastHelper.show("云手机无法使用温度收集等功能了");
                } else {
                    ToastHelper.show("可在云手机实现温度收集等功能了");
                }
            }
        }
    }

    /**
     * Builds a row for each entry whose pad type is "ANDROID", copying its fields and giving it
     * the current master state. A device state defaults to 1 when nothing is stored, so a device
     * counts as on unless it was switched off before, unlike the master default of 0. Rows are
     * appended to padBeanList; a null or empty result adds none, and refreshData then shows the
     * empty view.
     */
    public final void findAllPadSimplePadSuccess(List<AllSimplePadListBean> allSimplePadBeans) {
        if (allSimplePadBeans != null && allSimplePadBeans.size() != 0) {
            for (AllSimplePadListBean allSimplePadBean : allSimplePadBeans) {
                if (TextUtils.equals("ANDROID", allSimplePadBean.getPadType())) {
                    DeviceSwitchStatusBean deviceSwitchStatusBean = new DeviceSwitchStatusBean();
                    deviceSwitchStatusBean.setPadName(allSimplePadBean.getUserPadName());
                    deviceSwitchStatusBean.setPadGrade(allSimplePadBean.getPadGrade());
                    deviceSwitchStatusBean.setPadCode(allSimplePadBean.getPadCode());
                    deviceSwitchStatusBean.setPadType(allSimplePadBean.getPadType());
                    deviceSwitchStatusBean.setIsFree(allSimplePadBean.getIsFree());
                    deviceSwitchStatusBean.setParentSwitchStatus(String.valueOf(parentState));
                    int staSwitch = (int) SpHelper.get(mContext,
                            keyPrefix + userId + allSimplePadBean.getPadCode(), 1);
                    if (staSwitch == 1) {
                        deviceSwitchStatusBean.setSwitchStatus("1");
                    } else {
                        deviceSwitchStatusBean.setSwitchStatus("0");
                    }
                    padBeanList.add(deviceSwitchStatusBean);
                }
            }
        }
        refreshData();
    }

    /**
     * With rows, hands padBeanList to the adapter and sets the master icon from parentState; with
     * none, hides the list and divider and shows the empty layout.
     */
    public final void refreshData() {
        if (padBeanList.size() != 0) {
            if (deviceAdapter != null) {
                deviceAdapter.setData(padBeanList);
                deviceAdapter.notifyDataSetChanged();
            }
            if (parentState == 1) {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_on);
            } else {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_off);
            }

        } else {
            deviceList.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
            rlListEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上报打开或关闭统计
     */
    private void reportSwitchStatistics(boolean isOpen) {
        // Only microphone, camera and focus_induction send events, each with an on or off event
        // name; every other type sends nothing.
        if (keyPrefix == null) {
            return;
        }
        switch (keyPrefix) {
            case "microphone": {
                if (isOpen) {
                    StatisticsHelper.onEvent("click_setting_audio_switch_on", null);
                } else {
                    StatisticsHelper.onEvent("click_setting_audio_switch_off", null);
                }
                break;
            }
            case "camera": {
                if (isOpen) {
                    StatisticsHelper.onEvent("click_setting_camera_switch_on", null);
                } else {
                    StatisticsHelper.onEvent("click_setting_camera_switch_off", null);
                }
                break;
            }
            case "focus_induction": {
                if (isOpen) {
                    StatisticsHelper.onEvent("click_setting_gravity_switch_on", null);
                } else {
                    StatisticsHelper.onEvent("click_setting_gravity_switch_off", null);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * The type becomes keyPrefix in onCreate, so it must match a case handled here to get a title,
     * toasts or events.
     */
    public static Intent getStartIntent(Context context, String type) {
        Intent intent = new Intent(context, PermissionManagePadListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }
}
