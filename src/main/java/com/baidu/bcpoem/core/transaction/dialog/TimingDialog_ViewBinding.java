/*
 * Looks up TimingDialog's views in the inflated layout, stores them in the dialog's fields, and
 * routes the obtain, cancel and OK clicks to onViewClicked through debouncing listeners. The three
 * clickable views are also kept here so that unbind can detach their listeners. unbind then clears
 * the dialog's fields; it may be called only once, and a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class TimingDialog_ViewBinding implements Unbinder {
    public TimingDialog target;

    public View obtainButtonView;
    public View cancelView;
    public View okView;

    public TimingDialog_ViewBinding(TimingDialog target, View source) {
        this.target = target;

        // The Butter Knife lookups fail with the quoted field name when the id is missing or the
        // view has another type.
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.obtain_button, "field 'mObtainButton' and method 'onViewClicked'");
        target.mObtainButton = Utils.castView(view, R.id.obtain_button, "field 'mObtainButton'", Button.class);
        obtainButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mAdTime = Utils.findRequiredViewAsType(source, R.id.ad_time, "field 'mAdTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
        // The cancel view is only type-checked; TimingDialog has no field for it, so only its
        // listener is wired.
        Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
        target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimingDialog target = this.target;
        // Clearing target first makes a second unbind fail at once instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCode = null;
        target.mObtainButton = null;
        target.mProgress = null;
        target.mAdTime = null;
        target.mOkView = null;

        // Removing the listeners drops the views' references to the dialog held by the anonymous
        // click classes.
        obtainButtonView.setOnClickListener(null);
        obtainButtonView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
