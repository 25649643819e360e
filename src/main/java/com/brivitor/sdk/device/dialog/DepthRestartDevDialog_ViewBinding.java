/*
 * Connects DepthRestartDevDialog's four annotated fields to views in the given view tree and sends
 * clicks on the cancel, OK and close views to onViewClicked through debouncing listeners; unbind
 * clears both. A missing or wrongly typed required view throws during construction.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class DepthRestartDevDialog_ViewBinding implements Unbinder {
    private DepthRestartDevDialog target;

    private View viewCancel;
    private View viewOk;
    /**
     * The close icon has no field in the dialog; this reference exists only so unbind can remove
     * its listener.
     */
    private View viewClose;

    public DepthRestartDevDialog_ViewBinding(final DepthRestartDevDialog target, View source) {
        this.target = target;

        View view;
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
        target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
        target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up only for its click handler, so no cast or field assignment follows.
        view = Utils.findRequiredView(source, R.id.iv_clone, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Listeners are removed from all three clickable
     * views before their references are dropped.
     */
    @Override
    public void unbind() {
        DepthRestartDevDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleContent = null;
        target.msgContent = null;
        target.cancelView = null;
        target.okView = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
