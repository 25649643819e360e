/*
 * Binds the views of a PadNewInfoActivity layout to the activity's fields and sends clicks on
 * eleven views to the activity's one onViewClicked handler. The constructor looks up each view by
 * resource id inside the given source view, casts it to the declared widget type and stores it on
 * the target. For a clickable view it also keeps its own reference and attaches a debouncing
 * listener. unbind undoes all of this: it drops the target, nulls every bound field and detaches
 * each listener, and it can succeed only once per binding.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadNewInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields; it is set to null in unbind and also serves
   * as the flag that unbinding already happened.
   */
  private PadNewInfoActivity target;

  /**
   * Each view* field keeps one clickable view so unbind can remove its listener, including views
   * that have no field on the activity.
   */
  private View viewTvSelect;

  private View viewRlBtnImei;

  private View viewRlBtnAndroidId;

  private View viewRlBtnWifiMac;

  private View viewRlBtnIndexCode;

  private View viewTvPhoneBrand;

  private View viewTvPhoneModel;

  private View viewLlNewInfo;

  private View viewRlNotice;

  private View viewBack;

  private View viewFlPhoneModel;

  /**
   * Every id must exist in source and match its declared type; a missing or mistyped view makes
   * the lookup fail with an exception that carries the quoted description, so no target field is
   * ever left silently null.
   */
  public PadNewInfoActivity_ViewBinding(final PadNewInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, stored and given a listener before
    // it is reassigned.
    View view;
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
    // A view that is both a field and a click source is found once and then cast separately, so
    // the activity field and viewTvSelect hold the same instance.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    // The anonymous listener captures the final target parameter, so while it stays attached the
    // view keeps the activity reachable; unbind detaches it to break that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        // All clickable views share this single handler, so the activity must tell them apart, for
        // example by clickedView.getId().
        target.onViewClicked(clickedView);
      }
    });
    target.llSelectPad = Utils.findRequiredViewAsType(source, R.id.ll_select_pad, "field 'llSelectPad'", LinearLayout.class);
    target.tvImeiHint = Utils.findRequiredViewAsType(source, R.id.tv_imei_hint, "field 'tvImeiHint'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.cbImei = Utils.findRequiredViewAsType(source, R.id.cb_imei, "field 'cbImei'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_imei, "field 'rlBtnImei' and method 'onViewClicked'");
    // The row is cast to LinearLayout, so the layout must declare rl_btn_imei as a LinearLayout or
    // a subclass, or binding fails here.
    target.rlBtnImei = Utils.castView(view, R.id.rl_btn_imei, "field 'rlBtnImei'", LinearLayout.class);
    viewRlBtnImei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAndroidIdHint = Utils.findRequiredViewAsType(source, R.id.tv_android_id_hint, "field 'tvAndroidIdHint'", TextView.class);
    target.tvAndroidId = Utils.findRequiredViewAsType(source, R.id.tv_android_id, "field 'tvAndroidId'", TextView.class);
    target.cbAndroidId = Utils.findRequiredViewAsType(source, R.id.cb_android_id, "field 'cbAndroidId'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_android_id, "field 'rlBtnAndroidId' and method 'onViewClicked'");
    target.rlBtnAndroidId = Utils.castView(view, R.id.rl_btn_android_id, "field 'rlBtnAndroidId'", LinearLayout.class);
    viewRlBtnAndroidId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWifiMacHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac_hint, "field 'tvWifiMacHint'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.cbWifiMac = Utils.findRequiredViewAsType(source, R.id.cb_wifi_mac, "field 'cbWifiMac'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_wifi_mac, "field 'rlBtnWifiMac' and method 'onViewClicked'");
    target.rlBtnWifiMac = Utils.castView(view, R.id.rl_btn_wifi_mac, "field 'rlBtnWifiMac'", LinearLayout.class);
    viewRlBtnWifiMac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIndexCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_index_code_hint, "field 'tvIndexCodeHint'", TextView.class);
    target.tvIndexCode = Utils.findRequiredViewAsType(source, R.id.tv_index_code, "field 'tvIndexCode'", TextView.class);
    target.cbIndexCode = Utils.findRequiredViewAsType(source, R.id.cb_index_code, "field 'cbIndexCode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_index_code, "field 'rlBtnIndexCode' and method 'onViewClicked'");
    target.rlBtnIndexCode = Utils.castView(view, R.id.rl_btn_index_code, "field 'rlBtnIndexCode'", LinearLayout.class);
    viewRlBtnIndexCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvPhoneBrand has no plain lookup before it; it is found, cast and wired in one step because
    // it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_phone_brand, "field 'tvPhoneBrand' and method 'onViewClicked'");
    target.tvPhoneBrand = Utils.castView(view, R.id.tv_phone_brand, "field 'tvPhoneBrand'", TextView.class);
    viewTvPhoneBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhoneModelHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_model_hint, "field 'tvPhoneModelHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_model, "field 'tvPhoneModel' and method 'onViewClicked'");
    target.tvPhoneModel = Utils.castView(view, R.id.tv_phone_model, "field 'tvPhoneModel'", TextView.class);
    viewTvPhoneModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // cbPhoneModel and rlBtnPhoneModel are bound as fields only, with no listener, so unbind nulls
    // them but has no listener of theirs to remove.
    target.cbPhoneModel = Utils.findRequiredViewAsType(source, R.id.cb_phone_model, "field 'cbPhoneModel'", CheckBox.class);
    target.rlBtnPhoneModel = Utils.findRequiredViewAsType(source, R.id.rl_btn_phone_model, "field 'rlBtnPhoneModel'", LinearLayout.class);
    // btnNewInfo is typed as TextView and gets no listener of its own; only llNewInfo below is
    // wired to the handler.
    target.btnNewInfo = Utils.findRequiredViewAsType(source, R.id.btn_new_info, "field 'btnNewInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_info, "field 'llNewInfo' and method 'onViewClicked'");
    target.llNewInfo = Utils.castView(view, R.id.ll_new_info, "field 'llNewInfo'", LinearLayout.class);
    viewLlNewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivLine1 is bound as a plain View with no cast, so any widget type with this id is accepted.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line_1, "field 'ivLine1'");
    target.topDot1 = Utils.findRequiredViewAsType(source, R.id.top_dot_1, "field 'topDot1'", FrameLayout.class);
    target.topText1 = Utils.findRequiredViewAsType(source, R.id.top_text_1, "field 'topText1'", TextView.class);
    target.topDot2 = Utils.findRequiredViewAsType(source, R.id.top_dot_2, "field 'topDot2'", FrameLayout.class);
    target.topText2 = Utils.findRequiredViewAsType(source, R.id.top_text_2, "field 'topText2'", TextView.class);
    target.topDot3 = Utils.findRequiredViewAsType(source, R.id.top_dot_3, "field 'topDot3'", FrameLayout.class);
    target.topText3 = Utils.findRequiredViewAsType(source, R.id.top_text_3, "field 'topText3'", TextView.class);
    // back and fl_phone_model are click sources only; the activity gets no field for them, so
    // viewBack and viewFlPhoneModel are the only references used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone_model, "method 'onViewClicked'");
    viewFlPhoneModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity after this.target is null.
    PadNewInfoActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so code that reads them after unbind
    // sees null rather than the old views.
    target.tvSelectedCount = null;
    target.tvDeviceNames = null;
    target.tvSelect = null;
    target.llSelectPad = null;
    target.tvImeiHint = null;
    target.tvImei = null;
    target.cbImei = null;
    target.rlBtnImei = null;
    target.tvAndroidIdHint = null;
    target.tvAndroidId = null;
    target.cbAndroidId = null;
    target.rlBtnAndroidId = null;
    target.tvWifiMacHint = null;
    target.tvWifiMac = null;
    target.cbWifiMac = null;
    target.rlBtnWifiMac = null;
    target.tvIndexCodeHint = null;
    target.tvIndexCode = null;
    target.cbIndexCode = null;
    target.rlBtnIndexCode = null;
    target.tvPhoneBrand = null;
    target.tvPhoneModelHint = null;
    target.tvPhoneModel = null;
    target.cbPhoneModel = null;
    target.rlBtnPhoneModel = null;
    target.btnNewInfo = null;
    target.llNewInfo = null;
    target.rlNotice = null;
    target.ivLine1 = null;
    target.topDot1 = null;
    target.topText1 = null;
    target.topDot2 = null;
    target.topText2 = null;
    target.topDot3 = null;
    target.topText3 = null;

    // Listeners are cleared before the references are dropped; each call depends on the
    // constructor having set its field, which it always does when construction completes.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewRlBtnImei.setOnClickListener(null);
    viewRlBtnImei = null;
    viewRlBtnAndroidId.setOnClickListener(null);
    viewRlBtnAndroidId = null;
    viewRlBtnWifiMac.setOnClickListener(null);
    viewRlBtnWifiMac = null;
    viewRlBtnIndexCode.setOnClickListener(null);
    viewRlBtnIndexCode = null;
    viewTvPhoneBrand.setOnClickListener(null);
    viewTvPhoneBrand = null;
    viewTvPhoneModel.setOnClickListener(null);
    viewTvPhoneModel = null;
    viewLlNewInfo.setOnClickListener(null);
    viewLlNewInfo = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    // After the last listener is removed the binding holds no views and no activity, so it can be
    // discarded.
    viewFlPhoneModel.setOnClickListener(null);
    viewFlPhoneModel = null;
  }
}
