/*
 * A ButterKnife view binder for DevRebootDialog. The constructor looks up each required view in
 * the source view and assigns the typed view to the dialog's field. unbind clears the target and
 * the dialog's fields that this binder assigned and is meant to be called once.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class DevRebootDialog_ViewBinding implements Unbinder {
  public DevRebootDialog target;

  public DevRebootDialog_ViewBinding(DevRebootDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only checks that the view exists; the dialog keeps no field for it
    Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", ImageView.class);
    target.btnReboot = Utils.findRequiredViewAsType(source, R.id.btn_re_boot, "field 'btnReboot'", TextView.class);
    target.btnCustomService = Utils.findRequiredViewAsType(source, R.id.btn_custom_service, "field 'btnCustomService'", TextView.class);
  }

  @Override
  public void unbind() {
    DevRebootDialog target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconClose = null;
    target.btnReboot = null;
    target.btnCustomService = null;
  }
}
