/*
 * Connects ManagePadPermissionActivity to its layout: the constructor looks up sixteen label and
 * icon views by id and writes them into the activity's fields. It then finds the eight row
 * containers and gives each one a debouncing click listener that forwards to onViewClicked. It
 * keeps the containers in its own fields so unbind can detach them later. unbind reverses every
 * step and may run only once after construction; a second call throws.
 */
package com.baidu.bcpoem.core.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

/**
 * Implements Unbinder so the owner can release every view reference it set.
 */
public class ManagePadPermissionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are written; unbind sets it to null, and that null marks the
     * bindings as already cleared.
     */
    public ManagePadPermissionActivity target;

    /**
     * Every id must exist under source with the expected type; otherwise findRequiredViewAsType
     * throws, using the quoted field name in its message.
     */
    public ManagePadPermissionActivity_ViewBinding(ManagePadPermissionActivity target, View source) {
        this.target = target;
        target.tvMicrophone = Utils.findRequiredViewAsType(source, R.id.tv_microphone, "field 'tvMicrophone'",TextView.class);
        target.ivMicrophone = Utils.findRequiredViewAsType(source, R.id.iv_microphone, "field 'ivMicrophone'",ImageView.class);
        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'",TextView.class);
        target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'",ImageView.class);
        target.tvFocusInduction = Utils.findRequiredViewAsType(source, R.id.tv_focus_induction, "field 'tvFocusInduction'",TextView.class);
        target.ivFocusInduction = Utils.findRequiredViewAsType(source, R.id.iv_focus_induction, "field 'ivFocusInduction'",ImageView.class);
        target.tvStepMap = Utils.findRequiredViewAsType(source, R.id.tv_step_map, "field 'tvStepMap'",TextView.class);
        target.ivStepMap = Utils.findRequiredViewAsType(source, R.id.iv_step_map, "field 'ivStepMap'",ImageView.class);
        target.tvGradienter = Utils.findRequiredViewAsType(source, R.id.tv_gradienter, "field 'tvGradienter'",TextView.class);
        target.ivGradienter = Utils.findRequiredViewAsType(source, R.id.iv_gradienter, "field 'ivGradienter'",ImageView.class);
		target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'",TextView.class);
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'",ImageView.class);
		target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'",TextView.class);
        target.ivPressure = Utils.findRequiredViewAsType(source, R.id.iv_pressure, "field 'ivPressure'",ImageView.class);
		target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'",TextView.class);
        target.ivTemperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'ivTemperature'",ImageView.class);

        // One local reused for each row container in turn.
        View view;
        view = Utils.findRequiredView(source, R.id.microphone_permission_item, "method 'onViewClicked'");
        // Kept in a field because unbind must reach each container again to remove its listener.
        microphoneItem = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter captured by the listener, not the
                // field, so nulling this.target alone would not stop clicks from reaching the
                // activity.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_permission_item, "method 'onViewClicked'");
        cameraItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.focus_induction_permission_item, "method 'onViewClicked'");
        focusInductionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.step_map_permission_item, "method 'onViewClicked'");
        stepMapItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gradienter_permission_item, "method 'onViewClicked'");
        gradienterItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
		view = Utils.findRequiredView(source, R.id.light_permission_item, "method 'onViewClicked'");
        lightItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
	    view = Utils.findRequiredView(source, R.id.pressure_permission_item, "method 'onViewClicked'");
        pressureItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
		view = Utils.findRequiredView(source, R.id.temperature_permission_item, "method 'onViewClicked'");
        temperatureItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target to a local and nulls the field before clearing anything, so a repeated call
     * fails at the null check instead of clearing twice.
     */
    @Override
    public void unbind() {
        ManagePadPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Releases the activity's hold on every bound view; refreshPermissionStates would fail if
        // called after this point.
        target.tvMicrophone = null;
        target.ivMicrophone = null;
        target.tvCamera = null;
        target.ivCamera = null;
        target.tvFocusInduction = null;
        target.ivFocusInduction = null;
        target.tvStepMap = null;
        target.ivStepMap = null;
        target.tvGradienter = null;
        target.ivGradienter = null;
		target.tvLight = null;
        target.ivLight = null;
		target.tvPressure = null;
        target.ivPressure = null;
		target.tvTemperature = null;
        target.ivTemperature = null;

        // Removing each listener drops the captured activity reference and stops clicks from
        // reaching onViewClicked after unbind.
        microphoneItem.setOnClickListener(null);
        microphoneItem = null;
        cameraItem.setOnClickListener(null);
        cameraItem = null;
        focusInductionItem.setOnClickListener(null);
        focusInductionItem = null;
        stepMapItem.setOnClickListener(null);
        stepMapItem = null;
        gradienterItem.setOnClickListener(null);
        gradienterItem = null;
		lightItem.setOnClickListener(null);
        lightItem = null;
		pressureItem.setOnClickListener(null);
        pressureItem = null;
		temperatureItem.setOnClickListener(null);
        temperatureItem = null;
    }

    /**
     * Row containers found in the constructor; null before it runs and after unbind.
     */
    public View microphoneItem;

    public View cameraItem;

    public View focusInductionItem;

    public View stepMapItem;

    public View gradienterItem;
	public View pressureItem;
	public View lightItem;
	public View temperatureItem;
}
