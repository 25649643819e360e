/*
 * Binds the account list container and the add-account row to the fragment's fields, throwing if
 * either is missing, and clears both again in unbind.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ModifyUserFragment_ViewBinding implements Unbinder
{

    public ModifyUserFragment target;

    public ModifyUserFragment_ViewBinding(ModifyUserFragment target, View source)
    {
        this.target = target;

        target.mUserList = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mUserList'",
            LinearLayout.class);
        target.mAddNewUser = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'mAddNewUser'",
            LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        // A second unbind finds target null and throws; only the two field references are cleared,
        // since no listeners are set here.
        ModifyUserFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUserList = null;
        target.mAddNewUser = null;
    }
}
