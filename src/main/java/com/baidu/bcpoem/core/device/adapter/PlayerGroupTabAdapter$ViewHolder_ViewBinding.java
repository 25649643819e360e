/*
 * Binds a group-tab holder's name TextView and its clickable LinearLayout to the inflated tab by
 * id, failing when either is missing. unbind releases both references and may run only once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PlayerGroupTabAdapter$ViewHolder_ViewBinding implements Unbinder {

    public PlayerGroupTabAdapter.ViewHolder target;

    
    public PlayerGroupTabAdapter$ViewHolder_ViewBinding(PlayerGroupTabAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.tvGroupTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvGroupTabName'", TextView.class);
        target.llGroupTabItem = Utils.findRequiredViewAsType(source, R.id.ll_tab_item, "field 'llGroupTabItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlayerGroupTabAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any repeated unbind call throw "Bindings
        // already cleared."
        this.target = null;

        target.tvGroupTabName = null;
        target.llGroupTabItem = null;
    }
}
