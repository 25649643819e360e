/*
 * Connects ClipboardDialog's annotated fields and its click handler to the inflated view. The
 * constructor looks up each required view and assigns it to the dialog. For the four clickable
 * views it installs a debouncing listener that calls onViewClicked, and keeps those views so
 * unbind can remove the listeners. unbind clears the dialog's fields and listeners and may run
 * only once.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.widget.NoTouchRecyclerView;

public class ClipboardDialog_ViewBinding
implements Unbinder {
    private ClipboardDialog target;
    private View titleNumView;
    private View clipboardBgView;
    private View emptyImageView;
    private View emptyMessageView;

    public ClipboardDialog_ViewBinding(ClipboardDialog target, View view) {
        this.target = target;
        // tv_title_num is both a field and a click source, so it is looked up once and used for
        // both.
        View tv = Utils.findRequiredView(view, R.id.tv_title_num, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(tv, R.id.tv_title_num, "field 'tvTitle'", TextView.class);
        this.titleNumView = tv;
        tv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These four are fields only; the lookup fails if a view is missing or of another type.
        target.tvClean = Utils.findRequiredViewAsType(view, R.id.tv_clean, "field 'tvClean'", ImageView.class);
        target.llLayout = Utils.findRequiredViewAsType(view, R.id.ll_layout_dialog, "field 'llLayout'", LinearLayout.class);
        target.llvacancy = Utils.findRequiredViewAsType(view, R.id.ll_page_vacancy, "field 'llvacancy'", LinearLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", NoTouchRecyclerView.class);
        // The remaining views only take clicks, and the local tv is reused for each one.
        tv = Utils.findRequiredView(view, R.id.clipboard_bg, "method 'onViewClicked'");
        this.clipboardBgView = tv;
        tv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tv = Utils.findRequiredView(view, R.id.img_empty, "method 'onViewClicked'");
        this.emptyImageView = tv;
        tv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tv = Utils.findRequiredView(view, R.id.tv_empty_message, "method 'onViewClicked'");
        this.emptyMessageView = tv;
        tv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ClipboardDialog fSUManageDialog = this.target;
        // A second call throws, because the first call set target to null.
        if (fSUManageDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fSUManageDialog.tvTitle = null;
        fSUManageDialog.tvClean = null;
        fSUManageDialog.llLayout = null;
        fSUManageDialog.llvacancy = null;
        fSUManageDialog.mRvList = null;

        // Listeners are removed from the stored views so clicks no longer reach the dialog.
        this.titleNumView.setOnClickListener(null);
        this.titleNumView = null;
        this.clipboardBgView.setOnClickListener(null);
        this.clipboardBgView = null;
        this.emptyImageView.setOnClickListener(null);
        this.emptyImageView = null;
        this.emptyMessageView.setOnClickListener(null);
        this.emptyMessageView = null;
    }

}
