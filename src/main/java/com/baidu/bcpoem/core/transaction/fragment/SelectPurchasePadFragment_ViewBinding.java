/*
 * Binds SelectPurchasePadFragment's views and clicks from its inflated layout, following the
 * ButterKnife binding pattern. The constructor looks up each id in source, stores the fields the
 * fragment reads, and attaches a DebouncingOnClickListener to the five tappable entries, each of
 * which forwards to target.onViewClicked. The clickable views are kept in this object's own
 * fields, so unbind can detach their listeners after the fragment's references are cleared. unbind
 * may be called at most once per binding.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class SelectPurchasePadFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null target marks the binding as already released.
     */
    public SelectPurchasePadFragment target;

    /**
     * Held here because the iOS and activate views have no fragment field, yet their listeners
     * still need removal.
     */
    public View viewAndroidNew;
    public View viewAndroidRenew;
    public View viewAndroidActivate;
    public View viewIosNew;
    public View viewIosRenew;

    public SelectPurchasePadFragment_ViewBinding(final SelectPurchasePadFragment target, View source) {
        this.target = target;

        View view;
        target.ivAndroidLogo = Utils.findRequiredViewAsType(source, R.id.iv_android_logo, "field 'ivAndroidLogo'", ImageView.class);
        // The result is discarded, so this lookup only checks that the view exists, because
        // ButterKnife's required-view lookups throw when the id is missing from source.
        Utils.findRequiredViewAsType(source, R.id.iv_android, "field 'ivAndroid'", ImageView.class);
        // The description string is used only in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_android_new, "field 'tvAndroidNew' and method 'onViewClicked'");
        target.tvAndroidNew = Utils.castView(view, R.id.tv_android_new, "field 'tvAndroidNew'", TextView.class);
        viewAndroidNew = view;
        // Every listener passes on the clicked view, so onViewClicked branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_android_renew, "field 'tvAndroidRenew' and method 'onViewClicked'");
        target.tvAndroidRenew = Utils.castView(view, R.id.tv_android_renew, "field 'tvAndroidRenew'", TextView.class);
        viewAndroidRenew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vNewPlaceholder = Utils.findRequiredView(source, R.id.new_placeholder, "field 'vNewPlaceholder'");
        target.vRenewPlaceholder = Utils.findRequiredView(source, R.id.renew_placeholder, "field 'vRenewPlaceholder'");
        view = Utils.findRequiredView(source, R.id.tv_android_activate, "field 'tvAndroidActivate' and method 'onViewClicked'");
        // The view is cast only to check its type, since the fragment has no field for it.
        Utils.castView(view, R.id.tv_android_activate, "field 'tvAndroidActivate'", TextView.class);
        viewAndroidActivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredViewAsType(source, R.id.rl_android, "field 'rlAndroid'", RelativeLayout.class);
        Utils.findRequiredViewAsType(source, R.id.iv_ios_logo, "field 'ivIosLogo'", ImageView.class);
        Utils.findRequiredViewAsType(source, R.id.iv_ios, "field 'ivIos'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_ios_new, "field 'tvIosNew' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_ios_new, "field 'tvIosNew'", TextView.class);
        viewIosNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ios_renew, "field 'tvIosRenew' and method 'onViewClicked'");
        Utils.castView(view, R.id.tv_ios_renew, "field 'tvIosRenew'", TextView.class);
        viewIosRenew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredViewAsType(source, R.id.rl_ios, "field 'rlIos'", RelativeLayout.class);
        // These lookups also only check the layout, for views the fragment never reads.
        Utils.findRequiredViewAsType(source, R.id.rl_pad_dis_fail, "field 'mRlPadDisFail'", RelativeLayout.class);
        Utils.findRequiredViewAsType(source, R.id.tv_dis_tip, "field 'mTvDisTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectPurchasePadFragment target = this.target;
        // A second unbind throws instead of running again, because the first call has already
        // nulled the views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment fields are nulled so the fragment stops referencing views of a released
        // layout.
        target.tvAndroidNew = null;
        target.tvAndroidRenew = null;
        target.vNewPlaceholder = null;
        target.vRenewPlaceholder = null;

        // Listeners are removed before the views are dropped, which breaks each view's link back
        // to the fragment through target.
        viewAndroidNew.setOnClickListener(null);
        viewAndroidNew = null;
        viewAndroidRenew.setOnClickListener(null);
        viewAndroidRenew = null;
        viewAndroidActivate.setOnClickListener(null);
        viewAndroidActivate = null;
        viewIosNew.setOnClickListener(null);
        viewIosNew = null;
        viewIosRenew.setOnClickListener(null);
        viewIosRenew = null;
    }
}
