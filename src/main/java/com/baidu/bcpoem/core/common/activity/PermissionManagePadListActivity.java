/*
 * Shows the user's cloud phone devices ("pads") as a list of per-device switches for one
 * permission type, with a master switch above them. The type comes from the intent, and every
 * switch state is stored through CCSPUtil. The master state lives under the key permissionType +
 * userId, and each device's state under that key + its pad code. onCreate reads the type and user,
 * asks the presenter to load data, sets the texts and builds the adapter. addPads turns loaded pad
 * details into rows, and updateListView draws them. Master clicks push the new state into every
 * row, and per-device callbacks flip one row only while the master is on.
 */
package com.baidu.bcpoem.core.common.activity;

import com.baidu.bcpoem.core.common.adapter.DeviceSwitchAdapter;
import com.baidu.bcpoem.core.common.presenter.PermissionPresenter;
import com.baidu.bcpoem.core.common.presenter.PadListPresenter;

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

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.common.bean.DeviceSwitchStatusBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理
 */
public class PermissionManagePadListActivity extends BaseMvpActivity implements IBaseView, DeviceSwitchAdapter.SwitchCallback {

    @BindView(R2.id.rlv_device_list)
    public RecyclerView deviceList;
    @BindView(R2.id.iv_all_switch)
    public ImageView ivAllSwitch;
    @BindView(R2.id.iv_diver)
    public ImageView ivDivider;
    @BindView(R2.id.tv_allow_permission)
    public TextView tvAllowPermission;
    @BindView(R2.id.rl_list_empty)
    public RelativeLayout rlListEmpty;

    public DeviceSwitchAdapter deviceAdapter;
    /**
     * Read from the key permissionType + userId in onCreate with default 0. Its value is copied as
     * the string "0" or "1" into each row's parent status.
     */
    public int allSwitchStatus;            // 0表示"关". 1表示"开"

    public String permissionType;          // 权限类型
    public long userId;

    /**
     * Rows backing the adapter. addPads appends to this list and never clears it, so each call
     * adds its pads after any earlier ones.
     */
    public final List<DeviceSwitchStatusBean> switchStatusList = new ArrayList<>();

