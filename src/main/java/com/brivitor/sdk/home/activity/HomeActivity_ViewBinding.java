/*
 * Binds a HomeActivity's views to its fields. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on target. For eight clickable views it also attaches
 * a debouncing listener that passes the clicked view to target.onViewClicked. unbind nulls every
 * bound field and removes those listeners; it may run only once, and a second call throws.
 */
package com.brivitor.sdk.home.activity;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.NoTouchViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * Each of these fields keeps a clickable view, so unbind can still remove its listener after the
   * target's own field has been nulled.
   */
  private View viewPopupHind;

  private View viewIvPadRefresh;

  private View viewTvPadStatus;

  private View viewTvPadGroup;

  private View viewSdvAdSmallImg;

  private View viewTvPadGroupOp;

  private View viewIvPadMore;

  private View viewTvPadGridMode;

  /**
   * The findRequired lookups throw when an id is missing from source, and the quoted description
   * names the field in that error. A layout lacking any of these ids therefore fails here instead
   * of failing later with a null field.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'drawerLayout'", DrawerLayout.class);
    target.rvDevGroup = Utils.findRequiredViewAsType(source, R.id.rv_device_group, "field 'rvDevGroup'", RecyclerView.class);
    target.mTlMainTab = Utils.findRequiredViewAsType(source, R.id.txl_main_tab, "field 'mTlMainTab'", XTabLayout.class);
    // Each clickable view is found as a plain View so that the same reference can carry the
    // listener. castView then fails if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.iv_pad_refresh, "field 'ivPadRefresh' and method 'onViewClicked'");
    target.ivPadRefresh = Utils.castView(view, R.id.iv_pad_refresh, "field 'ivPadRefresh'", ImageView.class);
    viewIvPadRefresh = view;
    // All eight listeners call the same onViewClicked, which receives the clicked view and can
    // tell the sources apart by it. The debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'fragmentViewPager'", NoTouchViewPager.class);
    target.rlMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlMainTitleLayout'", RelativeLayout.class);
    // Bound as a plain View, so no cast follows.
    view = Utils.findRequiredView(source, R.id.view_popup_hind, "field 'popupHindView' and method 'onViewClicked'");
    target.popupHindView = view;
    viewPopupHind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_ad_small_img, "field 'mSdvAdImg' and method 'onViewClicked'");
    target.mSdvAdImg = Utils.castView(view, R.id.sdv_ad_small_img, "field 'mSdvAdImg'", SimpleDraweeView.class);
    viewSdvAdSmallImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_group_op, "field 'tvPadGroupOp' and method 'onViewClicked'");
    target.tvPadGroupOp = Utils.castView(view, R.id.tv_pad_group_op, "field 'tvPadGroupOp'", TextView.class);
    viewTvPadGroupOp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pad_more, "field 'ivPadMore' and method 'onViewClicked'");
    target.ivPadMore = Utils.castView(view, R.id.iv_pad_more, "field 'ivPadMore'", ImageView.class);
    viewIvPadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPadTitle = Utils.findRequiredViewAsType(source, R.id.rl_pad_title, "field 'rlPadTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pad_group, "field 'tvPadGroup' and method 'onViewClicked'");
    target.tvPadGroup = Utils.castView(view, R.id.tv_pad_group, "field 'tvPadGroup'", TextView.class);
    viewTvPadGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_status, "field 'tvPadStatus' and method 'onViewClicked'");
    target.tvPadStatus = Utils.castView(view, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
    viewTvPadStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pad_grid_mode, "field 'tvPadGridMode' and method 'onViewClicked'");
    target.tvPadGridMode = Utils.castView(view, R.id.tv_pad_grid_mode, "field 'tvPadGridMode'", TextView.class);
    viewTvPadGridMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPadFiller = Utils.findRequiredViewAsType(source, R.id.rl_pad_filler, "field 'rlPadFiller'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.ivNewPadTip = Utils.findRequiredViewAsType(source, R.id.iv_new_pad_tip, "field 'ivNewPadTip'", ImageView.class);
    target.ivStatusTip = Utils.findRequiredViewAsType(source, R.id.iv_status_tip, "field 'ivStatusTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // this.target is cleared before the fields, so any later call fails on this check rather than
    // touching the cleared bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the layout's views, so the views are not kept alive
    // through these fields.
    target.drawerLayout = null;
    target.rvDevGroup = null;
    target.mTlMainTab = null;
    target.ivPadRefresh = null;
    target.fragmentViewPager = null;
    target.rlMainTitleLayout = null;
    target.popupHindView = null;
    target.mSdvAdImg = null;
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

    // Each anonymous listener captures target, so it is detached from its view; without this the
    // view would keep the activity reachable.
    viewIvPadRefresh.setOnClickListener(null);
    viewIvPadRefresh = null;
    viewPopupHind.setOnClickListener(null);
    viewPopupHind = null;
    viewSdvAdSmallImg.setOnClickListener(null);
    viewSdvAdSmallImg = null;
    viewTvPadGroupOp.setOnClickListener(null);
    viewTvPadGroupOp = null;
    viewIvPadMore.setOnClickListener(null);
    viewIvPadMore = null;
    viewTvPadGroup.setOnClickListener(null);
    viewTvPadGroup = null;
    viewTvPadStatus.setOnClickListener(null);
    viewTvPadStatus = null;
    viewTvPadGridMode.setOnClickListener(null);
    viewTvPadGridMode = null;
  }
}
