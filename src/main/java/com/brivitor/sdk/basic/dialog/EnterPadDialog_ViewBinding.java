/*
 * Binds EnterPadDialog's six view fields to their layout ids and routes clicks on the check row,
 * Cancel and OK to onViewClicked through debouncing listeners. This object also keeps the three
 * clickable views in its own fields, so unbind can detach their listeners after nulling the
 * dialog's fields. Butter Knife's Utils lookups throw when a view is missing or has the wrong
 * type, so the layout must contain every id used here.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class EnterPadDialog_ViewBinding implements Unbinder {
    private EnterPadDialog target;

    /**
     * These are held only so that unbind can remove the click listener set on each view.
     */
    private View checkShowBarView;
    private View cancelView;
    private View okView;

    public EnterPadDialog_ViewBinding(final EnterPadDialog target, View source) {
        this.target = target;

        target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
        View view;
        // The view is looked up as a plain View first, so one reference can receive both the typed
        // field cast and the click listener.
        view = Utils.findRequiredView(source, R.id.check_show_bar, "field 'mCheckShowBar' and method 'onViewClicked'");
        target.mCheckShowBar = Utils.castView(view, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
        checkShowBarView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnterPadDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields are cleared makes a repeated unbind throw rather than
        // run twice.
        this.target = null;

        target.mTitleContent = null;
        target.mContentView = null;
        target.mCheckBox = null;
        target.mCheckShowBar = null;
        target.mCancelView = null;
        target.mOkView = null;

        // Detaching the listeners drops the anonymous classes' references to the dialog, so the
        // views no longer reach it.
        checkShowBarView.setOnClickListener(null);
        checkShowBarView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
