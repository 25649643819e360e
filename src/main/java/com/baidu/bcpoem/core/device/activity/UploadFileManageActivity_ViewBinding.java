/*
 * Binds the upload-file-manage screen's views to fields of the activity and sends clicks on the
 * back bar, the auto-install row and the upload button to its onViewClicked. The constructor looks
 * up each view under the given source root and keeps the three clickable views so their listeners
 * can be removed later. unbind clears every bound field on the target, detaches those listeners
 * and may run only once per binding.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class UploadFileManageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared to null by unbind, so a null here marks the binding as
     * already released.
     */
    public UploadFileManageActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view; autoInstallView and
     * uploadApkView are held for the same reason.
     */
    public View backBarView;

    public View autoInstallView;

    public View uploadApkView;

    public UploadFileManageActivity_ViewBinding(UploadFileManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_back_bar, "field 'llBackBar' and method 'onViewClicked'");
        target.llBackBar = Utils.castView(view, R.id.ll_back_bar, "field 'llBackBar'", LinearLayout.class);
        backBarView = view;
        // Each click passes through the debouncing listener before the activity's onViewClicked
        // receives the clicked view, which it tells apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLoadEmpty = Utils.findRequiredViewAsType(source, R.id.ll_load_empty, "field 'llLoadEmpty'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_file_manage_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
        // Only the view reference is kept for this row; the cast checks the type, and the click
        // listener is the part that matters.
        view = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
        LinearLayout llAutoInstall = Utils.castView(view, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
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
        target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
        target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UploadFileManageActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBackBar = null;
        target.llLoadEmpty = null;
        target.mRecyclerView = null;
        target.tvUpFileSize = null;
        target.tvHint = null;
        target.cbAutoInstall = null;
        target.mBtnUpload = null;
        target.mLoadGifView = null;
        target.mLoadTv = null;
        target.mLoadLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the target.
        backBarView.setOnClickListener(null);
        backBarView = null;
        autoInstallView.setOnClickListener(null);
        autoInstallView = null;
        uploadApkView.setOnClickListener(null);
        uploadApkView = null;
    }
}
