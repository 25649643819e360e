/*
 * Binds the upload guide fragment's layout: both entry rows get debounced click listeners that
 * call onViewClicked, and only rlLocalityFile is written into the fragment. Every lookup throws if
 * its id is missing, so binding also verifies that ll_load_empty and ll_file_guide exist.
 */
package com.baidu.bcpoem.core.device.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class UpLoadFileGuideFragment_ViewBinding implements Unbinder {
    public UpLoadFileGuideFragment target;

    /**
     * Kept so unbind can detach the listeners; the fragment holds no field for the lately row.
     */
    public View localityFileView;
    public View latelyFileView;

    public UpLoadFileGuideFragment_ViewBinding(final UpLoadFileGuideFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_locality_file, "field 'rlLocalityFile' and method 'onViewClicked'");
        target.rlLocalityFile = Utils.castView(view, R.id.rl_locality_file, "field 'rlLocalityFile'", RelativeLayout.class);
        localityFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both rows share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_lately_file, "field 'rlLatelyFile' and method 'onViewClicked'");
        // the following views are only checked, not kept
        Utils.castView(view, R.id.rl_lately_file, "field 'rlLatelyFile'", RelativeLayout.class);
        latelyFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'llLoadEmpty'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.ll_file_guide, "field 'llFileGuide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UpLoadFileGuideFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw rather than fail on the already-cleared
        // view references.
        this.target = null;

        // Removing the listeners stops clicks from reaching the fragment after unbind.
        localityFileView.setOnClickListener(null);
        localityFileView = null;
        latelyFileView.setOnClickListener(null);
        latelyFileView = null;
    }
}
