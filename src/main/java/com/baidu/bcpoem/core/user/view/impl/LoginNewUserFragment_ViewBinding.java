/*
 * Wires the login fragment's views to its fields and its click handler, and undoes that wiring on
 * request. The constructor looks up each required view under source and throws, naming the field,
 * if a view is absent or of the wrong type. Five clickable views all forward to
 * target.onViewClicked, which must tell them apart by the view it receives. Each of those views is
 * kept in a field so unbind can detach its listener, and unbind may run only once per binding.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class LoginNewUserFragment_ViewBinding implements Unbinder
{

    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    public LoginNewUserFragment target;

    /**
     * Each of these five view fields is held only so unbind can remove the click listener
     * registered on it.
     */
    public View qqView;

    public View loginView;

    public View restorePasswordView;

    public View weixinView;

    public View baiduView;

    /**
     * target is final because the anonymous listeners below capture it, so they call the fragment
     * passed here rather than reading the field.
     */
    public LoginNewUserFragment_ViewBinding(final LoginNewUserFragment target, View source)
    {
        this.target = target;

        // Reused for each view that needs both a lookup and a listener.
        View view;
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.bottom,
            "field 'mLayoutBottom'", LinearLayout.class);
        target.mOther = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOther'",
            LinearLayout.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'",
            AutoCompleteTextView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'",
            AutoCompleteTextView.class);
        target.mShowPassWord = Utils.findRequiredViewAsType(source, R.id.password_is_visible,
            "field 'mShowPassWord'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.restore_password, "field 'mRestorePassword' and method 'onViewClicked'");
        Utils.castView(view, R.id.restore_password,
            "field 'mRestorePassword'", TextView.class);
        restorePasswordView = view;
        // DebouncingOnClickListener suppresses a click that follows another one too soon, so a
        // quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.contetn,
            "field 'layoutContent'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.progressbar,
            "field 'mProgressbar'", ProgressBar.class);
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.fragment_login, "field 'layoutAll'",
            RelativeLayout.class);
        // The social buttons are bound only for their clicks; the fragment keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baidu, "method 'onViewClicked'");
        baiduView = view;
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
        // Copying target to a local and nulling the field first makes any second unbind call hit
        // the exception.
        LoginNewUserFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's view fields lets the inflated views be released once the
        // fragment's view is gone.
        target.mLayoutBottom = null;
        target.mOther = null;
        target.mUserName = null;
        target.mPassword = null;
        target.mShowPassWord = null;
        target.mLogin = null;
        target.layoutContent = null;
        target.layoutAll = null;

        // Listeners are removed before the fields are nulled; the reverse order would lose the
        // reference needed to detach them.
        restorePasswordView.setOnClickListener(null);
        restorePasswordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        baiduView.setOnClickListener(null);
        baiduView = null;
    }
}
