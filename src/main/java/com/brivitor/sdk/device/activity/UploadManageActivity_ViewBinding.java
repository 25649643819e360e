/*
 * Connects UploadManageActivity's view fields to the inflated layout and sends clicks on four
 * views to its onViewClicked through debouncing listeners. Each required lookup fails at bind time
 * if the id is missing or has the wrong type. unbind undoes both the field assignments and the
 * listeners, and only one call is allowed.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.NoTouchViewPager;

public class UploadManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; a second unbind uses this to detect the repeat.
     */
    private UploadManageActivity target;
    /**
     * Views that received click listeners are kept so unbind can detach those listeners.
     */
    private View uploadListView;
    private View autoInstallView;
    private View uploadButtonView;
    private View selectView;

    public UploadManageActivity_ViewBinding(UploadManageActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.upload_viewpager, "field 'mViewPager'", NoTouchViewPager.class);

        View view1 = Utils.findRequiredView(source, R.id.function, "field 'mUploadListBtn' and method 'onViewClicked'");
        target.mUploadListBtn = Utils.castView(view1, R.id.function, "field 'mUploadListBtn'", TextView.class);
        uploadListView = view1;
        // DebouncingOnClickListener drops a click that arrives too soon after another, before the
        // activity's own fast-click check runs.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", TextView.class);
        target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
        target.llAutoInstall = Utils.castView(view2, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
        autoInstallView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAutoInstall = Utils.findRequiredViewAsType(source, R.id.cb_auto_install, "field 'cbAutoInstall'", CheckBox.class);

        View view3 = Utils.findRequiredView(source, R.id.upload_apk, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view3, R.id.upload_apk, "field 'mBtnUpload'", TextView.class);
        uploadButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
        target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);

        View view4 = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view4, R.id.tv_select, "field 'tvSelect'", TextView.class);
        selectView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadManageActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mUploadListBtn = null;
            target.ivUnReadTag = null;
            target.tvUpFileSize = null;
            target.llAutoInstall = null;
            target.cbAutoInstall = null;
            target.mBtnUpload = null;
            target.tvSelectedCount = null;
            target.tvDeviceNames = null;
            target.tvSelect = null;

            // Listeners are removed so the detached views no longer reference the activity through
            // their click callbacks.
            uploadListView.setOnClickListener(null);
            uploadListView = null;
            autoInstallView.setOnClickListener(null);
            autoInstallView = null;
            uploadButtonView.setOnClickListener(null);
            uploadButtonView = null;
            selectView.setOnClickListener(null);
            selectView = null;
        }
    }
}
