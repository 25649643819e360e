/*
 * Connects GroupManageActivity's view fields to the views under a root view and releases them on
 * unbind. The add-group text, the submit text and the refresh button each get a debounced
 * listener. Each listener forwards to the activity's onClick, which picks the action by view id.
 * Those three views are kept here so unbind can clear their listeners. A missing id or wrong type
 * fails in the constructor, and a second unbind throws because target is already null.
 */
package com.baidu.bcpoem.core.device.activity;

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

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks the bindings as cleared.
   */
  public GroupManageActivity target;

  public View addGroupView;

  public View submitView;

  public View refreshView;

  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // Only a type check is made; the activity keeps no field for this view, so its listener can be
    // removed only through addGroupView.
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'mTvAddGroup' and method 'onClick'");
    // Only the view type is checked here; the view itself is not kept on the activity
    Utils.castView(view, R.id.tv_add_group, "field 'mTvAddGroup'", TextView.class);
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    target.mLlPadMoveGroup = Utils.findRequiredViewAsType(source, R.id.ll_pad_move_group, "field 'mLlPadMoveGroup'", LinearLayout.class);
    target.tvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'tvSelectedTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result is discarded, but construction still fails if tv_warn is missing or is not a
    // TextView.
    Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", RelativeLayout.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    // Unlike the other two clickable views, the refresh button is also stored on the activity,
    // where onCreate passes btnRefresh to LoadingUtils.
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNoSignal = Utils.findRequiredViewAsType(source, R.id.iv_no_signal, "field 'ivNoSignal'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    // Clearing target before touching the fields makes a repeated unbind throw instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine fields set in the constructor are reset, so the activity no longer holds views
    // after unbind.
    target.flContent = null;
    target.mListView = null;
    target.mLlPadMoveGroup = null;
    target.tvSelectedTip = null;
    target.mLoadGifView = null;
    target.loadLayout = null;
    target.textHint = null;
    target.btnRefresh = null;
    target.ivNoSignal = null;

    // Each stored click view loses its listener before its reference is dropped.
    addGroupView.setOnClickListener(null);
    addGroupView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
