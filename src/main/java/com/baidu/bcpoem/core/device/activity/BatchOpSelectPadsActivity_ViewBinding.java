/*
 * Butterknife binding for BatchOpSelectPadsActivity. The constructor looks up the three views in
 * the source layout, assigns them to the target's fields, and routes clicks on tv_submit to
 * target.onClick through a debouncing listener. unbind reverses this and may run only once.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class BatchOpSelectPadsActivity_ViewBinding implements Unbinder {

    public BatchOpSelectPadsActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's tvSubmit field has been
     * cleared.
     */
    public View submitView;

    public BatchOpSelectPadsActivity_ViewBinding(final BatchOpSelectPadsActivity target, View source) {
        this.target = target;

        View view;
        target.llBatchOp = Utils.findRequiredViewAsType(source, R.id.ll_batch_op, "field 'llBatchOp'", LinearLayout.class);
        target.tvSelectedTip = Utils
                .findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'",
                        TextView.class);
        // One lookup serves both the field and the click binding, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        TextView tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);

    }

    @Override
    public void unbind() {
        BatchOpSelectPadsActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBatchOp = null;
        target.tvSelectedTip = null;
        target.tvSubmit = null;
        // Detaches the listener so the view no longer calls into the activity.
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
