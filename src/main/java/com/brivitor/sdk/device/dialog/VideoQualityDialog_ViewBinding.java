/*
 * Binds VideoQualityDialog's option views and backdrop to its fields and routes their clicks to
 * onViewClicked. The constructor finds each required view and casts the five option views to
 * TextView. It then installs a DebouncingOnClickListener on each view that forwards the clicked
 * view. A private reference to every bound view is kept so that unbind can detach those listeners
 * after clearing the dialog's fields.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class VideoQualityDialog_ViewBinding implements Unbinder {
  private VideoQualityDialog target;

  /**
   * Kept apart from the dialog fields because unbind nulls those first and still needs the views
   * to remove their click listeners.
   */
  private View qualityBgViewRef;
  private View hdViewRef;
  private View norViewRef;
  private View fastViewRef;
  private View exFastViewRef;
  private View autoViewRef;

  @UiThread
  public VideoQualityDialog_ViewBinding(VideoQualityDialog target, View source) {
    this.target = target;

    View view;
    // The backdrop is only looked up, not cast, because its field is a plain View.
    view = Utils.findRequiredView(source, R.id.quality_bg_view, "field 'qualityBgView' and method 'onViewClicked'");
    target.qualityBgView = view;
    qualityBgViewRef = view;
    // DebouncingOnClickListener drops a click that follows another too closely, a second filter
    // ahead of the ClickUtil check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on so that onViewClicked can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_hd, "field 'tvProfessionalHd' and method 'onViewClicked'");
    // castView fails, naming the quoted field, if the view with this id is not a TextView.
    target.tvProfessionalHd = Utils.castView(view, R.id.tv_professional_hd, "field 'tvProfessionalHd'", TextView.class);
    hdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_nor, "field 'tvProfessionalNor' and method 'onViewClicked'");
    target.tvProfessionalNor = Utils.castView(view, R.id.tv_professional_nor, "field 'tvProfessionalNor'", TextView.class);
    norViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_fast, "field 'tvProfessionalFast' and method 'onViewClicked'");
    target.tvProfessionalFast = Utils.castView(view, R.id.tv_professional_fast, "field 'tvProfessionalFast'", TextView.class);
    fastViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast' and method 'onViewClicked'");
    target.tvProfessionalExFast = Utils.castView(view, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast'", TextView.class);
    exFastViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_auto, "field 'tvProfessionalAuto' and method 'onViewClicked'");
    target.tvProfessionalAuto = Utils.castView(view, R.id.tv_professional_auto, "field 'tvProfessionalAuto'", TextView.class);
    autoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQualityDialog target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualityBgView = null;
    target.tvProfessionalHd = null;
    target.tvProfessionalNor = null;
    target.tvProfessionalFast = null;
    target.tvProfessionalExFast = null;
    target.tvProfessionalAuto = null;

    // Each anonymous listener captures the dialog, so clearing the listeners stops the views from
    // holding the dialog after unbind.
    qualityBgViewRef.setOnClickListener(null);
    qualityBgViewRef = null;
    hdViewRef.setOnClickListener(null);
    hdViewRef = null;
    norViewRef.setOnClickListener(null);
    norViewRef = null;
    fastViewRef.setOnClickListener(null);
    fastViewRef = null;
    exFastViewRef.setOnClickListener(null);
    exFastViewRef = null;
    autoViewRef.setOnClickListener(null);
    autoViewRef = null;
  }
}
