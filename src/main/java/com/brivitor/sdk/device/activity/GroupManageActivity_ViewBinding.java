/*
 * Finds each of the activity's view fields by id in the source view and assigns it, failing with
 * an exception that names the field when a required view is missing or has the wrong type. The
 * add, submit and refresh views get ButterKnife's debouncing click listener, which calls the
 * activity's onClick. unbind reverses this by nulling every field and removing the three
 * listeners, and it may run only once.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private GroupManageActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View addGroupView;
  private View submitView;
  private View refreshView;

  public GroupManageActivity_ViewBinding(final GroupManageActivity activity, View source) {
    this.target = activity;

    activity.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The view is looked up once and then used both for the field cast and for the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'mTvAddGroup' and method 'onClick'");
    activity.mTvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'mTvAddGroup'", TextView.class);
    this.addGroupView = view;
    // The debouncing listener drops clicks that follow too closely, before the activity's own
    // fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    activity.mLlPadMoveGroup = Utils.findRequiredViewAsType(source, R.id.ll_pad_move_group, "field 'mLlPadMoveGroup'", LinearLayout.class);
    activity.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    activity.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    activity.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    activity.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
    activity.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    activity.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    this.refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.ivNoSignal = Utils.findRequiredViewAsType(source, R.id.iv_no_signal, "field 'ivNoSignal'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.mTvAddGroup = null;
    target.mListView = null;
    target.mLlPadMoveGroup = null;
    target.tvSelectedTip = null;
    target.tvSubmit = null;
    target.tvWarn = null;
    target.mLoadGifView = null;
    target.loadLayout = null;
    target.textHint = null;
    target.btnRefresh = null;
    target.ivNoSignal = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    this.addGroupView.setOnClickListener(null);
    this.addGroupView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.refreshView.setOnClickListener(null);
    this.refreshView = null;
  }
}
