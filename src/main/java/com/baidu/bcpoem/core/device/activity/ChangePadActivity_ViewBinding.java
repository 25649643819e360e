/*
 * Connects ChangePadActivity's view fields to the views under a given root view, and undoes that
 * on unbind. The constructor looks up each id with ButterKnife's required-view helpers, which fail
 * construction when a view is absent or has the wrong type. Three views keep no field on the
 * activity: the select text, the back button and the new-info row. They are held here only so
 * unbind can detach their listeners, and all three pass the clicked view to the activity's single
 * onViewClicked. unbind nulls target first, so it works only once.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ChangePadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared, and a later unbind then throws.
   */
  public ChangePadActivity target;

  public View tvSelectView;

  public View backView;

  public View newInfoView;

  public ChangePadActivity_ViewBinding(final ChangePadActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    // Only the view type is checked here; the view itself is not kept on the activity
    Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener drops further taps until the current click has been handled, so one
    // rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result is thrown away. The lookup only requires that ll_select_pad exists as a
    // LinearLayout, so removing it from the layout breaks construction even though nothing stores
    // it. top_text_2 below is checked the same way.
    Utils.findRequiredViewAsType(source, R.id.ll_select_pad, "field 'llSelectPad'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvTopText1 = Utils.findRequiredViewAsType(source, R.id.top_text_1, "field 'tvTopText1'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.top_text_2, "field 'tvTopText2'", TextView.class);
    target.tvTopText3 = Utils.findRequiredViewAsType(source, R.id.top_text_3, "field 'tvTopText3'", TextView.class);
    target.clOSArea = Utils.findRequiredViewAsType(source, R.id.cl_os_area, "field 'clOSArea'", ConstraintLayout.class);
    target.tvCurrentOs = Utils.findRequiredViewAsType(source, R.id.tv_current_os, "field 'tvCurrentOs'", TextView.class);
    target.rvOS = Utils.findRequiredViewAsType(source, R.id.rv_os, "field 'rvOS'", RecyclerView.class);
    target.groupRom = Utils.findRequiredViewAsType(source, R.id.group_rom, "field 'groupRom'", Group.class);
    // Looked up without a type check, so any View under v_line is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.cbUnRenewArea = Utils.findRequiredViewAsType(source, R.id.cb_un_renew_area, "field 'cbUnRenewArea'", AppCompatCheckBox.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.tvCurrentArea = Utils.findRequiredViewAsType(source, R.id.tv_current_area, "field 'tvCurrentArea'", TextView.class);
    target.groupArea = Utils.findRequiredViewAsType(source, R.id.group_area, "field 'groupArea'", Group.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_info, "method 'onViewClicked'");
    newInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled, so the activity holds no views after
    // unbind; tvTopText2 and llSelectPad were never stored.
    target.tvSelectedCount = null;
    target.tvDeviceNames = null;
    target.rlNotice = null;
    target.tvTopText1 = null;
    target.tvTopText3 = null;
    target.clOSArea = null;
    target.tvCurrentOs = null;
    target.rvOS = null;
    target.groupRom = null;
    target.vLine = null;
    target.cbUnRenewArea = null;
    target.rvArea = null;
    target.tvCurrentArea = null;
    target.groupArea = null;

    // Listeners are detached before the references are dropped, because once these fields are null
    // nothing here can reach the views to remove them.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
    newInfoView.setOnClickListener(null);
    newInfoView = null;
  }
}
