/*
 * Connects ModifyActivity's mSaveView to the tv_function view under the given root on
 * construction. unbind clears both that field and the stored target, so a second unbind call
 * throws IllegalStateException.
 */
package com.baidu.bcpoem.core.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ModifyActivity_ViewBinding implements Unbinder {
    public ModifyActivity target;

    public ModifyActivity_ViewBinding(ModifyActivity target, View source) {
        this.target = target;

        target.mSaveView = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mSaveView'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveView = null;
    }
}
