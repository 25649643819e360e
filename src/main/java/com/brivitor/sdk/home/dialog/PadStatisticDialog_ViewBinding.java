/*
 * Links PadStatisticDialog's fields to the views under a given root, wires its OK button, and
 * later clears those links. The constructor looks up each view by its R.id and stores it on the
 * target. unbind nulls every field, removes the click listener and drops the target; it may run
 * only once per binding.
 */
package com.brivitor.sdk.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadStatisticDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private PadStatisticDialog target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View viewOk;

  public PadStatisticDialog_ViewBinding(PadStatisticDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleContent'", TextView.class);
    target.mRlPadStat1 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_1, "field 'mRlPadStat1'", RelativeLayout.class);
    target.mIvPadStat1 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_1, "field 'mIvPadStat1'", ImageView.class);
    target.mTvPadStatName1 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_1, "field 'mTvPadStatName1'", TextView.class);
    target.mRlPadStat2 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_2, "field 'mRlPadStat2'", RelativeLayout.class);
    target.mIvPadStat2 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_2, "field 'mIvPadStat2'", ImageView.class);
    target.mTvPadStatName2 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_2, "field 'mTvPadStatName2'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.mViewWeight = Utils.findRequiredView(source, R.id.v_weight, "field 'mViewWeight'");
    target.mLlBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content, "field 'mLlBottomContent'", LinearLayout.class);
    target.mRlPadStat3 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_3, "field 'mRlPadStat3'", RelativeLayout.class);
    target.mIvPadStat3 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_3, "field 'mIvPadStat3'", ImageView.class);
    target.mTvPadStatName3 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_3, "field 'mTvPadStatName3'", TextView.class);
    target.mRlPadStat4 = Utils.findRequiredViewAsType(source, R.id.rl_pad_stat_4, "field 'mRlPadStat4'", RelativeLayout.class);
    target.mIvPadStat4 = Utils.findRequiredViewAsType(source, R.id.iv_pad_stat_4, "field 'mIvPadStat4'", ImageView.class);
    target.mTvPadStatName4 = Utils.findRequiredViewAsType(source, R.id.tv_pad_stat_4, "field 'mTvPadStatName4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    viewOk = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, then calls
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PadStatisticDialog target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after unbind; any code that reads
    // them afterwards gets null.
    target.mTitleContent = null;
    target.mRlPadStat1 = null;
    target.mIvPadStat1 = null;
    target.mTvPadStatName1 = null;
    target.mRlPadStat2 = null;
    target.mIvPadStat2 = null;
    target.mTvPadStatName2 = null;
    target.mViewWeight = null;
    target.mLlBottomContent = null;
    target.mRlPadStat3 = null;
    target.mIvPadStat3 = null;
    target.mTvPadStatName3 = null;
    target.mRlPadStat4 = null;
    target.mIvPadStat4 = null;
    target.mTvPadStatName4 = null;

    // Removing the listener also drops its reference to the dialog, which the anonymous listener
    // holds through target.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
