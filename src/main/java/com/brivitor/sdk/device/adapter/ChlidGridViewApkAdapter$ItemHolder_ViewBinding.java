/*
 * Wires the five views of one APK grid cell into the holder's fields, and clears them again. The
 * constructor looks up each view by resource id inside the given cell view and assigns it, cast to
 * its type, to the matching holder field. unbind nulls the same fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class ChlidGridViewApkAdapter$ItemHolder_ViewBinding implements Unbinder {
    private ChlidGridViewApkAdapter.ItemHolder target;

    public ChlidGridViewApkAdapter$ItemHolder_ViewBinding(ChlidGridViewApkAdapter.ItemHolder itemHolder, View view) {
        this.target = itemHolder;
        // findRequiredViewAsType fails if the id is absent from the inflated layout or the view
        // has another class, so the layout and these field types must stay in step.
        itemHolder.icon = Utils.findRequiredViewAsType(view, R.id.upload_child_icon, "field 'icon'", SimpleDraweeView.class);
        itemHolder.name = Utils.findRequiredViewAsType(view, R.id.upload_apk_name, "field 'name'", TextView.class);
        itemHolder.size = Utils.findRequiredViewAsType(view, R.id.upload_apk_size, "field 'size'", TextView.class);
        itemHolder.checkbox = Utils.findRequiredViewAsType(view, R.id.check_box, "field 'checkbox'", CheckBox.class);
        itemHolder.itemView = Utils.findRequiredViewAsType(view, R.id.upload_child_layout, "field 'itemView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChlidGridViewApkAdapter.ItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.icon = null;
        target.name = null;
        target.size = null;
        target.checkbox = null;
        target.itemView = null;
    }
}
