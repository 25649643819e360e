/*
 * Binds and releases the single title view of AddActivationPadActivity. The constructor looks it
 * up by id in the inflated source, and unbind clears it, throwing if called a second time.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class AddActivationPadActivity_ViewBinding implements Unbinder
{
    public AddActivationPadActivity target;

    public AddActivationPadActivity_ViewBinding(AddActivationPadActivity target, View source)
    {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a TextView.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        AddActivationPadActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
    }
}
