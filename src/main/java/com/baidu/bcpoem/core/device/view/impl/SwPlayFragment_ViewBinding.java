/*
 * Constructing the binding fills the fragment's view fields from the inflated layout. It then
 * gives twenty views a debouncing click listener that calls target.onViewClicked. unbind later
 * nulls every field and takes the listeners off again, and the list of clicked views lets it reach
 * views that have no field. Every field set in the constructor has a matching null in unbind, so a
 * new binding needs an entry in both places.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.bcpoem.core.device.widget.DevicePlayLayout;
import com.baidu.bcpoem.core.device.widget.MirrorLinearLayout;
import com.baidu.bcpoem.core.device.widget.ToastTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the play screen's views to SwPlayFragment's fields and routes the taps of its buttons to
 * target.onViewClicked. A missing view fails when the screen is built.
 */
public class SwPlayFragment_ViewBinding implements Unbinder {
  private SwPlayFragment target;

  /** The views given a click listener, so unbind can take it off again. */
  private final List<View> clickViews = new ArrayList<>();

  /**
   * source is the root the ids are searched under; every id below must be found inside it.
   */
  public SwPlayFragment_ViewBinding(final SwPlayFragment target, View source) {
    // Set first, because the click listeners read target when tapped, and unbind uses null here to
    // tell that it has already run.
    this.target = target;

    // Each lookup needs the id to be present and the view to be of the given type. Otherwise
    // construction fails, and the string names the field in the error.
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    target.mBottomPane = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomPane'", LinearLayout.class);
    // mTopPane, devicePlayLayout and tvRRToastView are typed as the app's own widgets, so the
    // layout must use those classes at these ids.
    target.mTopPane = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopPane'", MirrorLinearLayout.class);
    target.sdvLoadGifView = Utils.findRequiredViewAsType(source, R.id.sdv_load_gif_view, "field 'sdvLoadGifView'", SimpleDraweeView.class);
    target.mMaskPlay = Utils.findRequiredViewAsType(source, R.id.mask_play, "field 'mMaskPlay'", ImageView.class);
    target.mProfessionalHome = Utils.findRequiredViewAsType(source, R.id.professional_home, "field 'mProfessionalHome'", LinearLayout.class);
    target.ivProfessionalChange = Utils.findRequiredViewAsType(source, R.id.iv_professional_change, "field 'ivProfessionalChange'", ImageView.class);
    target.ivProfessionalHome = Utils.findRequiredViewAsType(source, R.id.iv_professional_home, "field 'ivProfessionalHome'", ImageView.class);
    target.ivDelVoice = Utils.findRequiredViewAsType(source, R.id.iv_del_voice, "field 'ivDelVoice'", ImageView.class);
    target.ivAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'ivAddVoice'", ImageView.class);
    target.mProfessionalBack = Utils.findRequiredViewAsType(source, R.id.professional_back, "field 'mProfessionalBack'", LinearLayout.class);
    target.mIvProfessionalExit = Utils.findRequiredViewAsType(source, R.id.iv_professional_exit, "field 'mIvProfessionalExit'", ImageView.class);
    target.mDropPlayTip = Utils.findRequiredViewAsType(source, R.id.drop_play, "field 'mDropPlayTip'", TextView.class);
    target.mDropMenuTip = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'mDropMenuTip'", RelativeLayout.class);
    target.mContinuePlayTip = Utils.findRequiredViewAsType(source, R.id.continue_play, "field 'mContinuePlayTip'", TextView.class);
    target.rlCsQueue = Utils.findRequiredViewAsType(source, R.id.cs_queue, "field 'rlCsQueue'", RelativeLayout.class);
    target.mNormalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_normal_watch_num, "field 'mNormalWatchNum'", TextView.class);
    target.mProfessionalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_professional_watch_num, "field 'mProfessionalWatchNum'", TextView.class);
    target.mLLKeyboardProfessional = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional'", LinearLayout.class);
    target.mLLMoreProfessional = Utils.findRequiredViewAsType(source, R.id.ll_more_professional, "field 'mLLMoreProfessional'", LinearLayout.class);
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'mCameraSurfaceView'", SurfaceView.class);
    target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'mPlayContainer'", RelativeLayout.class);
    target.mAdvertisementView = Utils.findRequiredViewAsType(source, R.id.advertisement, "field 'mAdvertisementView'", View.class);
    target.mTvNetworkSpeed = Utils.findRequiredViewAsType(source, R.id.tv_network_speed, "field 'mTvNetworkSpeed'", TextView.class);
    target.mLLRebootProfessional = Utils.findRequiredViewAsType(source, R.id.ll_reboot_professional, "field 'mLLRebootProfessional'", LinearLayout.class);
    target.mVNetworkSpeedBg = Utils.findRequiredViewAsType(source, R.id.v_network_speed_bg, "field 'mVNetworkSpeedBg'", View.class);
    // These names don't follow the view types. mIvAddVoice and mIvDelVoive hold the RelativeLayout
    // rows llt_voice_add and llt_voice_del, while ivAddVoice and ivDelVoice hold ImageViews.
    target.mIvAddVoice = Utils.findRequiredViewAsType(source, R.id.llt_voice_add, "field 'mIvAddVoice'", RelativeLayout.class);
    target.mIvDelVoive = Utils.findRequiredViewAsType(source, R.id.llt_voice_del, "field 'mIvDelVoive'", RelativeLayout.class);
    target.displayLayout = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'displayLayout'", RelativeLayout.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.tvLineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'tvLineInfo'", TextView.class);
    target.rlNetSwitchTip = Utils.findRequiredViewAsType(source, R.id.rl_net_switch_tip, "field 'rlNetSwitchTip'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", View.class);
    target.tvLoadingTime = Utils.findRequiredViewAsType(source, R.id.tv_loading_time, "field 'tvLoadingTime'", TextView.class);
    target.ivProfessionalBack = Utils.findRequiredViewAsType(source, R.id.iv_professional_back, "field 'ivProfessionalBack'", ImageView.class);
    // mLayoutRecentTask is the professional_change row, which also gets a click listener below.
    target.mLayoutRecentTask = Utils.findRequiredViewAsType(source, R.id.professional_change, "field 'mLayoutRecentTask'", LinearLayout.class);
    target.flMountLoading = Utils.findRequiredViewAsType(source, R.id.fl_mount_loading, "field 'flMountLoading'", FrameLayout.class);
    target.devicePlayLayout = Utils.findRequiredViewAsType(source, R.id.dpl_layout, "field 'devicePlayLayout'", DevicePlayLayout.class);
    target.tvCurrentPadName = Utils.findRequiredViewAsType(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
    target.mLayoutVideoQuality = Utils.findRequiredViewAsType(source, R.id.layout_video_quality, "field 'mLayoutVideoQuality'", LinearLayout.class);
    // mTvVideoQuality is bound to tv_professional_definition.
    target.mTvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_professional_definition, "field 'mTvVideoQuality'", TextView.class);
    target.flHideKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_hide_keyboard, "field 'flHideKeyboard'", FrameLayout.class);
    target.flRRAssist = Utils.findRequiredViewAsType(source, R.id.fl_rr_assist, "field 'flRRAssist'", FrameLayout.class);
    target.btnRRAssist = Utils.findRequiredViewAsType(source, R.id.btn_rr_assist, "field 'btnRRAssist'", ImageView.class);
    target.tvRRToastView = Utils.findRequiredViewAsType(source, R.id.tv_rr_toast, "field 'tvRRToastView'", ToastTextView.class);
    // The input row's views are bound last; ivClear and btnSubmit also get click listeners below.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.rlCursor = Utils.findRequiredViewAsType(source, R.id.rl_cursor, "field 'rlCursor'", RelativeLayout.class);

    // Every tap goes to the same onViewClicked, so the fragment tells the taps apart by the view's
    // id.
    clickable(source, R.id.btn_submit);
    // Views such as fl_pad_line have no field and are looked up only here; they must still exist
    // in the layout or construction fails.
    clickable(source, R.id.fl_pad_line);
    clickable(source, R.id.iv_clear);
    clickable(source, R.id.iv_close_net_tip);
    clickable(source, R.id.iv_keyboard_del);
    clickable(source, R.id.iv_keyboard_enter);
    clickable(source, R.id.iv_left_move_cursor);
    clickable(source, R.id.iv_right_move_cursor);
    clickable(source, R.id.ll_exit_control);
    clickable(source, R.id.ll_keyboard_professional);
    clickable(source, R.id.ll_more_professional);
    clickable(source, R.id.llt_padName);
    clickable(source, R.id.llt_voice_add);
    clickable(source, R.id.llt_voice_del);
    // mask_play is both the mMaskPlay field and a click target.
    clickable(source, R.id.mask_play);
    clickable(source, R.id.mode_normal_llt);
    clickable(source, R.id.professional_back);
    clickable(source, R.id.professional_change);
    clickable(source, R.id.professional_home);
    clickable(source, R.id.tv_switch_line);
  }

  private void clickable(View source, int id) {
    // Finds the view again even when a field already holds it. If the id is missing, the string
    // names onViewClicked in the error.
    View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
    // Butterknife's debouncing listener ignores taps on any bound view until the main thread runs
    // the re-enable it posts, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is read at tap time, not at binding time.
        target.onViewClicked(v);
      }
    });
    // unbind walks this list to take the listeners off.
    clickViews.add(view);
  }

  @Override
  public void unbind() {
    // A local copy is used because the field is nulled before the views are cleared.
    SwPlayFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from this layout after unbind.
    target.cbEye = null;
    target.mBottomPane = null;
    target.mTopPane = null;
    target.sdvLoadGifView = null;
    target.mMaskPlay = null;
    target.mProfessionalHome = null;
    target.ivProfessionalChange = null;
    target.ivProfessionalHome = null;
    target.ivDelVoice = null;
    target.ivAddVoice = null;
    target.mProfessionalBack = null;
    target.mIvProfessionalExit = null;
    target.mDropPlayTip = null;
    target.mDropMenuTip = null;
    target.mContinuePlayTip = null;
    target.rlCsQueue = null;
    target.mNormalWatchNum = null;
    target.mProfessionalWatchNum = null;
    target.mLLKeyboardProfessional = null;
    target.mLLMoreProfessional = null;
    target.mCameraSurfaceView = null;
    target.mPlayContainer = null;
    target.mAdvertisementView = null;
    target.mTvNetworkSpeed = null;
    target.mLLRebootProfessional = null;
    target.mVNetworkSpeedBg = null;
    target.mIvAddVoice = null;
    target.mIvDelVoive = null;
    target.displayLayout = null;
    target.vLine = null;
    target.tvLineInfo = null;
    target.rlNetSwitchTip = null;
    target.mLoadingView = null;
    target.tvLoadingTime = null;
    target.ivProfessionalBack = null;
    target.mLayoutRecentTask = null;
    target.flMountLoading = null;
    target.devicePlayLayout = null;
    target.tvCurrentPadName = null;
    target.mLayoutVideoQuality = null;
    target.mTvVideoQuality = null;
    target.flHideKeyboard = null;
    target.flRRAssist = null;
    target.btnRRAssist = null;
    target.tvRRToastView = null;
    target.etInput = null;
    target.ivClear = null;
    target.btnSubmit = null;
    target.rlCursor = null;

    // Takes the listeners off all twenty views, including those without a field.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Emptied so that the binding holds no views once unbound.
    clickViews.clear();
  }
}
