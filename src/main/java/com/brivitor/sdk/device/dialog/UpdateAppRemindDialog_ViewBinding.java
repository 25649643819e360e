/*
 * Connects UpdateAppRemindDialog's annotated fields to views in the inflated layout and releases
 * them again. The constructor looks up each required id under source and casts the view to the
 * field's type. unbind clears those fields so the dialog no longer holds its views.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.widget.LimitMaxHeightScrollView;
import com.brivitor.sdk.libcommon.uiutil.widget.InnerRecyclerView;

public class UpdateAppRemindDialog_ViewBinding implements Unbinder {
  private UpdateAppRemindDialog target;

  @UiThread
  public UpdateAppRemindDialog_ViewBinding(UpdateAppRemindDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // and the quoted field name appears in the message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", LimitMaxHeightScrollView.class);
    target.mInstallAppLayout = Utils.findRequiredViewAsType(source, R.id.ll_install_app, "field 'mInstallAppLayout'", LinearLayout.class);
    target.mInstallAppRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_install_app, "field 'mInstallAppRcvList'", InnerRecyclerView.class);
    target.mNeedUpdateLayout = Utils.findRequiredViewAsType(source, R.id.ll_need_update_app, "field 'mNeedUpdateLayout'", LinearLayout.class);
    target.mNeedUpdateRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_need_update_app, "field 'mNeedUpdateRcvList'", InnerRecyclerView.class);
    target.mTvSubmitUpdateApp = Utils.findRequiredViewAsType(source, R.id.tv_submit_update_app, "field 'mTvSubmitUpdateApp'", TextView.class);
    target.mTvCloseUpdateApp = Utils.findRequiredViewAsType(source, R.id.tv_close_update_app, "field 'mTvCloseUpdateApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppRemindDialog target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mInstallAppLayout = null;
    target.mInstallAppRcvList = null;
    target.mNeedUpdateLayout = null;
    target.mNeedUpdateRcvList = null;
    target.mTvSubmitUpdateApp = null;
    target.mTvCloseUpdateApp = null;
  }
}
