/*
 * Checks that the given layout contains an ImageView with id back, throwing if it does not, and
 * keeps the target; the found view is not assigned to any field.
 */
package com.baidu.bcpoem.core.user.helper;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class NewMachineLoginVerifyPage_ViewBinding implements Unbinder
{
    public NewMachineLoginVerifyPage target;

    public NewMachineLoginVerifyPage_ViewBinding(NewMachineLoginVerifyPage target, View source)
    {
        this.target = target;
        Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
