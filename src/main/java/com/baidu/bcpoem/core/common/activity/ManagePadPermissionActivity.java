/*
 * Renders eight cloud-pad permission rows and routes taps on them to either a per-type list screen
 * or a maintenance notice. refreshPermissionStates reads one flag string per row from CCSPUtil
 * storage into fields, then paints each row: "1" gives the normal colour and side arrow, and any
 * other value gives the maintenance colour and icon. onViewClicked checks the same cached fields,
 * so a tap always follows the flags from the last refresh, not the current storage. onCreate
 * paints once from storage before asking the presenter to load states. The row views are written
 * by the companion binding class and must be set before any refresh runs.
 */
package com.baidu.bcpoem.core.common.activity;

import com.baidu.bcpoem.core.common.presenter.PadPermissionPresenter;
import com.baidu.bcpoem.core.common.presenter.ManagePadPermissionPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.common.dialog.MaintenanceRemindDialog;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.packagesdk.R;

/**
 * @function 云机虚拟权限管理
 */
public class ManagePadPermissionActivity extends BaseMvpActivity implements IBaseView {
    /**
     * Eight text/icon pairs, one per permission row, assigned by
     * ManagePadPermissionActivity_ViewBinding and set back to null by its unbind;
     * refreshPermissionStates dereferences them without null checks.
     */
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.iv_temperature)
    public ImageView ivTemperature;
    @BindView(R.id.tv_pressure)
    public TextView tvPressure;
    @BindView(R.id.iv_pressure)
    public ImageView ivPressure;
    @BindView(R.id.tv_light)
    public TextView tvLight;
    @BindView(R.id.iv_light)
    public ImageView ivLight;
    @BindView(R.id.tv_gradienter)
    public TextView tvGradienter;
    @BindView(R.id.iv_gradienter)
    public ImageView ivGradienter;
    @BindView(R.id.tv_step_map)
    public TextView tvStepMap;
    @BindView(R.id.iv_step_map)
    public ImageView ivStepMap;
    @BindView(R.id.tv_focus_induction)
    public TextView tvFocusInduction;
    @BindView(R.id.iv_focus_induction)
    public ImageView ivFocusInduction;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.iv_camera)
    public ImageView ivCamera;
    @BindView(R.id.tv_microphone)
    public TextView tvMicrophone;
    @BindView(R.id.iv_microphone)
    public ImageView ivMicrophone;
    /**
     * Cached flags written only by refreshPermissionStates; only the exact string "1" counts as
     * available, so the default "0", a missing key, or any other text puts a row into maintenance.
     */
    public String microphonePermission = "0";
    public String cameraPermission = "0";
    public String gravityPermission = "0";
    public String stepMapPermission = "0";
    public String gradienterPermission = "0";
    public String lightPermission = "0";
    public String pressurePermission = "0";
    public String temperaturePermission = "0";

    /**
     * Explicit intent with no extras; this screen takes all its state from stored flags.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ManagePadPermissionActivity.class);
    }

    /**
     * Painting from stored flags first shows a filled screen at once, before any presenter load;
     * the load is skipped when no presenter exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, getResources().getString(R.string.common_manager_pad_permission));
        refreshPermissionStates();
        if (mPresenter != null) {
            ((PadPermissionPresenter) mPresenter).loadPermissionStates();
        }
    }

    /**
     * Can be called again at any time to reload the flags and repaint all eight rows.
     */
    public final void refreshPermissionStates() {
        // Stops before any view or storage access once the activity is no longer alive, so a late
        // call leaves both fields and views unchanged.
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        // Each key falls back to "0", so a key that was never stored shows as maintenance; the
        // cast requires the stored value to be a String.
        microphonePermission = (String) CCSPUtil.get(this, "permission_pad_microphone", "0");
        cameraPermission = (String) CCSPUtil.get(this, "permission_pad_camera", "0");
        gravityPermission = (String) CCSPUtil.get(this, "permission_pad_gravity", "0");
        gradienterPermission = (String) CCSPUtil.get(this, "permission_pad_gradienter", "0");
        stepMapPermission = (String) CCSPUtil.get(this, "permission_pad_stepandmap", "0");
        lightPermission = (String) CCSPUtil.get(this, "permission_pad_light", "0");
        pressurePermission = (String) CCSPUtil.get(this, "permission_pad_pressure", "0");
        temperaturePermission = (String) CCSPUtil.get(this, "permission_pad_temperature", "0");
        // Same two-way choice for every row: for example a stored "0" fails the "1" check and gets
        // common_maintenance_remind_color plus the maintenance icon, while "1" gets
        // basic_text_level_growth plus the side arrow.
        if (!"1".equals(microphonePermission)) {
            tvMicrophone.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivMicrophone.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvMicrophone.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivMicrophone.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
        if (!"1".equals(cameraPermission)) {
            tvCamera.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivCamera.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvCamera.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivCamera.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
        // The gravity flag drives the focus-induction row, matching the "gravity" key used when
        // that row is tapped.
        if (!"1".equals(gravityPermission)) {
            tvFocusInduction.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivFocusInduction.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvFocusInduction.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivFocusInduction.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
        if (!"1".equals(gradienterPermission)) {
            tvGradienter.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivGradienter.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvGradienter.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivGradienter.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
        if (!"1".equals(stepMapPermission)) {
            tvStepMap.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivStepMap.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvStepMap.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivStepMap.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
		// Pressure is painted before light, unlike the field order; each block is independent, so
		// the order has no effect.
		if (!"1".equals(pressurePermission)) {
            tvPressure.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivPressure.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvPressure.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivPressure.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
        if (!"1".equals(lightPermission)) {
            tvLight.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivLight.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvLight.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivLight.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
        if (!"1".equals(temperaturePermission)) {
            tvTemperature.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivTemperature.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvTemperature.setTextColor(getResources().getColor(R.color.basic_text_level_growth));
            ivTemperature.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
    }

    /**
     * Empty hook with no behaviour.
     */
    public void onPermissionDataReady() {
    }

    /**
     * A new dialog instance is created for every tap on a row in maintenance.
     */
    public final void showMaintenanceRemindDialog() {
        MaintenanceRemindDialog maintenanceRemindDialog = new MaintenanceRemindDialog();
        maintenanceRemindDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_activity_manage_pad_permission;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public AbsPresenter initPresenter() {
        return new ManagePadPermissionPresenter();
    }

    /**
     * Handles taps on all eight rows, telling them apart by view id.
     */
    @OnClick({3838, 3186, 3375, 4166, 3392, 3657, 3971, 4203})
    public void onViewClicked(View view) {
        // Ignores a tap judged a fast double click, in addition to the binding's debouncing
        // listener.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            // The microphone, camera and gravity rows record their statistics event after either
            // branch, whether the dialog was shown or the list screen opened.
            case R.id.microphone_permission_item:
                if (!"1".equals(microphonePermission)) {
                    showMaintenanceRemindDialog();
                } else {
                    // The string passed to createIntent names the permission type for the list
                    // screen; each row sends its own key, for example "microphone" here.
                    Intent microphoneIntent = PermissionManagePadListActivity.createIntent(mContext, "microphone");
                    launchActivity(microphoneIntent);
                }
                StatisticsHelper.statisticsStatInfo("click_setting_audio_switch", null);
                break;
            case R.id.camera_permission_item:
                if (!"1".equals(cameraPermission)) {
                    showMaintenanceRemindDialog();
                } else {
                    Intent cameraIntent = PermissionManagePadListActivity.createIntent(mContext, "camera");
                    launchActivity(cameraIntent);
                }
                StatisticsHelper.statisticsStatInfo("click_setting_camera_switch", null);
                break;
            case R.id.focus_induction_permission_item:
                if (!"1".equals(gravityPermission)) {
                    showMaintenanceRemindDialog();
                } else {
                    Intent gravityIntent = PermissionManagePadListActivity.createIntent(mContext, "gravity");
                    launchActivity(gravityIntent);
                }
                StatisticsHelper.statisticsStatInfo("click_setting_gravity_switch", null);
                break;
            case R.id.step_map_permission_item:
                // The remaining five rows return early on maintenance and record no statistics
                // event in either branch.
                if (!"1".equals(stepMapPermission)) {
                    showMaintenanceRemindDialog();
                    return;
                }
                // The key "stepandmap" matches the suffix of the storage key
                // permission_pad_stepandmap, not the field name.
                Intent stepMapIntent = PermissionManagePadListActivity.createIntent(mContext, "stepandmap");
                launchActivity(stepMapIntent);
                break;
            case R.id.gradienter_permission_item:
                if (!"1".equals(gradienterPermission)) {
                    showMaintenanceRemindDialog();
                    return;
                }
                Intent gradienterIntent = PermissionManagePadListActivity.createIntent(mContext, "gradienter");
                launchActivity(gradienterIntent);
                break;
            case R.id.light_permission_item:
                if (!"1".equals(lightPermission)) {
                    showMaintenanceRemindDialog();
                    return;
                }
                Intent lightIntent = PermissionManagePadListActivity.createIntent(mContext, "light");
                launchActivity(lightIntent);
                break;
            case R.id.pressure_permission_item:
                if (!"1".equals(pressurePermission)) {
                    showMaintenanceRemindDialog();
                    return;
                }
                Intent pressureIntent = PermissionManagePadListActivity.createIntent(mContext, "pressure");
                launchActivity(pressureIntent);
                break;
            case R.id.temperature_permission_item:
                if (!"1".equals(temperaturePermission)) {
                    showMaintenanceRemindDialog();
                    return;
                }
                Intent temperatureIntent = PermissionManagePadListActivity.createIntent(mContext, "temperature");
                launchActivity(temperatureIntent);
                break;
        }
    }
}
