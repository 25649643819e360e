/*
 * Connects CopyDialog's annotated fields to views found in the given view tree and sends clicks on
 * the copy button, OK and cancel views to onViewClicked; unbind undoes both. The Utils lookups
 * throw when a required id is missing or has the wrong type, so the layout must contain all seven
 * views.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class CopyDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CopyDialog target;

    /**
     * Kept only so unbind can remove the click listeners set on them.
     */
    private View viewCancel;
    private View viewCopyBtn;
    private View viewOk;

    public CopyDialog_ViewBinding(final CopyDialog target, View source) {
        this.target = target;

        View view;
        target.mFirstStepTitle = Utils.findRequiredViewAsType(source, R.id.first_step, "field 'mFirstStepTitle'", TextView.class);
        target.mFirstStepContent = Utils.findRequiredViewAsType(source, R.id.first_step_content, "field 'mFirstStepContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_btn, "field 'mCopyBtn' and method 'onViewClicked'");
        target.mCopyBtn = Utils.castView(view, R.id.copy_btn, "field 'mCopyBtn'", Button.class);
        viewCopyBtn = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, on top of the ClickUtil check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSecondStepTitle = Utils.findRequiredViewAsType(source, R.id.second_step, "field 'mSecondStepTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSecondStepContent = Utils.findRequiredViewAsType(source, R.id.second_step_content, "field 'mSecondStepContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", ImageView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Clears every bound field and click listener
     * so the views no longer hold on to the dialog.
     */
    @Override
    public void unbind() {
        CopyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstStepTitle = null;
        target.mFirstStepContent = null;
        target.mCopyBtn = null;
        target.mSecondStepTitle = null;
        target.mOkView = null;
        target.mSecondStepContent = null;
        target.mCancelView = null;

        viewCopyBtn.setOnClickListener(null);
        viewCopyBtn = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
