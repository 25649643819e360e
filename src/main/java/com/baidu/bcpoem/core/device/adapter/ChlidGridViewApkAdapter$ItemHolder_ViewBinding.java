/*
 * Fills the view fields of a ChlidGridViewApkAdapter.ItemHolder by finding each required child of
 * a row view by id and type, and nulls them again on unbind. The constructor does all the lookups
 * at once. Unbinding a second time throws, because the first call has already cleared target.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChlidGridViewApkAdapter$ItemHolder_ViewBinding implements Unbinder {
    public ChlidGridViewApkAdapter.ItemHolder target;

    public ChlidGridViewApkAdapter$ItemHolder_ViewBinding(ChlidGridViewApkAdapter.ItemHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.upload_child_icon, "field 'icon'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.upload_apk_name, "field 'name'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.upload_apk_size, "field 'size'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkbox'", CheckBox.class);
        target.itemView = Utils.findRequiredViewAsType(source, R.id.upload_child_layout, "field 'itemView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChlidGridViewApkAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields, so a repeated unbind reaches the check above instead
        // of clearing the fields a second time.
        this.target = null;

        target.icon = null;
        target.name = null;
        target.size = null;
        target.checkbox = null;
        target.itemView = null;
    }
}
