/*
 * Connects the activity's view fields to views looked up by id in the source view, and sends taps
 * on tv_submit to the activity's onClick through a debouncing listener. unbind clears those fields
 * and the listener, and it can succeed only once.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class BatchOpSelectPadsActivity_ViewBinding implements Unbinder {
    private BatchOpSelectPadsActivity target;
    /**
     * The submit view is kept so unbind can remove its click listener.
     */
    private View submitView;

    public BatchOpSelectPadsActivity_ViewBinding(final BatchOpSelectPadsActivity target, View source) {
        this.target = target;

        target.llBatchOp = Utils.findRequiredViewAsType(source, R.id.ll_batch_op, "field 'llBatchOp'", LinearLayout.class);
        target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
        View view;
        // This lookup both fills the field and attaches the click handler, so its error text names
        // both.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops taps that follow another one too closely before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    }

    @Override
    public void unbind() {
        BatchOpSelectPadsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBatchOp = null;
        target.tvSelectedTip = null;
        target.tvSubmit = null;
        target.tvWarn = null;

        // The listener is removed so the view no longer holds a reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
