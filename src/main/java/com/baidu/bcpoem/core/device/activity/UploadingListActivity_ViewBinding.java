/*
 * Binds UploadingListActivity to its layout. The constructor finds the list, the bottom bar, the
 * size label and two clickable text views under source by id, and stores them in the activity.
 * Clicks on the function and delete views go through debounced listeners to onViewClicked. unbind
 * may run once; it nulls those fields and detaches both listeners.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class UploadingListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws IllegalStateException.
     */
    public UploadingListActivity target;

    public View functionView;

    public View deleteView;

    public UploadingListActivity_ViewBinding(final UploadingListActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
        // One lookup serves both the field and the click handler, so the same view is cast, stored
        // in the activity and kept in functionView.
        view = Utils.findRequiredView(source, R.id.function, "field 'tvFunction' and method 'onViewClicked'");
        target.tvFunction = Utils.castView(view, R.id.function, "field 'tvFunction'", TextView.class);
        functionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
        target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadingListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the guard instead of resetting the fields
        // again.
        this.target = null;

        target.mListView = null;
        target.tvFunction = null;
        target.rlBottomBar = null;
        target.tvUpFileSize = null;
        target.tvDelete = null;

        // Each listener holds the activity through the captured target, so both are removed before
        // the view references are dropped.
        functionView.setOnClickListener(null);
        functionView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
