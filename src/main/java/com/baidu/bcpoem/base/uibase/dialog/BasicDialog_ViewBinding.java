/*
 * Binds BasicDialog's annotated fields to views in the inflated layout and routes taps on the ok
 * and cancel views to its onViewClicked. The constructor fills every field at once. unbind
 * reverses this by clearing the fields and the two click listeners it set, and it may be called
 * only once.
 */
package com.baidu.bcpoem.base.uibase.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class BasicDialog_ViewBinding implements Unbinder {
    private BasicDialog target;

    private View cancelClickView;
    private View okClickView;

    public BasicDialog_ViewBinding(BasicDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message, so a layout mismatch fails at bind time.
        target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
        target.mSecondTitleContent = Utils.findRequiredViewAsType(source, R.id.second_title_content, "field 'mSecondTitleContent'", TextView.class);
        target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_1, "field 'mDivider1'", ImageView.class);
        target.mCheckShowText = Utils.findRequiredViewAsType(source, R.id.check_show_text, "field 'mCheckShowText'", TextView.class);
        target.mCheckShowBar = Utils.findRequiredViewAsType(source, R.id.check_show_bar, "field 'mCheckShowBar'", LinearLayout.class);
        target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_2, "field 'mDivider2'", ImageView.class);
        target.mJumpTextView = Utils.findRequiredViewAsType(source, R.id.button_jump, "field 'mJumpTextView'", TextView.class);
        target.mJumpLayout = Utils.findRequiredViewAsType(source, R.id.jump_layout, "field 'mJumpLayout'", RelativeLayout.class);

        // Cancel and ok are looked up once, kept for unbind, and given debounced listeners that
        // pass the view to onViewClicked, which tells them apart by id.
        View viewCame = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        target.mCancelView = Utils.castView(viewCame, R.id.cancel, "field 'mCancelView'", TextView.class);
        cancelClickView = viewCame;
        viewCame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'mCancelLayout'", RelativeLayout.class);

        View viewOk = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(viewOk, R.id.ok, "field 'mOkView'", TextView.class);
        okClickView = viewOk;
        viewOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.dialog_button_layout, "field 'mButtonLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BasicDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleContent = null;
        target.mSecondTitleContent = null;
        target.mDivider1 = null;
        target.mCheckShowText = null;
        target.mCheckShowBar = null;
        target.mDivider2 = null;
        target.mJumpTextView = null;
        target.mJumpLayout = null;
        target.mCancelView = null;
        target.mCancelLayout = null;
        target.mOkView = null;
        target.mButtonLayout = null;

        // Removing the listeners drops their references to the dialog, so the views no longer call
        // into it after unbind.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;

        okClickView.setOnClickListener(null);
        okClickView = null;
    }
}
