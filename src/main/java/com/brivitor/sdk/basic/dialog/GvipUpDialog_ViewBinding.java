/*
 * Binds GvipUpDialog's title, image, message, Cancel and OK views by id, and sends Cancel and OK
 * clicks to onViewClicked through debouncing listeners. Only the two clickable views are retained
 * here, so unbind can remove their listeners after nulling the five dialog fields. A second unbind
 * throws IllegalStateException.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class GvipUpDialog_ViewBinding implements Unbinder {
    private GvipUpDialog target;

    private View cancelView;
    private View okView;

    public GvipUpDialog_ViewBinding(final GvipUpDialog target, View source) {
        this.target = target;

        target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
        // The image view must be a Fresco SimpleDraweeView, because the dialog loads its picture
        // through setImageURI.
        target.mDialogIv = Utils.findRequiredViewAsType(source, R.id.dialog_center_image, "field 'mDialogIv'", SimpleDraweeView.class);
        target.mMoneyLackView = Utils.findRequiredViewAsType(source, R.id.money_lack, "field 'mMoneyLackView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        // Each listener captures the final target parameter, not this.target, so it keeps reaching
        // the dialog until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GvipUpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleContent = null;
        target.mDialogIv = null;
        target.mMoneyLackView = null;
        target.mCancelView = null;
        target.mOkView = null;

        // Removing the listeners breaks the link from the views back to the dialog held by those
        // anonymous classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
