/*
 * Shows eight device-capability rows and lets the user open a row's list screen only when that
 * capability is on. Flags are read from SpHelper as the strings "1" or otherwise, cached in
 * fields, and used both to style each row and to decide what a click does. onCreate styles the
 * rows from stored values first, then asks the presenter to request fresh ones. A click on a row
 * whose flag is not "1" opens a maintenance dialog instead of the list.
 */
package com.brivitor.sdk.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseMvpActivity;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.common.presenter.impl.ManagePadPermissionPresenterImpl;
import com.brivitor.sdk.common.presenter.ManagePadPermissionPresenter;
import com.brivitor.sdk.common.view.ManagePadPermissionView;
import com.brivitor.sdk.common.dialog.MaintenanceRemindDialog;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

/**
 * Each capability has a text and icon pair, bound by the generated
 * ManagePadPermissionActivity_ViewBinding.
 */
public class ManagePadPermissionActivity extends BaseMvpActivity implements ManagePadPermissionView {
    @BindView(R2.id.tv_microphone)
    TextView tvMicrophone;
    @BindView(R2.id.iv_microphone)
    ImageView ivMicrophone;
    @BindView(R2.id.tv_camera)
    TextView tvCamera;
    @BindView(R2.id.iv_camera)
    ImageView ivCamera;
    @BindView(R2.id.tv_focus_induction)
    TextView tvFocusInduction;
    @BindView(R2.id.iv_focus_induction)
    ImageView ivFocusInduction;
    @BindView(R2.id.tv_step_map)
    TextView tvStepMap;
    @BindView(R2.id.iv_step_map)
    ImageView ivStepMap;
    @BindView(R2.id.tv_gradienter)
    TextView tvGradienter;
    @BindView(R2.id.iv_gradienter)
    ImageView ivGradienter;
    @BindView(R2.id.tv_light)
    TextView tvLight;
    @BindView(R2.id.iv_light)
    ImageView ivLight;
    @BindView(R2.id.tv_pressure)
    TextView tvPressure;
    @BindView(R2.id.iv_pressure)
    ImageView ivPressure;
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R2.id.iv_temperature)
    ImageView ivTemperature;

    /**
     * Cached flags read by both refreshPermissionViews and onViewClicked. Only the exact string
     * "1" counts as on, and the default "0" counts as off.
     */
    private String microphonePermission = "0";
    private String cameraPermission = "0";
    private String focusInductionPermission = "0";
    private String mapSensingPermission = "0";
    private String spiritLevelPermission = "0";
    private String lightSensorPermission = "0";
    private String pressureSensingPermission = "0";
    private String temperatureSensingPermission = "0";

    /**
     * Starts this screen with no extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ManagePadPermissionActivity.class);
    }

    /**
     * The rows are styled from stored values before the presenter's request. With no presenter the
     * request is skipped and the stored values stay on screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, getResources().getString(R.string.common_manager_pad_permission));
        refreshPermissionViews();
        if (mPresenter != null) {
            ((ManagePadPermissionPresenter) mPresenter).requestPadPermissions();
        }
    }

    /**
     * Reloads all eight flags from SpHelper, each defaulting to "0", then restyles every row.
     * Clicks act on whatever this method last cached, so it must run again after new values are
     * stored for clicks to see them.
     */
    public final void refreshPermissionViews() {
        // When the activity is no longer valid it returns at once, leaving both the cached flags
        // and the views unchanged.
        if (!ActivityUtil.isActivityValid(this)){
            return;
        }
        microphonePermission = (String) SpHelper.get(this, "permission_pad_microphone", "0");
        cameraPermission = (String) SpHelper.get(this, "permission_pad_camera", "0");
        focusInductionPermission = (String) SpHelper.get(this, "permission_pad_focus_induction", "0");
        spiritLevelPermission = (String) SpHelper.get(this, "permission_pad_spirit_level", "0");
        mapSensingPermission = (String) SpHelper.get(this, "permission_pad_map_sensing", "0");
        lightSensorPermission = (String) SpHelper.get(this, "permission_pad_light_sensor", "0");
        pressureSensingPermission = (String) SpHelper.get(this, "permission_pad_pressure_sensing", "0");
        temperatureSensingPermission = (String) SpHelper.get(this, "permission_pad_temperature_sensing", "0");
        // The same rule holds for every row: "1" gives the normal colour and a side arrow, while
        // any other value, such as "0", "true" or null, gives the maintenance colour and icon.
        if (!"1".equals(microphonePermission)) {
            tvMicrophone.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivMicrophone.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvMicrophone.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivMicrophone.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        if (!"1".equals(cameraPermission)) {
            tvCamera.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivCamera.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvCamera.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivCamera.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        if (!"1".equals(focusInductionPermission)) {
            tvFocusInduction.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivFocusInduction.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvFocusInduction.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivFocusInduction.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        // The spirit-level flag drives the gradienter row, so the flag name and view name differ
        // here.
        if (!"1".equals(spiritLevelPermission)) {
            tvGradienter.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivGradienter.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvGradienter.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivGradienter.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        // The map-sensing flag drives the step-map row.
        if (!"1".equals(mapSensingPermission)) {
            tvStepMap.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivStepMap.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvStepMap.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivStepMap.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        if (!"1".equals(pressureSensingPermission)) {
            tvPressure.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivPressure.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvPressure.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivPressure.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        // Light is styled after pressure here, but this order has no effect, because each row
        // depends only on its own flag.
        if (!"1".equals(lightSensorPermission)) {
            tvLight.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivLight.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvLight.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivLight.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }

        if (!"1".equals(temperatureSensingPermission)) {
            tvTemperature.setTextColor(getResources().getColor(R.color.common_maintenance_remind_color));
            ivTemperature.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_maintenance));
        } else {
            tvTemperature.setTextColor(getResources().getColor(R.color.basic_brivitor_text_level_growth));
            ivTemperature.setImageDrawable(getResources().getDrawable(R.drawable.basic_icon_side_arrow));
        }
    }

    /**
     * The layout must contain every id bound by the view binding, or binding fails.
     */
    @Override
    public final int getContentLayoutId() {
        return R.layout.common_activity_manage_pad_permission;
    }

    /**
     * The base class uses this presenter as mPresenter, which onCreate casts to
     * ManagePadPermissionPresenter.
     */
    @Override
    public final AbsPresenter initPresenter() {
        return new ManagePadPermissionPresenterImpl();
    }

    /**
     * The annotation lists R2 ids, while the body compares against R.id, because in library
     * modules R2 constants are meant for annotations and R.id holds the runtime values.
     */
    @OnClick({R2.id.microphone_permission_item, R2.id.camera_permission_item, R2.id.focus_induction_permission_item,
            R2.id.step_map_permission_item, R2.id.gradienter_permission_item, R2.id.light_permission_item,
            R2.id.pressure_permission_item, R2.id.temperature_permission_item})
    public void onViewClicked(View view) {
        // A click that ClickUtil reports as fast is dropped before any dialog, navigation or
        // statistics event.
        if (ClickUtil.isFastClick()){
            return;
        }
        // One handler serves all eight rows and dispatches on the clicked row's id.
        int id = view.getId();
        // For example, with microphonePermission "0" a tap shows the maintenance dialog, and with
        // "1" it opens the list screen with the key "microphone".
        if (id == R.id.microphone_permission_item) {
            if (!"1".equals(microphonePermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "microphone"));
            }
            // The event is sent after either branch, so it counts a tap whether or not the
            // capability is on.
            StatisticsHelper.onEvent("click_setting_audio_switch", null);
        } else if (id == R.id.camera_permission_item) {
            if (!"1".equals(cameraPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "camera"));
            }
            StatisticsHelper.onEvent("click_setting_camera_switch", null);
        } else if (id == R.id.focus_induction_permission_item) {
            if (!"1".equals(focusInductionPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "focus_induction"));
            }
            StatisticsHelper.onEvent("click_setting_gravity_switch", null);
        } else if (id == R.id.step_map_permission_item) {
            // From this row on, no statistics event is sent.
            if (!"1".equals(mapSensingPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "map_sensing"));
            }
        } else if (id == R.id.gradienter_permission_item) {
            if (!"1".equals(spiritLevelPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "spirit_level"));
            }
        } else if (id == R.id.light_permission_item) {
            if (!"1".equals(lightSensorPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "light_sensor"));
            }
        } else if (id == R.id.pressure_permission_item) {
            if (!"1".equals(pressureSensingPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "pressure_sensing"));
            }
        } else if (id == R.id.temperature_permission_item) {
            if (!"1".equals(temperatureSensingPermission)) {
                showMaintenanceDialog();
            } else {
                launchActivity(PermissionManagePadListActivity.getStartIntent
                        (mContext, "temperature_sensing"));
            }
        }
    }

    /**
     * A new dialog instance is created and shown on each blocked click.
     */
    private void showMaintenanceDialog() {
        new MaintenanceRemindDialog().show(getSupportFragmentManager());
    }

    @Override
    public final boolean useCustomLayout() {
        return true;
    }
}
