/*
 * Binds flContent for the dialog: the constructor looks up R.id.fl_content in source and fails
 * when it is missing or is not a ViewGroup.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class FloatMenuHorizontalIOSDialog_ViewBinding implements Unbinder {

    public FloatMenuHorizontalIOSDialog target;

    public FloatMenuHorizontalIOSDialog_ViewBinding(FloatMenuHorizontalIOSDialog target, View source) {
        this.target = target;
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        FloatMenuHorizontalIOSDialog target = this.target;
        // The target is cleared on the first call, so calling unbind a second time throws instead
        // of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
    }
}
