/*
 * Assigns NewClipboardDialog's view fields from the inflated layout by id, and sends taps on the
 * clear-all text and the add icon to the dialog's onClick through debouncing listeners. Every
 * lookup is required, so the layout must contain each id. unbind reverses this by nulling the
 * dialog's view fields and detaching both listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.NoTouchRecyclerView;
import com.baidu.packagesdk.R;

public class NewClipboardDialog_ViewBinding implements Unbinder {
    public NewClipboardDialog target;

    public View tvAllClearView;
    public View ivAddView;

    public NewClipboardDialog_ViewBinding(NewClipboardDialog target, View source) {
        this.target = target;

        target.mTvClipCount = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_size, "field 'mTvClipCount'", TextView.class);
        // One view fills mTvAllClear and receives the click listener; it is also kept in
        // tvAllClearView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_all_clear, "field 'mTvAllClear' and method 'onClick'");
        target.mTvAllClear = Utils.castView(view, R.id.tv_all_clear, "field 'mTvAllClear'", TextView.class);
        tvAllClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", NoTouchRecyclerView.class);
        // The variable view is reused for the add icon, which is kept in ivAddView for the same
        // reason.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLLEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewClipboardDialog target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvClipCount = null;
        target.mTvAllClear = null;
        target.mRvList = null;
        target.ivAdd = null;
        target.mLLEmpty = null;

        tvAllClearView.setOnClickListener(null);
        tvAllClearView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;

    }
}
