/*
 * Binds an UploadingListActivity's views from a source view. The constructor looks up the list,
 * the function label, the bottom bar, the size label and the delete label, and throws if any of
 * them is missing or has the wrong type. Clicks on the function and delete labels both go to the
 * same onViewClicked handler through debouncing listeners. unbind reverses all of this once: it
 * nulls the fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class UploadingListActivity_ViewBinding implements Unbinder {
  private UploadingListActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View functionView;

  private View deleteView;

  public UploadingListActivity_ViewBinding(final UploadingListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.function, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = Utils.castView(view, R.id.function, "field 'tvFunction'", TextView.class);
    functionView = view;
    // The debouncing listener drops repeat taps that arrive before the next main-loop pass, so one
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadingListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvFunction = null;
    target.rlBottomBar = null;
    target.tvUpFileSize = null;
    target.tvDelete = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    functionView.setOnClickListener(null);
    functionView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