    /**
     * The "type" extra is read back in onCreate. Only the eight strings matched there set a title
     * and prompt; any other value leaves the layout's defaults.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, PermissionManagePadListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_activity_permission_manage_pad_list;
    }

    @Override
    public int getMainViewLayoutId() {
        return 0;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
  }

    @Override
    public AbsPresenter initPresenter() {
        return new PadListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is missing this is null. No title branch matches then, and the preference
        // keys start with the text "null" through string concatenation.
        permissionType = getIntent().getStringExtra("type");
        // The default is 0L, so unboxing to long works when no user id is stored yet.
        userId = (Long) CCSPUtil.get(mContext, "userId", 0L);

        if (null != mPresenter) {
            ((PermissionPresenter) mPresenter).loadData();
      }

        if(TextUtils.equals(permissionType, "camera")){
            setUpToolBar(R.id.title, "摄像头权限");
            tvAllowPermission.setText("允许云手机请求使用我的摄像头");
        }else if(TextUtils.equals(permissionType, "microphone")){
            setUpToolBar(R.id.title, "麦克风权限");
            tvAllowPermission.setText("允许云手机请求使用我的麦克风");
        }else if(TextUtils.equals(permissionType, "gravity")){
            setUpToolBar(R.id.title, "重力感应");
            tvAllowPermission.setText("允许云手机请求使用我的重力感应");
        }else if(TextUtils.equals(permissionType, "stepandmap")){
            setUpToolBar(R.id.title, "步数、地图感应");
            tvAllowPermission.setText("允许云手机请求使用我的步数、地图感应");
        }else if(TextUtils.equals(permissionType, "gradienter")){
            setUpToolBar(R.id.title, "水平仪感应");
            tvAllowPermission.setText("允许云手机请求使用我的陀螺仪感应");
        }else if(TextUtils.equals(permissionType, "light")){
            setUpToolBar(R.id.title, "光线感应");
            tvAllowPermission.setText("允许云手机请求使用我的光线感应");
        }else if(TextUtils.equals(permissionType, "pressure")){
            setUpToolBar(R.id.title, "压力感应");
            tvAllowPermission.setText("允许云手机请求使用我的压力感应");
        }else if(TextUtils.equals(permissionType, "temperature")){
            setUpToolBar(R.id.title, "温度感应");
            tvAllowPermission.setText("允许云手机请求使用我的温度感应");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        deviceList.setLayoutManager(layoutManager);
        deviceAdapter = new DeviceSwitchAdapter(mContext);
        deviceAdapter.setSwitchCallback(this);
        deviceList.setAdapter(deviceAdapter);

        // Read here, after the presenter call. For example, type "camera" and userId 42 give the
        // key "camera42". An absent key means the master is off.
        allSwitchStatus = (int) CCSPUtil.get(mContext, permissionType + userId, 0);
    }

    @OnClick({R2.id.back, R2.id.iv_all_switch})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are dropped before either button is handled.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.iv_all_switch) {
            // With no devices loaded, the master switch does nothing: the icon, preference and
            // rows stay unchanged.
            if(switchStatusList.size() == 0){
                return;
            }

            // Computed from the old master value before allSwitchStatus is updated below, so every
            // row gets the value the master is about to take.
            String newStatus = allSwitchStatus == 1 ? "0" : "1";
            for (DeviceSwitchStatusBean switchBean : switchStatusList) {
                switchBean.setParentSwitchStatus(newStatus);
            }
            if (deviceAdapter != null) {
                deviceAdapter.notifyDataSetChanged();
            }

            // Tests the old value: 0 turns the master on (icon, stored 1, statistics "on"), and
            // otherwise it turns off.
            if (allSwitchStatus == 0) {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_on);
                CCSPUtil.put(mContext, permissionType + userId, 1);
                allSwitchStatus = 1;
                reportSwitchStatistics(true);
            } else {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_off);
                CCSPUtil.put(mContext, permissionType + userId, 0);
                allSwitchStatus = 0;
                reportSwitchStatistics(false);
            }

            // The new state is already in allSwitchStatus here, so 0 selects the "disabled"
            // message. Only the six sensor types show a toast; camera and microphone show none.
            if(TextUtils.equals(permissionType, "gravity")){
                if(allSwitchStatus == 0){
                    ToastHelper.show("云手机无法使用摇一摇和旋转画面了");
                }else{
                    ToastHelper.show("可在云手机中实现摇一摇和旋转画面了");
                }
            }else if(TextUtils.equals(permissionType, "stepandmap")){
                if(allSwitchStatus == 0){
                    ToastHelper.show("云手机无法使用计步、指南针等功能了");
                }else{
                    ToastHelper.show("可在云手机中实现计步、指南针等功能了");
                }
            }else if(TextUtils.equals(permissionType, "gradienter")){
                if(allSwitchStatus == 0){
                    ToastHelper.show("云手机无法使用相机防抖、游戏防抖等功能了");
                }else{
                    ToastHelper.show("可在云手机实现相机防抖、游戏防抖等功能了");
                }
            }else if(TextUtils.equals(permissionType, "light")){
                if(allSwitchStatus == 0){
                    ToastHelper.show("云手机无法使用亮度调节、人脸识别等功能了");
                }else{
                    ToastHelper.show("可在云手机实现亮度调节、人脸识别等功能了");
                }
            }else if(TextUtils.equals(permissionType, "pressure")){
                if(allSwitchStatus == 0){
                    ToastHelper.show("云手机无法使用按压反馈等功能了");
                }else{
                    ToastHelper.show("可在云手机实现按压反馈等功能了");
                }
            }else if(TextUtils.equals(permissionType, "temperature")){
                if(allSwitchStatus == 0){
                    ToastHelper.show("云手机无法使用温度收集等功能了");
                }else{
                    ToastHelper.show("可在云手机实现温度收集等功能了");
                }
            }
        }
    }

    @Override
    public void onPadSwitchChanged(int adapterPosition, int switchId, String status) {
        // While the master is off, device taps are ignored: neither the row nor its stored value
        // changes.
        if (allSwitchStatus == 0) {
            return;
        }
        // Positions at or past the list end are skipped so get() cannot go out of range.
        if (adapterPosition < switchStatusList.size()) {
            // status is the row's current value and gets inverted: "0" stores 1, and "1" stores 0,
            // under a key like "camera42" + pad code. Any other status changes nothing, but the
            // row is still redrawn.
            if ("0".equals(status)) {
                switchStatusList.get(adapterPosition).setSwitchStatus("1");
                CCSPUtil.put(mContext, permissionType + userId + switchStatusList.get(adapterPosition).getPadCode(), 1);
            } else if ("1".equals(status)) {
                switchStatusList.get(adapterPosition).setSwitchStatus("0");
                CCSPUtil.put(mContext, permissionType + userId + switchStatusList.get(adapterPosition).getPadCode(), 0);
            }
            if (deviceAdapter != null) {
                deviceAdapter.notifyItemChanged(adapterPosition);
        }
        }
  }

  /**
   * 列表数据
   */
    public void addPads(List<GroupPadDetailBean> pads) {
        // Null or empty input adds no rows but still redraws, which shows the empty view if
        // nothing was loaded before.
        if (pads != null && pads.size() != 0) {
            for (GroupPadDetailBean padBean : pads) {
                DeviceSwitchStatusBean switchBean = new DeviceSwitchStatusBean();
                switchBean.setPadName(padBean.getUserInstanceName());
                switchBean.setPadGrade(padBean.getGradeName());
                switchBean.setPadCode(padBean.getInstanceCode());
                switchBean.setPadType(padBean.getPadType());
                // Each new row takes the master state at the moment it is added.
                switchBean.setParentSwitchStatus(String.valueOf(allSwitchStatus));
                switchBean.setUnionType(padBean.getUnionType());
                switchBean.setIcons(padBean.getIcons());
                // The default is 1, so a device never toggled counts as allowed. Only a stored 1
                // maps to "1", and any other stored value maps to "0".
                int switchBeanStatus = (int) CCSPUtil.get(mContext, permissionType + userId + padBean.getInstanceCode(), 1);  // 默认 1
                if (switchBeanStatus == 1) {
                    switchBean.setSwitchStatus("1");
                } else {
                    switchBean.setSwitchStatus("0");
                }
                switchStatusList.add(switchBean);
            }
        }
        updateListView();
    }

