/*
 * Binds ClipboardDialog's views with ButterKnife. It looks up each required view in the source
 * layout, assigns typed references to the dialog's fields, and routes clicks on the title,
 * background, empty image and empty message to the dialog's single onViewClicked. unbind reverses
 * this by clearing the fields and listeners.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.NoTouchRecyclerView;
import com.baidu.packagesdk.R;

public class ClipboardDialog_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: unbind sets it to null, and a second unbind then throws.
   */
  public ClipboardDialog target;

  /**
   * These View fields exist only so unbind can detach the click listeners it registered.
   */
  public View titleView;

  public View clipboardBgView;

  public View emptyImageView;

  public View emptyMessageView;

  public ClipboardDialog_ViewBinding(ClipboardDialog target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click target, so it is looked up as a plain View and then
    // cast. A missing or wrongly typed view fails here instead of later.
    view = Utils.findRequiredView(source, R.id.tv_title_num, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title_num, "field 'tvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. onViewClicked tells the views apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", ImageView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout_dialog, "field 'llLayout'", LinearLayout.class);
    target.llvacancy = Utils.findRequiredViewAsType(source, R.id.ll_page_vacancy, "field 'llvacancy'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", NoTouchRecyclerView.class);
    // The background only needs a click handler, so it is not assigned to any dialog field.
    view = Utils.findRequiredView(source, R.id.clipboard_bg, "method 'onViewClicked'");
    clipboardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_empty, "method 'onViewClicked'");
    emptyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty_message, "method 'onViewClicked'");
    emptyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClipboardDialog target = this.target;
    // Capturing target before nulling it lets the fields below be cleared while blocking a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvClean = null;
    target.llLayout = null;
    target.llvacancy = null;
    target.mRvList = null;

    // Listeners are removed so the views no longer reference the dialog after unbinding.
    titleView.setOnClickListener(null);
    titleView = null;
    clipboardBgView.setOnClickListener(null);
    clipboardBgView = null;
    emptyImageView.setOnClickListener(null);
    emptyImageView = null;
    emptyMessageView.setOnClickListener(null);
    emptyMessageView = null;
  }
}
