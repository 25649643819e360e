/*
 * Wires the purchase screen's views into a PurchaseActivity and later undoes that wiring. The
 * constructor finds each required view under the given root and casts it to the field's declared
 * type. It stores the view on the activity, and for ten views it also installs a debouncing click
 * listener that forwards every click to the activity's single onClick(View) method. The binding
 * keeps its own references to those ten clickable views. That way unbind() can detach their
 * listeners after it has nulled every view field it set on the activity. unbind() may succeed only
 * once per instance.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.core.transaction.widget.DevLevelTabLayout;
import com.baidu.bcpoem.core.transaction.widget.GoodMenusListView;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An instance binds one activity in its constructor and releases it in unbind(); it cannot be
 * reused, because the cleared target makes any later unbind() throw.
 */
public class PurchaseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind() sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    public PurchaseActivity target;

    /**
     * Each of these View fields holds a view that received a click listener, so unbind() can still
     * reach it after the activity's own field is cleared. payAgreementView is the only record of
     * its view, because no activity field is bound to it.
     */
    public View privilegeDescView;

    public View menusMoreView;

    public View addPadNumView;

    public View subtractPadNumView;

    public View purchasePadNumView;

    public View payWayView;

    public View payButtonView;

    public View agreementView;

    public View closeView;

    public View payAgreementView;

    /**
     * Each lookup searches source. ButterKnife's required lookups throw IllegalStateException,
     * naming the field, if an id is absent, so a layout missing any of these ids fails during
     * construction rather than later through a null field.
     */
    public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message. It names both the field and the
        // click method, because this one view serves both bindings.
        view = Utils.findRequiredView(source, R.id.tvPrivilegeDesc, "field 'tvPrivilegeDesc' and method 'onClick'");
        // castView checks the found view against TextView and throws if the layout supplies a
        // different type, so the activity field's declared type matches the real view.
        target.tvPrivilegeDesc = Utils.castView(view, R.id.tvPrivilegeDesc, "field 'tvPrivilegeDesc'", TextView.class);
        privilegeDescView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier accepted click is
        // still being debounced, so a quick double tap calls onClick once. Every listener here
        // calls the same method, so the activity has to tell the sources apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that need a field but no listener.
        target.mLayoutPrivileges = Utils.findRequiredViewAsType(source, R.id.layout_privileges, "field 'mLayoutPrivileges'", GridLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler_view_set_menus, "field 'mListView'", GoodMenusListView.class);
        // This container gets both a field and a click listener. The TextView and the two arrow
        // images bound right after it get fields only, so taps on them reach onClick only if they
        // fall through to this container.
        view = Utils.findRequiredView(source, R.id.rl_menus_more, "field 'mRlMenusMore' and method 'onClick'");
        target.mRlMenusMore = Utils.castView(view, R.id.rl_menus_more, "field 'mRlMenusMore'", ConstraintLayout.class);
        menusMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvMenusMore = Utils.findRequiredViewAsType(source, R.id.tv_menus_more, "field 'mRvMenusMore'", TextView.class);
        target.mIvMenusBack = Utils.findRequiredViewAsType(source, R.id.iv_menus_back, "field 'mIvMenusBack'", ImageView.class);
        target.mIvMenusNext = Utils.findRequiredViewAsType(source, R.id.iv_menus_next, "field 'mIvMenusNext'", ImageView.class);
        target.devLevelTabLayout = Utils.findRequiredViewAsType(source, R.id.layoutTabs, "field 'devLevelTabLayout'", DevLevelTabLayout.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'xRefreshView'", XRefreshView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mContentLayout'", ConstraintLayout.class);
        target.layoutPurchaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_purchase_info, "field 'layoutPurchaseInfo'", ConstraintLayout.class);
        target.tvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tvMobileTitle, "field 'tvMobileTitle'", TextView.class);
        target.tvMobileName = Utils.findRequiredViewAsType(source, R.id.tvMobileName, "field 'tvMobileName'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOrgPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvOrgPriceYuan, "field 'tvOrgPriceYuan'", TextView.class);
        target.layoutNewPayNum = Utils.findRequiredViewAsType(source, R.id.layout_new_pay_num, "field 'layoutNewPayNum'", ConstraintLayout.class);
        target.tvLimitNewTip = Utils.findRequiredViewAsType(source, R.id.tv_limit_new_tip, "field 'tvLimitNewTip'", TextView.class);
        // The add and subtract images and the count text all forward to onClick. This binding only
        // delivers the click; what the quantity controls change is left to the activity.
        view = Utils.findRequiredView(source, R.id.iv_add_pad_num, "field 'ivAddPadNum' and method 'onClick'");
        target.ivAddPadNum = Utils.castView(view, R.id.iv_add_pad_num, "field 'ivAddPadNum'", ImageView.class);
        addPadNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_subtract_pad_num, "field 'ivSubtractPadNum' and method 'onClick'");
        target.ivSubtractPadNum = Utils.castView(view, R.id.iv_subtract_pad_num, "field 'ivSubtractPadNum'", ImageView.class);
        subtractPadNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchase_pad_num, "field 'tvPurchasePadNum' and method 'onClick'");
        target.tvPurchasePadNum = Utils.castView(view, R.id.tv_purchase_pad_num, "field 'tvPurchasePadNum'", TextView.class);
        purchasePadNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // line4 and line5 are bound as plain View, so no cast is made and any view type in the
        // layout is accepted for them.
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.layoutRenewPayNum = Utils.findRequiredViewAsType(source, R.id.layout_renew_pay_num, "field 'layoutRenewPayNum'", ConstraintLayout.class);
        target.tvRenewPadNum = Utils.findRequiredViewAsType(source, R.id.tv_renew_pad_num, "field 'tvRenewPadNum'", TextView.class);
        target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
        // The whole pay-way row is clickable. The title, arrow icon, text and SimpleDraweeView
        // icon bound after it are fields only.
        view = Utils.findRequiredView(source, R.id.layout_pay_way, "field 'layoutPayWay' and method 'onClick'");
        target.layoutPayWay = Utils.castView(view, R.id.layout_pay_way, "field 'layoutPayWay'", ConstraintLayout.class);
        payWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPayWayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayWayTitle, "field 'tvPayWayTitle'", TextView.class);
        target.imgIconMorePayWay = Utils.findRequiredViewAsType(source, R.id.img_icon_more_pay_way, "field 'imgIconMorePayWay'", ImageView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
        target.iconPayWay = Utils.findRequiredViewAsType(source, R.id.iconPayWay, "field 'iconPayWay'", SimpleDraweeView.class);
        target.tvOrderPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderPriceTitle, "field 'tvOrderPriceTitle'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
        target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tvPreferential, "field 'tvPreferential'", TextView.class);
        target.tvPreferentialTip = Utils.findRequiredViewAsType(source, R.id.tvPreferentialTip, "field 'tvPreferentialTip'", TextView.class);
        target.mRlPurchaseTip = Utils.findRequiredViewAsType(source, R.id.rl_purchase_tip, "field 'mRlPurchaseTip'", RelativeLayout.class);
        // The pay button follows the same find, cast, store and listen sequence. Debouncing
        // matters most here, since a repeated tap would otherwise reach onClick twice.
        view = Utils.findRequiredView(source, R.id.tvPayButton, "field 'tvPayButton' and method 'onClick'");
        target.tvPayButton = Utils.castView(view, R.id.tvPayButton, "field 'tvPayButton'", TextView.class);
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvIosAdaptationGameTip = Utils.findRequiredViewAsType(source, R.id.tv_iphone_support_game_tip, "field 'tvIosAdaptationGameTip'", TextView.class);
        target.mRlIosAgreement = Utils.findRequiredViewAsType(source, R.id.rl_ios_agreement, "field 'mRlIosAgreement'", RelativeLayout.class);
        // The agreement text is clickable, but the checkbox bound next gets no listener here. Its
        // checked state is left for the activity to read or handle itself.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvIPhoneAgreement' and method 'onClick'");
        target.mTvIPhoneAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvIPhoneAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCbCheckAgreement = Utils.findRequiredViewAsType(source, R.id.cb_check_agreement, "field 'mCbCheckAgreement'", CheckBox.class);
        target.llActivityEnter = Utils.findRequiredViewAsType(source, R.id.ll_activity_enter, "field 'llActivityEnter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sdvActivityEnter = Utils.findRequiredViewAsType(source, R.id.sdv_activity_enter, "field 'sdvActivityEnter'", SimpleDraweeView.class);
        // This view has only a method binding. It is not stored on the activity, so
        // payAgreementView is its sole reference, and unbind() has no activity field to null for
        // it.
        view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
        payAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before any other work. A
        // second call therefore throws IllegalStateException instead of running the clearing steps
        // again.
        PurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the activity, 43 in all, so the activity
        // holds no views after unbinding. The views themselves stay in the hierarchy; only the
        // references are dropped.
        target.tvPrivilegeDesc = null;
        target.mLayoutPrivileges = null;
        target.mListView = null;
        target.mRlMenusMore = null;
        target.mRvMenusMore = null;
        target.mIvMenusBack = null;
        target.mIvMenusNext = null;
        target.devLevelTabLayout = null;
        target.xRefreshView = null;
        target.mContentLayout = null;
        target.layoutPurchaseInfo = null;
        target.tvMobileTitle = null;
        target.tvMobileName = null;
        target.tvPriceTitle = null;
        target.tvPrice = null;
        target.tvOrgPriceYuan = null;
        target.layoutNewPayNum = null;
        target.tvLimitNewTip = null;
        target.ivAddPadNum = null;
        target.ivSubtractPadNum = null;
        target.tvPurchasePadNum = null;
        target.line4 = null;
        target.layoutRenewPayNum = null;
        target.tvRenewPadNum = null;
        target.line5 = null;
        target.layoutPayWay = null;
        target.tvPayWayTitle = null;
        target.imgIconMorePayWay = null;
        target.tvPayWay = null;
        target.iconPayWay = null;
        target.tvOrderPriceTitle = null;
        target.tvOrderPrice = null;
        target.tvPreferential = null;
        target.tvPreferentialTip = null;
        target.mRlPurchaseTip = null;
        target.tvPayButton = null;
        target.tvIosAdaptationGameTip = null;
        target.mRlIosAgreement = null;
        target.mTvIPhoneAgreement = null;
        target.mCbCheckAgreement = null;
        target.llActivityEnter = null;
        target.ivClose = null;
        target.sdvActivityEnter = null;

        // Listeners are removed through the binding's own references, because the activity's
        // fields are already null at this point and the pay-agreement view never had one. Each
        // anonymous listener captures target, so a listener left attached would keep the activity
        // reachable for as long as its view is.
        privilegeDescView.setOnClickListener(null);
        privilegeDescView = null;
        menusMoreView.setOnClickListener(null);
        menusMoreView = null;
        addPadNumView.setOnClickListener(null);
        addPadNumView = null;
        subtractPadNumView.setOnClickListener(null);
        subtractPadNumView = null;
        purchasePadNumView.setOnClickListener(null);
        purchasePadNumView = null;
        payWayView.setOnClickListener(null);
        payWayView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        // The last view handled is the one with only a method binding. It is cleared like the
        // others, so after unbind() this binding holds no view or activity reference at all.
        payAgreementView.setOnClickListener(null);
        payAgreementView = null;
    }
}
