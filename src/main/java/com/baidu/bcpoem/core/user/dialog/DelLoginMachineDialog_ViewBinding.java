/*
 * Wires a DelLoginMachineDialog to its layout. The OK and cancel text views are looked up by id,
 * and both forward clicks to the dialog's onViewClicked, which tells them apart by the view passed
 * in. The views are kept in okView and cancelView so unbind can detach the listeners and drop the
 * references; unbind may run only once.
 */
package com.baidu.bcpoem.core.user.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class DelLoginMachineDialog_ViewBinding implements Unbinder
{
    public DelLoginMachineDialog target;

    public View okView;

    public View cancelView;

    public DelLoginMachineDialog_ViewBinding(DelLoginMachineDialog target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        // Only the OK view is stored on the dialog; the cancel view below is cast just to check
        // its type.
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        okView = view;
        // ButterKnife's DebouncingOnClickListener keeps quick repeated clicks from reaching
        // onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        DelLoginMachineDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the exception above.
        this.target = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
