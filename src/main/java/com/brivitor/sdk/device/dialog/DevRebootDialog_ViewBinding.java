/*
 * Binds DevRebootDialog's five view fields to their views in the inflated layout, and clears them
 * again on unbind. Utils.findRequiredViewAsType fails when an id is missing or has the wrong type,
 * and names the field in its message.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class DevRebootDialog_ViewBinding implements Unbinder {
    private DevRebootDialog target;

    @UiThread
    public DevRebootDialog_ViewBinding(DevRebootDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", ImageView.class);
        target.btnReboot = Utils.findRequiredViewAsType(source, R.id.btn_re_boot, "field 'btnReboot'", TextView.class);
        target.btnCustomService = Utils.findRequiredViewAsType(source, R.id.btn_custom_service, "field 'btnCustomService'", TextView.class);
    }

    @Override
    public void unbind() {
        DevRebootDialog target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.iconClose = null;
        target.btnReboot = null;
        target.btnCustomService = null;
    }
}
