/*
 * Binds SelectGroupActivity's RecyclerView from a root view when constructed, and clears that
 * field on unbind.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class SelectGroupActivity_ViewBinding implements Unbinder {
    public SelectGroupActivity target;

    public SelectGroupActivity_ViewBinding(SelectGroupActivity target, View source) {
        this.target = target;

        // Throws if R.id.list is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectGroupActivity target = this.target;
        // Target is nulled after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
