/*
 * Binds rvList by id and makes a tap on the list's background container dismiss the dialog through
 * a debouncing listener. unbind nulls rvList and removes that listener, and it throws if called
 * twice.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PadLineDialog_ViewBinding implements Unbinder {
    public PadLineDialog target;

    public View backgroundView;

    public PadLineDialog_ViewBinding(PadLineDialog target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The container view is required, and its click calls dismiss on the dialog directly.
        backgroundView = Utils.findRequiredView(source, R.id.rl_pad_line_list, "method 'onViewClicked'");
        backgroundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });

    }

    @Override
    public void unbind() {
        PadLineDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        backgroundView.setOnClickListener(null);
        backgroundView = null;

    }
}
