/*
 * Wires the horizontal "more" menu dialog. Each required view is looked up in the source and
 * stored in the matching field of the target. Eight views get a debounced click listener that
 * forwards to target.onViewClicked, and each of these views is recorded so that unbind can detach
 * it. unbind nulls every field and listener and may run only once; a second call throws
 * IllegalStateException. The quoted text passed to each lookup names the field or method in the
 * error raised when an id is missing from the layout.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views of FloatMenuMoreHorizontalDialog to its fields and routes its rows' taps to
 * target.onViewClicked. A missing view fails when the dialog is built.
 */
public class FloatMenuMoreHorizontalDialog_ViewBinding implements Unbinder {
  /**
   * Not final, because unbind sets it to null; a null target marks the bindings as cleared.
   */
  private FloatMenuMoreHorizontalDialog target;

  /**
   * Holds exactly the views that got a click listener; only unbind reads it.
   */
  private final List<View> clickViews = new ArrayList<>();

  public FloatMenuMoreHorizontalDialog_ViewBinding(final FloatMenuMoreHorizontalDialog target, View source) {
    this.target = target;

    // The type passed to each lookup must match the field's declared type. The container is typed
    // as a plain View, which is why View.class is used here.
    target.llDialogContainer = Utils.findRequiredViewAsType(source, R.id.ll_dialog_container, "field 'llDialogContainer'", View.class);
    target.ivWatchSwitchHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch_horizontal, "field 'ivWatchSwitchHorizontal'", ImageView.class);
    target.tvWatchSwitchHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch_horizontal, "field 'tvWatchSwitchHorizontal'", TextView.class);
    target.llWatchSwitchHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_watch_switch_horizontal, "field 'llWatchSwitchHorizontal'", LinearLayout.class);
    target.ivClipboardHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_clipboard_horizontal, "field 'ivClipboardHorizontal'", ImageView.class);
    target.tvClipboardHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_horizontal, "field 'tvClipboardHorizontal'", TextView.class);
    target.llClipboardHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_clipboard_horizontal, "field 'llClipboardHorizontal'", View.class);
    target.ivRebootHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_reboot_horizontal, "field 'ivRebootHorizontal'", ImageView.class);
    target.tvRebootHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_reboot_horizontal, "field 'tvRebootHorizontal'", TextView.class);
    target.llRebootHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_reboot_horizontal, "field 'llRebootHorizontal'", View.class);
    target.ivUploadHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_upload_horizontal, "field 'ivUploadHorizontal'", ImageView.class);
    target.tvUploadHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_upload_horizontal, "field 'tvUploadHorizontal'", TextView.class);
    target.llUploadHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_upload_horizontal, "field 'llUploadHorizontal'", View.class);
    target.ivShakeHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_shake_horizontal, "field 'ivShakeHorizontal'", ImageView.class);
    target.tvShakeHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_shake_horizontal, "field 'tvShakeHorizontal'", TextView.class);
    target.llShakeHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_shake_horizontal, "field 'llShakeHorizontal'", LinearLayout.class);
    // The second line, second menu and divider are bound as fields only; no click listener is set
    // on them.
    target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line, "field 'llSecondLine'", LinearLayout.class);
    target.ivScreenShareHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_screen_share_horizontal, "field 'ivScreenShareHorizontal'", ImageView.class);
    target.tvScreenShareHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_screen_share_horizontal, "field 'tvScreenShareHorizontal'", TextView.class);
    target.llScreenShareHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_screen_share_horizontal, "field 'llScreenShareHorizontal'", LinearLayout.class);
    target.ivRecoverInputModeHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode_horizontal, "field 'ivRecoverInputModeHorizontal'", ImageView.class);
    target.tvRecoverInputModeHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode_horizontal, "field 'tvRecoverInputModeHorizontal'", TextView.class);
    target.llRecoverInputModeHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_recover_input_mode_horizontal, "field 'llRecoverInputModeHorizontal'", LinearLayout.class);
    target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu, "field 'llSecondMenu'", LinearLayout.class);
    target.divideLine = Utils.findRequiredViewAsType(source, R.id.divide_line, "field 'divideLine'", View.class);
    target.llRootHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_root_horizontal, "field 'llRootHorizontal'", LinearLayout.class);
    target.ivRootHorizontal = Utils.findRequiredViewAsType(source, R.id.iv_root_horizontal, "field 'ivRootHorizontal'", ImageView.class);
    target.tvRootHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_root_horizontal, "field 'tvRootHorizontal'", TextView.class);

    // Each call is independent, so the order does not matter. Six menu rows, the background and
    // the root row all share the same handler.
    clickable(source, R.id.ll_watch_switch_horizontal);
    clickable(source, R.id.ll_clipboard_horizontal);
    clickable(source, R.id.ll_reboot_horizontal);
    clickable(source, R.id.ll_upload_horizontal);
    clickable(source, R.id.ll_shake_horizontal);
    clickable(source, R.id.ll_screen_share_horizontal);
    // The background has no field. It is looked up only so that a tap on it reaches onViewClicked.
    clickable(source, R.id.float_menu_more_bg);
    clickable(source, R.id.ll_root_horizontal);
  }

  /**
   * The text given to the lookup names onViewClicked, so a missing id points at the click method
   * rather than a field.
   */
  private void clickable(View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
    // Butterknife's debouncing listener ignores a click that arrives before clicks are enabled
    // again after the previous one. That gate is shared by all such listeners, so two rows tapped
    // together fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target field is read at click time; unbind removes these listeners before it could
        // be null here.
        target.onViewClicked(v);
      }
    });
    // Recording the view is what lets unbind remove this listener later.
    clickViews.add(view);
  }

  @Override
  public void unbind() {
    FloatMenuMoreHorizontalDialog target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw, even if nulling the fields below is
    // interrupted.
    this.target = null;

    // The fields are nulled so that the dialog no longer keeps references to views of a layout it
    // has let go.
    target.llDialogContainer = null;
    target.ivWatchSwitchHorizontal = null;
    target.tvWatchSwitchHorizontal = null;
    target.llWatchSwitchHorizontal = null;
    target.ivClipboardHorizontal = null;
    target.tvClipboardHorizontal = null;
    target.llClipboardHorizontal = null;
    target.ivRebootHorizontal = null;
    target.tvRebootHorizontal = null;
    target.llRebootHorizontal = null;
    target.ivUploadHorizontal = null;
    target.tvUploadHorizontal = null;
    target.llUploadHorizontal = null;
    target.ivShakeHorizontal = null;
    target.tvShakeHorizontal = null;
    target.llShakeHorizontal = null;
    target.llSecondLine = null;
    target.ivScreenShareHorizontal = null;
    target.tvScreenShareHorizontal = null;
    target.llScreenShareHorizontal = null;
    target.ivRecoverInputModeHorizontal = null;
    target.tvRecoverInputModeHorizontal = null;
    target.llRecoverInputModeHorizontal = null;
    target.llSecondMenu = null;
    target.divideLine = null;
    target.llRootHorizontal = null;
    target.ivRootHorizontal = null;
    target.tvRootHorizontal = null;

    // Removing the listeners drops the views' references to these listeners and, through them, to
    // this binding.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // The list is emptied so that this binding no longer holds the views either.
    clickViews.clear();
  }
}
