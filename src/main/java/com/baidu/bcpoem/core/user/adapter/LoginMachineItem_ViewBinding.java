/*
 * Connects a LoginMachineItem to its row layout. The constructor finds the name, time and arrow
 * views by id and assigns them, and it fails if any view is missing or has the wrong type. unbind
 * clears them once, and a second call throws.
 */
package com.baidu.bcpoem.core.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class LoginMachineItem_ViewBinding implements Unbinder
{
    public LoginMachineItem target;

    public LoginMachineItem_ViewBinding(LoginMachineItem target, View source)
    {
        this.target = target;

        target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
        target.tvLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'tvLoginTime'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        LoginMachineItem target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the exception above.
        this.target = null;

        target.tvMachineName = null;
        target.tvLoginTime = null;
        target.ivArrow = null;
    }
}
