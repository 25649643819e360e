/*
 * Connects a FloatMenuMoreVerticalDialog to the views of its inflated layout and sends its clicks
 * back to the dialog. The constructor looks up each required view by id in the source view and
 * stores it in a field on the target. Some of these lookups also check that the view is a
 * LinearLayout. For nine clickable views it also keeps its own reference and attaches a debounced
 * listener that forwards to target.onViewClicked. unbind undoes this. It clears the target's
 * fields, detaches every listener and drops the held views. A second call to unbind throws.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class FloatMenuMoreVerticalDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
   * bindings were already released.
   */
  public FloatMenuMoreVerticalDialog target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor. Each of these view
   * fields pairs with one setOnClickListener call there and one detach call in unbind, so adding a
   * clickable view means touching both places.
   */
  public View screenShareVerticalView;

  public View watchSwitchVerticalView;

  public View clipboardVerticalView;

  public View uploadVerticalView;

  public View rebootVerticalView;

  public View shakeVerticalView;

  public View recoverInputModeVerticalView;

  public View rootVerticalView;

  /**
   * The background view is bound for its click alone; the dialog has no field for it.
   */
  public View floatMenuMoreBgView;

  /**
   * Every lookup is a required one. If the layout lacks an id, Butter Knife's Utils throws, and
   * the message includes the quoted description string. A missing view therefore stops binding at
   * that point instead of leaving a null field.
   */
  public FloatMenuMoreVerticalDialog_ViewBinding(FloatMenuMoreVerticalDialog target,
      View source) {
    this.target = target;

    target.llDialogContainer = Utils.findRequiredView(source, R.id.ll_dialog_container, "field 'llDialogContainer'");
    // One local is reused for each clickable view: look it up, optionally check its type, store
    // it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_screen_share_vertical, "field 'llScreenShareVertical' and method 'onViewClicked'");
    // only checks the view type, the result is not kept
    Utils.castView(view, R.id.ll_screen_share_vertical, "field 'llScreenShareVertical'", LinearLayout.class);
    screenShareVerticalView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still being handled in the same frame. The anonymous class captures
    // target, so the view keeps the dialog reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivScreenShareVertical = Utils.findRequiredViewAsType(source, R.id.iv_screen_share_vertical, "field 'ivScreenShareVertical'", ImageView.class);
    target.tvScreenShareVertical = Utils.findRequiredViewAsType(source, R.id.tv_screen_share_vertical, "field 'tvScreenShareVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_watch_switch_vertical, "field 'llWatchSwitchVertical' and method 'onViewClicked'");
    // castView checks that the view really is a LinearLayout and reports a mismatch with the
    // description text. The field receives the checked reference.
    target.llWatchSwitchVertical = Utils.castView(view, R.id.ll_watch_switch_vertical, "field 'llWatchSwitchVertical'", LinearLayout.class);
    watchSwitchVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatchSwitchVertical = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch_vertical, "field 'ivWatchSwitchVertical'", ImageView.class);
    target.tvWatchSwitchVertical = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch_vertical, "field 'tvWatchSwitchVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clipboard_vertical, "field 'llClipboardVertical' and method 'onViewClicked'");
    // This container is stored as a plain View with no type check, so any view class in the layout
    // is accepted.
    target.llClipboardVertical = view;
    clipboardVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClipboardVertical = Utils.findRequiredViewAsType(source, R.id.iv_clipboard_vertical, "field 'ivClipboardVertical'", ImageView.class);
    target.tvClipboardVertical = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_vertical, "field 'tvClipboardVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_vertical, "field 'llUploadVertical' and method 'onViewClicked'");
    target.llUploadVertical = view;
    uploadVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUploadVertical = Utils.findRequiredViewAsType(source, R.id.iv_upload_vertical, "field 'ivUploadVertical'", ImageView.class);
    target.tvUploadVertical = Utils.findRequiredViewAsType(source, R.id.tv_upload_vertical, "field 'tvUploadVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reboot_vertical, "field 'llRebootVertical' and method 'onViewClicked'");
    target.llRebootVertical = view;
    rebootVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRebootVertical = Utils.findRequiredViewAsType(source, R.id.iv_reboot_vertical, "field 'ivRebootVertical'", ImageView.class);
    target.tvRebootVertical = Utils.findRequiredViewAsType(source, R.id.tv_reboot_vertical, "field 'tvRebootVertical'", TextView.class);
    // The shake icon and label are looked up before their container. Order does not matter here,
    // because each lookup is an independent search of the same source view.
    target.ivShakeVertical = Utils.findRequiredViewAsType(source, R.id.iv_shake_vertical, "field 'ivShakeVertical'", ImageView.class);
    target.tvShakeVertical = Utils.findRequiredViewAsType(source, R.id.tv_shake_vertical, "field 'tvShakeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shake_vertical, "field 'llShakeVertical' and method 'onViewClicked'");
    target.llShakeVertical = Utils.castView(view, R.id.ll_shake_vertical, "field 'llShakeVertical'", LinearLayout.class);
    shakeVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRecoverInputModeVertical = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode_vertical, "field 'ivRecoverInputModeVertical'", ImageView.class);
    target.tvRecoverInputModeVertical = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode_vertical, "field 'tvRecoverInputModeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recover_input_mode_vertical, "field 'llRecoverInputModeVertical' and method 'onViewClicked'");
    target.llRecoverInputModeVertical = Utils.castView(view, R.id.ll_recover_input_mode_vertical, "field 'llRecoverInputModeVertical'", LinearLayout.class);
    recoverInputModeVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only. They get no click handling and have no entry among the
    // listener-holding fields.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu_vertical, "field 'llSecondMenu'", LinearLayout.class);
    target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line_vertical, "field 'llSecondLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root_vertical, "field 'llRootVertical' and method 'onViewClicked'");
    target.llRootVertical = Utils.castView(view, R.id.ll_root_vertical, "field 'llRootVertical'", LinearLayout.class);
    rootVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRootVertical = Utils.findRequiredViewAsType(source, R.id.iv_root_vertical, "field 'ivRootVertical'", ImageView.class);
    target.tvRootVertical = Utils.findRequiredViewAsType(source, R.id.tv_root_vertical, "field 'tvRootVertical'", TextView.class);
    // The description names only the method, because this view fills no dialog field and is kept
    // solely in floatMenuMoreBgView.
    view = Utils.findRequiredView(source, R.id.float_menu_more_bg, "method 'onViewClicked'");
    floatMenuMoreBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so that it can be cleared before the dialog's fields are reset.
    FloatMenuMoreVerticalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    // Nulls every view field that the constructor filled on the dialog, so the dialog no longer
    // holds on to the layout's views after unbinding.
    target.llDialogContainer = null;
    target.ivScreenShareVertical = null;
    target.tvScreenShareVertical = null;
    target.llWatchSwitchVertical = null;
    target.ivWatchSwitchVertical = null;
    target.tvWatchSwitchVertical = null;
    target.llClipboardVertical = null;
    target.ivClipboardVertical = null;
    target.tvClipboardVertical = null;
    target.llUploadVertical = null;
    target.ivUploadVertical = null;
    target.tvUploadVertical = null;
    target.llRebootVertical = null;
    target.ivRebootVertical = null;
    target.tvRebootVertical = null;
    target.ivShakeVertical = null;
    target.tvShakeVertical = null;
    target.llShakeVertical = null;
    target.ivRecoverInputModeVertical = null;
    target.tvRecoverInputModeVertical = null;
    target.llRecoverInputModeVertical = null;
    target.divideLine = null;
    target.llSecondMenu = null;
    target.llSecondLine = null;
    target.llRootVertical = null;
    target.ivRootVertical = null;
    target.tvRootVertical = null;

    // Each listener captured the dialog, so removing it breaks the link from the view back to the
    // dialog. These calls assume the constructor completed and set every field; a null here would
    // throw.
    screenShareVerticalView.setOnClickListener(null);
    screenShareVerticalView = null;
    watchSwitchVerticalView.setOnClickListener(null);
    watchSwitchVerticalView = null;
    clipboardVerticalView.setOnClickListener(null);
    clipboardVerticalView = null;
    uploadVerticalView.setOnClickListener(null);
    uploadVerticalView = null;
    rebootVerticalView.setOnClickListener(null);
    rebootVerticalView = null;
    shakeVerticalView.setOnClickListener(null);
    shakeVerticalView = null;
    recoverInputModeVerticalView.setOnClickListener(null);
    recoverInputModeVerticalView = null;
    rootVerticalView.setOnClickListener(null);
    rootVerticalView = null;
    floatMenuMoreBgView.setOnClickListener(null);
    floatMenuMoreBgView = null;
  }
}
