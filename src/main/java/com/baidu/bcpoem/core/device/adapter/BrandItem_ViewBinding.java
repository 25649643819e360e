/*
 * Fills BrandItem's name and selection-mark fields from an inflated row, requiring both ids under
 * source. unbind nulls them and may run once; a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class BrandItem_ViewBinding implements Unbinder {
    public BrandItem target;

    public BrandItem_ViewBinding(BrandItem target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_name, "field 'tvName'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_brand_model_select, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        BrandItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above catches a repeated call.
        this.target = null;

        target.tvName = null;
        target.ivSelected = null;
    }
}
