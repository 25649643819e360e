/*
 * Binds RootDialog's four text views from the layout by id, throwing if any id is missing, and
 * unbind sets them back to null on the dialog. No click listeners are set here, because RootDialog
 * attaches its own in inflateView.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class RootDialog_ViewBinding implements Unbinder {
  public RootDialog target;

  public RootDialog_ViewBinding(RootDialog target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelView'", TextView.class);
    target.okView = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okView'", TextView.class);
  }

  @Override
  public void unbind() {
    RootDialog target = this.target;
    // Guards against a second unbind; this.target is cleared before the fields are, so each
    // binding object can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.msgContent = null;
    target.cancelView = null;
    target.okView = null;
  }
}
