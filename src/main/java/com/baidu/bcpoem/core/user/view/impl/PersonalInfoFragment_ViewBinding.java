/*
 * Wires PersonalInfoFragment to its layout through ButterKnife. The constructor looks up each view
 * under the given source view and stores nine of them in the fragment's fields. It installs a
 * DebouncingOnClickListener on eight views, and each listener forwards the tapped view to
 * onViewClicked, which branches on its id. Those eight clickable views are also kept here, so
 * unbind can detach their listeners and null the fragment's view fields; a second unbind throws.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public PersonalInfoFragment target;

    /**
     * Each clickable view is held only so unbind can remove its listener later.
     */
    public View iconPortraitView;
    public View userNickNameView;
    public View userPersonalDataView;
    public View userEmailView;
    public View changePasswordView;
    public View userLogoutView;
    public View userPhoneView;
    public View userLogoutCancleView;

    public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description naming the field and method, when the id
        // is not in the inflated layout, so the layout and the fragment must stay in step.
        view = Utils.findRequiredView(source, R.id.icon_portrait, "field 'mImageView' and method 'onViewClicked'");
        target.mImageView = Utils.castView(view, R.id.icon_portrait, "field 'mImageView'", SimpleDraweeView.class);
        iconPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        // This row has no matching fragment field, so castView only checks that the view is a
        // LinearLayout and its result is dropped.
        view = Utils.findRequiredView(source, R.id.user_nick_name, "field 'userNickNameItem' and method 'onViewClicked'");
        Utils.castView(view, R.id.user_nick_name, "field 'userNickNameItem'", LinearLayout.class);
        userNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_personal_data, "field 'userPersonalDataItem' and method 'onViewClicked'");
        Utils.castView(view, R.id.user_personal_data, "field 'userPersonalDataItem'", LinearLayout.class);
        userPersonalDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email_num, "field 'mUserEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_email, "field 'userEmailItem' and method 'onViewClicked'");
        Utils.castView(view, R.id.user_email, "field 'userEmailItem'", LinearLayout.class);
        userEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password, "field 'userChangePwItem' and method 'onViewClicked'");
        Utils.castView(view, R.id.change_password, "field 'userChangePwItem'", LinearLayout.class);
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in one call.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_logout, "field 'userLogout' and method 'onViewClicked'");
        target.userLogout = Utils.castView(view, R.id.user_logout, "field 'userLogout'", LinearLayout.class);
        userLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_logout_cancle, "field 'userLogoutCancle' and method 'onViewClicked'");
        target.userLogoutCancle = Utils.castView(view, R.id.user_logout_cancle, "field 'userLogoutCancle'", LinearLayout.class);
        userLogoutCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mUserLogoutTime = Utils.findRequiredViewAsType(source, R.id.user_logout_time, "field 'mUserLogoutTime'", TextView.class);
        // The phone row gets only a click listener and no field, so its description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.user_phone, "method 'onViewClicked'");
        userPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the check and the clearing below work on one reference.
        PersonalInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these makes the fragment's own null checks, such as the ones on mProgressBar and
        // mImageView, skip work once the views are gone.
        target.mImageView = null;
        target.mNickName = null;
        target.mUserEmail = null;
        target.mProgressBar = null;
        target.tvPhone = null;
        target.llLogout = null;
        target.userLogout = null;
        target.userLogoutCancle = null;
        target.mUserLogoutTime = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which holds the fragment.
        iconPortraitView.setOnClickListener(null);
        iconPortraitView = null;
        userNickNameView.setOnClickListener(null);
        userNickNameView = null;
        userPersonalDataView.setOnClickListener(null);
        userPersonalDataView = null;
        userEmailView.setOnClickListener(null);
        userEmailView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        userLogoutView.setOnClickListener(null);
        userLogoutView = null;
        userLogoutCancleView.setOnClickListener(null);
        userLogoutCancleView = null;
        userPhoneView.setOnClickListener(null);
        userPhoneView = null;
    }
}
