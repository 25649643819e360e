/*
 * Connects a HomeActivity to the views under a layout root. The constructor looks up each view by
 * resource id, casts it and stores it in an activity field, and wires eight clickable views to the
 * activity's single onViewClicked handler. Those eight views are also kept in this object's own
 * fields so that unbind can detach their listeners later. The object is single-use: build it once
 * the layout exists and call unbind exactly once, because a second call throws.
 */
package com.baidu.bcpoem.core.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.baidu.packagesdk.R;

/**
 * Holds the bound activity until unbind clears it; a null target marks the bindings as already
 * released.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;
    /**
     * These eight fields keep each clickable view apart from the activity's fields, because unbind
     * nulls the activity's fields before it removes the listeners.
     */
    public View viewPadRefresh;
    public View viewPopupHind;
    public View viewPadGroupOp;
    public View viewPadMore;
    public View viewPadGroup;
    public View viewPadStatus;
    public View viewPadGridMode;
    public View viewOemPadGroupOp;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the id up under source and casts it, throwing if the view
        // is missing or of another type, with the quoted field description in the error; a layout
        // that loses an id therefore fails here at bind time, not later as a null field.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'drawerLayout'", DrawerLayout.class);
        target.rvDevGroup = Utils.findRequiredViewAsType(source, R.id.rv_device_group, "field 'rvDevGroup'", RecyclerView.class);
        target.mTlMainTab = Utils.findRequiredViewAsType(source, R.id.txl_main_tab, "field 'mTlMainTab'", XTabLayout.class);
        // Clickable views are found once as a plain View and then cast, so the same object can be
        // stored, cast into the activity field and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_pad_refresh, "field 'ivPadRefresh' and method 'onViewClicked'");
        target.ivPadRefresh = Utils.castView(view, R.id.iv_pad_refresh, "field 'ivPadRefresh'", ImageView.class);
        viewPadRefresh = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession before calling
        // doClick; every listener here goes to the same onViewClicked, which must tell sources
        // apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'fragmentViewPager'", NoTouchViewPager.class);
        target.rlMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlMainTitleLayout'", RelativeLayout.class);
        // Only a plain View is needed here, so this one is stored without castView.
        view = Utils.findRequiredView(source, R.id.view_popup_hind, "field 'popupHindView' and method 'onViewClicked'");
        target.popupHindView = view;
        viewPopupHind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pad_group_op, "field 'tvPadGroupOp' and method 'onViewClicked'");
        target.tvPadGroupOp = Utils.castView(view, R.id.tv_pad_group_op, "field 'tvPadGroupOp'", TextView.class);
        viewPadGroupOp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pad_more, "field 'ivPadMore' and method 'onViewClicked'");
        target.ivPadMore = Utils.castView(view, R.id.iv_pad_more, "field 'ivPadMore'", ImageView.class);
        viewPadMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPadTitle = Utils.findRequiredViewAsType(source, R.id.rl_pad_title, "field 'rlPadTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pad_group, "field 'tvPadGroup' and method 'onViewClicked'");
        target.tvPadGroup = Utils.castView(view, R.id.tv_pad_group, "field 'tvPadGroup'", TextView.class);
        viewPadGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pad_status, "field 'tvPadStatus' and method 'onViewClicked'");
        target.tvPadStatus = Utils.castView(view, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
        viewPadStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pad_grid_mode, "field 'tvPadGridMode' and method 'onViewClicked'");
        target.tvPadGridMode = Utils.castView(view, R.id.tv_pad_grid_mode, "field 'tvPadGridMode'", TextView.class);
        viewPadGridMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPadFiller = Utils.findRequiredViewAsType(source, R.id.rl_pad_filler, "field 'rlPadFiller'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        target.ivNewPadTip = Utils.findRequiredViewAsType(source, R.id.iv_new_pad_tip, "field 'ivNewPadTip'", ImageView.class);
        target.ivStatusTip = Utils.findRequiredViewAsType(source, R.id.iv_status_tip, "field 'ivStatusTip'", ImageView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_oem_pad_group_op, "field 'tvOemPadGroupOP' and method 'onViewClicked'");
        target.tvOemPadGroupOP = Utils.castView(view, R.id.tv_oem_pad_group_op, "field 'tvOemPadGroupOP'", TextView.class);
        viewOemPadGroupOp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared first and the activity's fields
        // reset through the local.
        HomeActivity target = this.target;
        // A repeated unbind finds target already null and fails at once instead of touching views
        // that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point any code in HomeActivity that reads these fields sees null.
        target.drawerLayout = null;
        target.rvDevGroup = null;
        target.mTlMainTab = null;
        target.ivPadRefresh = null;
        target.fragmentViewPager = null;
        target.rlMainTitleLayout = null;
        target.popupHindView = null;
        target.tvPadGroupOp = null;
        target.ivPadMore = null;
        target.rlPadTitle = null;
        target.tvPadGroup = null;
        target.tvPadStatus = null;
        target.tvPadGridMode = null;
        target.rlPadFiller = null;
        target.tabLayout = null;
        target.ivNewPadTip = null;
        target.ivStatusTip = null;
        target.backIv = null;
        target.tvOemPadGroupOP = null;
        target.title = null;

        // Each listener is an anonymous class that captures target, so removing it drops the
        // view's reference back to the activity; this list must match the eight listeners set in
        // the constructor.
        viewPadRefresh.setOnClickListener(null);
        viewPadRefresh = null;
        viewPopupHind.setOnClickListener(null);
        viewPopupHind = null;
        viewPadGroupOp.setOnClickListener(null);
        viewPadGroupOp = null;
        viewPadMore.setOnClickListener(null);
        viewPadMore = null;
        viewPadGroup.setOnClickListener(null);
        viewPadGroup = null;
        viewPadStatus.setOnClickListener(null);
        viewPadStatus = null;
        viewPadGridMode.setOnClickListener(null);
        viewPadGridMode = null;
        viewOemPadGroupOp.setOnClickListener(null);
        viewOemPadGroupOp = null;
    }
}
