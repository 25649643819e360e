/*
 * Wires the update-reminder dialog to its inflated layout: the constructor finds views in source
 * by id and writes six of them into the dialog's fields, and unbind clears those same six fields.
 * Lookups go through Butter Knife's Utils, which throw if an id is missing or the view is of
 * another type, so a layout mismatch fails when the dialog binds rather than later on use.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.LimitMaxHeightScrollView;
import com.baidu.bcpoem.libcommon.uiutil.widget.InnerRecyclerView;
import com.baidu.packagesdk.R;

public class UpdateAppRemindDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind; null afterwards marks the binding as released.
     */
    public UpdateAppRemindDialog target;

    public UpdateAppRemindDialog_ViewBinding(UpdateAppRemindDialog target, View source) {
        this.target = target;
         target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mScrollView'", LimitMaxHeightScrollView.class);
        target.mInstallAppLayout = Utils.findRequiredViewAsType(source, R.id.ll_install_app, "field 'mInstallAppLayout'", LinearLayout.class);
        target.mInstallAppRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_install_app, "field 'mInstallAppRcvList'", InnerRecyclerView.class);
        // the view is only looked up to make sure it exists; it is not kept
        Utils.findRequiredViewAsType(source, R.id.ll_need_update_app, "field 'mNeedUpdateLayout'", LinearLayout.class);
        target.mNeedUpdateRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_need_update_app, "field 'mNeedUpdateRcvList'", InnerRecyclerView.class);
        target.mTvSubmitUpdateApp = Utils.findRequiredViewAsType(source, R.id.tv_submit_update_app, "field 'mTvSubmitUpdateApp'", TextView.class);
        target.mTvCloseUpdateApp = Utils.findRequiredViewAsType(source, R.id.tv_close_update_app, "field 'mTvCloseUpdateApp'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateAppRemindDialog target = this.target;
        if (target == null) {
            // A second unbind call reaches here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the dialog's view fields are null, so dialog code running after unbind must
        // not touch them.
        target.mScrollView = null;
        target.mInstallAppLayout = null;
        target.mInstallAppRcvList = null;
        target.mNeedUpdateRcvList = null;
        target.mTvSubmitUpdateApp = null;
        target.mTvCloseUpdateApp = null;
    }
}
