/*
 * Looks up the icon and selection views of an update-app row by resource id and assigns them to
 * UpdateAppRemindItem's fields. unbind clears them. Unbinding twice throws IllegalStateException,
 * because the first call nulls the stored target.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateAppRemindItem_ViewBinding implements Unbinder {
  public UpdateAppRemindItem target;

  @UiThread
  public UpdateAppRemindItem_ViewBinding(UpdateAppRemindItem target, View source) {
    this.target = target;

    // The icon must be a SimpleDraweeView in the layout, or the typed lookup fails.
    target.mIvUpdateApp = Utils.findRequiredViewAsType(source, R.id.iv_update_app, "field 'mIvUpdateApp'", SimpleDraweeView.class);
    target.mIvAppSelect = Utils.findRequiredViewAsType(source, R.id.iv_app_select, "field 'mIvAppSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppRemindItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUpdateApp = null;
    target.mIvAppSelect = null;
  }
}