    /**
     * Redraws from the rows already held, without reloading.
     */
    public void refreshData() {
        updateListView();
    }

    public final void updateListView() {
        // An empty list hides the list and divider and shows the empty layout instead. A non-empty
        // list hands the same list instance to the adapter and syncs the master icon.
        if(switchStatusList.size() != 0){
            if (deviceAdapter != null) {
                deviceAdapter.setData(switchStatusList);
                deviceAdapter.notifyDataSetChanged();
            }
            if (allSwitchStatus == 1) {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_on);
            } else {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_off);
            }
        }else{
            deviceList.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
            rlListEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上报埋点
     */
    public final void reportSwitchStatistics(boolean isAllSwitchOn) {
        // Switching on a null String would throw NullPointerException, so a missing type reports
        // nothing.
        if(permissionType == null)
            return;

        // Only camera, microphone and gravity have events. Every other type sends nothing.
        switch(permissionType){
            case "camera":
                StatisticsHelper.statisticsStatInfo(isAllSwitchOn ? "click_setting_camera_switch_on" : "click_setting_camera_switch_off",null);
                break;
            case "microphone":
                StatisticsHelper.statisticsStatInfo(isAllSwitchOn ? "click_setting_audio_switch_on" : "click_setting_audio_switch_off",null);
                break;
            case "gravity":
                StatisticsHelper.statisticsStatInfo(isAllSwitchOn ? "click_setting_gravity_switch_on" : "click_setting_gravity_switch_off",null);
                break;
        }
    }
}
