/*
 * Binds a group-list row holder's name TextView to the inflated row by id, failing at once if the
 * view is absent, and unbind releases that reference a single time.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PlayerGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public PlayerGroupListAdapter.ViewHolder target;

    
    public PlayerGroupListAdapter$ViewHolder_ViewBinding(PlayerGroupListAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerGroupListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of quietly nulling a
        // holder already released.
        this.target = null;

        target.tvGroupName = null;
    }
}
