/*
 * Connects UploadManageActivity to its inflated layout. The constructor looks up each required
 * view under source by id, stores typed references in the activity's fields, and gives four views
 * debounced click listeners that all forward to the activity's onViewClicked. Those four clickable
 * views are also held in this object's own fields so that unbind can later detach their listeners.
 * unbind must follow the constructor and may run once; it nulls the activity's view fields and
 * removes the listeners.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.baidu.packagesdk.R;

public class UploadManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    public UploadManageActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    public View functionView;

    public View autoInstallView;

    public View uploadApkView;

    public View selectView;

    public UploadManageActivity_ViewBinding(final UploadManageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails at once with an exception that names the
        // quoted field description.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.upload_viewpager, "field 'mViewPager'", NoTouchViewPager.class);
        view = Utils.findRequiredView(source, R.id.function, "field 'mUploadListBtn' and method 'onViewClicked'");
        target.mUploadListBtn = Utils.castView(view, R.id.function, "field 'mUploadListBtn'", TextView.class);
        functionView = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been reset, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", TextView.class);
        target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
        // The cast result is discarded. It only checks that the view is a LinearLayout, and the
        // activity gets no field for it, only the click listener.
        Utils.castView(view, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
        autoInstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAutoInstall = Utils.findRequiredViewAsType(source, R.id.cb_auto_install, "field 'cbAutoInstall'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.upload_apk, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, R.id.upload_apk, "field 'mBtnUpload'", TextView.class);
        uploadApkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        // As with the auto-install row, only the type is checked; the view gets a click handler
        // but no activity field.
        Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that any later unbind call fails on the guard above.
        this.target = null;

        target.mViewPager = null;
        target.mUploadListBtn = null;
        target.ivUnReadTag = null;
        target.tvUpFileSize = null;
        target.cbAutoInstall = null;
        target.mBtnUpload = null;
        target.tvSelectedCount = null;
        target.tvDeviceNames = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable after unbinding.
        functionView.setOnClickListener(null);
        functionView = null;
        autoInstallView.setOnClickListener(null);
        autoInstallView = null;
        uploadApkView.setOnClickListener(null);
        uploadApkView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
