/*
 * Connects CommonTransparencySuccessDialog's tip field to the TextView with id tv_tips in the
 * inflated view, and clears that reference on unbind.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class CommonTransparencySuccessDialog_ViewBinding implements Unbinder {
    private CommonTransparencySuccessDialog target;

    public CommonTransparencySuccessDialog_ViewBinding(CommonTransparencySuccessDialog target
            , View source) {
        this.target = target;

        target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Because target is nulled before the field is cleared, a second unbind call throws
        // IllegalStateException instead of passing silently.
        CommonTransparencySuccessDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTip = null;
    }
}
