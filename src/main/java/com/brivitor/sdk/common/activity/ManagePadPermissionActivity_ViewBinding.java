/*
 * Binds ManagePadPermissionActivity's views and click handling in the ButterKnife style. The
 * constructor finds sixteen text and icon views and assigns them to the activity's fields. It then
 * finds eight row views and gives each a debouncing listener that forwards to onViewClicked. The
 * row views are kept so unbind can detach their listeners. unbind clears everything and may be
 * called only once per instance.
 */
package com.brivitor.sdk.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class ManagePadPermissionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared.
   */
  private ManagePadPermissionActivity target;

  /**
   * The row views are held only so unbind can remove their listeners.
   */
  private View microphoneItemView;
  private View cameraItemView;
  private View focusInductionItemView;

  private View stepMapItemView;

  private View gradienterItemView;

  private View lightItemView;

  private View pressureItemView;

  private View temperatureItemView;

  /**
   * findRequiredViewAsType and findRequiredView throw when an id is not found under source. The
   * string passed to each names the field or method, so the error message can say which one
   * failed.
   */
  public ManagePadPermissionActivity_ViewBinding(ManagePadPermissionActivity target, View source) {
    this.target = target;

    target.tvMicrophone = Utils.findRequiredViewAsType(source, R.id.tv_microphone, "field 'tvMicrophone'", TextView.class);
    target.ivMicrophone = Utils.findRequiredViewAsType(source, R.id.iv_microphone, "field 'ivMicrophone'", ImageView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvFocusInduction = Utils.findRequiredViewAsType(source, R.id.tv_focus_induction, "field 'tvFocusInduction'", TextView.class);
    target.ivFocusInduction = Utils.findRequiredViewAsType(source, R.id.iv_focus_induction, "field 'ivFocusInduction'", ImageView.class);
    target.tvStepMap = Utils.findRequiredViewAsType(source, R.id.tv_step_map, "field 'tvStepMap'", TextView.class);
    target.ivStepMap = Utils.findRequiredViewAsType(source, R.id.iv_step_map, "field 'ivStepMap'", ImageView.class);
    target.tvGradienter = Utils.findRequiredViewAsType(source, R.id.tv_gradienter, "field 'tvGradienter'", TextView.class);
    target.ivGradienter = Utils.findRequiredViewAsType(source, R.id.iv_gradienter, "field 'ivGradienter'", ImageView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.ivPressure = Utils.findRequiredViewAsType(source, R.id.iv_pressure, "field 'ivPressure'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivTemperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'ivTemperature'", ImageView.class);
    // One local is reused for each row. The row field is assigned before the listener, so unbind
    // can always reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.microphone_permission_item, "method 'onViewClicked'");
    microphoneItemView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked, which
    // then applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        // All eight rows forward the clicked view itself, and onViewClicked tells them apart by
        // id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_permission_item, "method 'onViewClicked'");
    cameraItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_induction_permission_item, "method 'onViewClicked'");
    focusInductionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_map_permission_item, "method 'onViewClicked'");
    stepMapItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gradienter_permission_item, "method 'onViewClicked'");
    gradienterItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_permission_item, "method 'onViewClicked'");
    lightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pressure_permission_item, "method 'onViewClicked'");
    pressureItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_permission_item, "method 'onViewClicked'");
    temperatureItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the target first, so a second call fails fast with IllegalStateException instead of
   * touching fields that were already cleared.
   */
  @Override
  public void unbind() {
    ManagePadPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released, and any later use of them fails
    // with NullPointerException.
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

    // Removing the listeners stops the row views from calling back into an activity that has
    // already been unbound.
    microphoneItemView.setOnClickListener(null);
    microphoneItemView = null;
    cameraItemView.setOnClickListener(null);
    cameraItemView = null;
    focusInductionItemView.setOnClickListener(null);
    focusInductionItemView = null;
    stepMapItemView.setOnClickListener(null);
    stepMapItemView = null;
    gradienterItemView.setOnClickListener(null);
    gradienterItemView = null;
    lightItemView.setOnClickListener(null);
    lightItemView = null;
    pressureItemView.setOnClickListener(null);
    pressureItemView = null;
    temperatureItemView.setOnClickListener(null);
    temperatureItemView = null;
  }
}
