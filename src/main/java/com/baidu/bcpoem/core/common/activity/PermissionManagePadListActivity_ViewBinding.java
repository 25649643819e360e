/*
 * Connects the activity's layout views, by resource id, to its public fields. It also attaches
 * click listeners to the master switch and the back button, and both listeners call onViewClicked
 * with the clicked view. unbind later clears those fields and listeners, and it may run only once.
 */
package com.baidu.bcpoem.core.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PermissionManagePadListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which marks the binding as
     * cleared.
     */
    public PermissionManagePadListActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    public View viewAllSwitch;
    public View viewBack;

    public PermissionManagePadListActivity_ViewBinding(final PermissionManagePadListActivity target, View source) {
        this.target = target;

        View view;
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.rlv_device_list, "field 'deviceList'", RecyclerView.class);
        // The view is looked up once and then cast separately, because the same instance also
        // needs a listener. The description strings only appear in the error raised when an id is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_all_switch, "field 'ivAllSwitch' and method 'onViewClicked'");
        target.ivAllSwitch = Utils.castView(view, R.id.iv_all_switch, "field 'ivAllSwitch'", ImageView.class);
        viewAllSwitch = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come right after another one.
        // This sits on top of the ClickUtil check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_diver, "field 'ivDivider'", ImageView.class);
        target.tvAllowPermission = Utils.findRequiredViewAsType(source, R.id.tv_allow_permission, "field 'tvAllowPermission'", TextView.class);
        target.rlListEmpty = Utils.findRequiredViewAsType(source, R.id.rl_list_empty, "field 'rlListEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PermissionManagePadListActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceList = null;
        target.ivAllSwitch = null;
        target.ivDivider = null;
        target.tvAllowPermission = null;
        target.rlListEmpty = null;

        // Removing the listeners drops the anonymous classes that hold the final target reference
        // to the activity.
        viewAllSwitch.setOnClickListener(null);
        viewAllSwitch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
