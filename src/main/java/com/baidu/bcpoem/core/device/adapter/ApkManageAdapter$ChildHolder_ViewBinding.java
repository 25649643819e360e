/*
 * Fills the view fields of an ApkManageAdapter.ChildHolder from one inflated child row: the apk
 * grid, the empty-state container, its hint text and image, and the reload label. The constructor
 * requires every id to be present under source; unbind nulls the same five fields and may run only
 * once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.MeasuredGridView;
import com.baidu.packagesdk.R;

public class ApkManageAdapter$ChildHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; unbind throws if this is already null.
     */
    public ApkManageAdapter.ChildHolder target;

    public ApkManageAdapter$ChildHolder_ViewBinding(ApkManageAdapter.ChildHolder target,
                                                    View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.mgv_upload_child, "field 'gridView'", MeasuredGridView.class);
        target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
        target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
    }

    @Override
    public void unbind() {
        ApkManageAdapter.ChildHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the guard instead of resetting the fields
        // again.
        this.target = null;

        target.gridView = null;
        target.ivDefaultEmpty = null;
        target.tvHint = null;
        target.ivHint = null;
        target.tvReload = null;
    }
}
