/*
 * Connects EnterDialog's view fields to the views of an inflated layout and routes taps to its
 * click handler. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it. The check row, Cancel and OK views also get a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this: it clears the fields and those three listeners,
 * and drops the target.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

/**
 * Holds the clickable views so that unbind can detach their listeners.
 */
public class EnterDialog_ViewBinding implements Unbinder {
    private EnterDialog target;
    private View viewOk;
    private View viewCheckShowBar;
    private View viewCancel;

    public EnterDialog_ViewBinding(EnterDialog target, View source) {
        this.target = target;
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.tvCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tvCheckHint'", TextView.class);
        // The check row, Cancel and OK views are looked up untyped first, so each view is kept for
        // the click listener and then cast for its field.
        View view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'checkShowBar' and method 'onViewClicked'");
        target.checkShowBar = Utils.castView(view, R.id.check_show_bar, "field 'checkShowBar'", LinearLayout.class);
        this.viewCheckShowBar = view;
        // All three clickable views share one handler, which uses the view id to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelView' and method 'onViewClicked'");
        target.cancelView = Utils.castView(view2, R.id.tv_cancel, "field 'cancelView'", TextView.class);
        this.viewCancel = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_ok, "field 'okView' and method 'onViewClicked'");
        target.okView = Utils.castView(view3, R.id.tv_ok, "field 'okView'", TextView.class);
        this.viewOk = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Binding may be cleared only once. A second unbind finds target null and throws.
        EnterDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fields releases the views. Once this runs, any EnterDialog code that
        // touches them must not run.
        this.target = null;
        target.titleContent = null;
        target.checkBox = null;
        target.tvCheckHint = null;
        target.checkShowBar = null;
        target.cancelView = null;
        target.okView = null;
        target.tvContent = null;
        // Removing the listeners stops late taps from reaching a dialog whose fields are already
        // null.
        this.viewCheckShowBar.setOnClickListener(null);
        this.viewCheckShowBar = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewOk.setOnClickListener(null);
        this.viewOk = null;
    }
}
