/*
 * Connects a SwPlayFragment to the views of its inflated layout and hands its clicks to one
 * handler, in the style of Butter Knife generated bindings. The constructor looks up each view in
 * the source hierarchy by resource id, casts it and assigns it straight into a fragment field. For
 * clickable views it installs a debouncing listener that forwards the click to
 * target.onViewClicked and keeps the view in a private field of this class. unbind later nulls the
 * fragment fields and detaches those listeners. The calls must come in that order, and a second
 * unbind throws because the cleared target field marks the binding as finished.
 */
package com.brivitor.sdk.device.view.impl;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.device.widget.DevicePlayLayout;
import com.brivitor.sdk.device.widget.MirrorLinearLayout;
import com.brivitor.sdk.device.widget.ToastTextView;

public class SwPlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and the clicks. unbind sets it to null, and that null
   * is the only sign that bindings were already cleared.
   */
  private SwPlayFragment target;

  /**
   * Each private View field holds a view that got a click listener, so unbind can detach it.
   * Several of these views are never stored on the fragment, so this field is their only
   * reference.
   */
  private View viewProfessionalBack;

  private View viewProfessionalChange;

  private View viewProfessionalHome;

  private View viewVoiceDel;

  private View viewVoiceAdd;

  private View viewModeNormal;

  private View viewMaskPlay;

  private View viewKeyboardEnter;

  private View viewKeyboardDel;

  private View viewRightMoveCursor;

  private View viewMoreProfessional;

  private View viewKeyboardProfessional;

  private View viewExitControl;

  private View viewClear;

  private View viewSubmit;

  private View viewCloseNetTip;

  private View viewSwitchLine;

  private View viewPadName;

  private View viewPadLine;

  private View viewLeftMoveCursor;

  /**
   * Runs the lookups in a fixed order, and the first required id missing from source throws
   * IllegalStateException before any later field is set. The target fields are written directly,
   * so they must be visible from this class in the same package, not private.
   */
  public SwPlayFragment_ViewBinding(final SwPlayFragment target, View source) {
    this.target = target;

    // One scratch variable reused by every lookup that also attaches a listener; its value is
    // copied into a private field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description is used only
    // to build the error message when the id is absent or the view has another class.
    target.mLayoutVideoQuality = Utils.findRequiredViewAsType(source, R.id.layout_video_quality, "field 'mLayoutVideoQuality'", LinearLayout.class);
    target.mTvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_professional_definition, "field 'mTvVideoQuality'", TextView.class);
    target.mProfessionalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_professional_watch_num, "field 'mProfessionalWatchNum'", TextView.class);
    target.mNormalWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_normal_watch_num, "field 'mNormalWatchNum'", TextView.class);
    target.mTopPane = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopPane'", MirrorLinearLayout.class);
    target.mHsvTopMenu = Utils.findRequiredViewAsType(source, R.id.hsv_top_menu, "field 'mHsvTopMenu'", HorizontalScrollView.class);
    // The description names both the field and the handler, so a failure message points at
    // everything this one id feeds.
    view = Utils.findRequiredView(source, R.id.professional_change, "field 'mLayoutRecentTask' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout, so a layout that declares a different
    // widget under this id fails here instead of at first use.
    target.mLayoutRecentTask = Utils.castView(view, R.id.professional_change, "field 'mLayoutRecentTask'", LinearLayout.class);
    viewProfessionalChange = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binding calls this same method and passes the clicked view, which
        // leaves it to the fragment to tell the sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.professional_home, "field 'mProfessionalHome' and method 'onViewClicked'");
    target.mProfessionalHome = Utils.castView(view, R.id.professional_home, "field 'mProfessionalHome'", LinearLayout.class);
    viewProfessionalHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.professional_back, "field 'mProfessionalBack' and method 'onViewClicked'");
    target.mProfessionalBack = Utils.castView(view, R.id.professional_back, "field 'mProfessionalBack'", LinearLayout.class);
    viewProfessionalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups without a listener only fill a fragment field and keep no private reference, so
    // unbind has nothing to detach for them.
    target.mBottomPane = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomPane'", LinearLayout.class);
    target.mTvNetworkSpeed = Utils.findRequiredViewAsType(source, R.id.tv_network_speed, "field 'mTvNetworkSpeed'", TextView.class);
    // This field is typed as a plain View, so the untyped lookup is enough and no cast is checked.
    target.mVNetworkSpeedBg = Utils.findRequiredView(source, R.id.v_network_speed_bg, "field 'mVNetworkSpeedBg'");
    view = Utils.findRequiredView(source, R.id.llt_voice_add, "field 'mIvAddVoice' and method 'onViewClicked'");
    target.mIvAddVoice = Utils.castView(view, R.id.llt_voice_add, "field 'mIvAddVoice'", RelativeLayout.class);
    viewVoiceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment field is spelled mIvDelVoive. The string must match it exactly, because it only
    // appears in error messages.
    view = Utils.findRequiredView(source, R.id.llt_voice_del, "field 'mIvDelVoive' and method 'onViewClicked'");
    target.mIvDelVoive = Utils.castView(view, R.id.llt_voice_del, "field 'mIvDelVoive'", RelativeLayout.class);
    viewVoiceDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is named mDodeNormal while the id is mode_normal_llt. The binding joins them only
    // by position in this code, not by any naming rule.
    view = Utils.findRequiredView(source, R.id.mode_normal_llt, "field 'mDodeNormal' and method 'onViewClicked'");
    target.mDodeNormal = Utils.castView(view, R.id.mode_normal_llt, "field 'mDodeNormal'", LinearLayout.class);
    viewModeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRightPanel = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'mRightPanel'", LinearLayout.class);
    target.mSvRightMenu = Utils.findRequiredViewAsType(source, R.id.sv_right_menu, "field 'mSvRightMenu'", ScrollView.class);
    // The camera SurfaceView is bound like any other view. Its surface lifecycle is not touched
    // here.
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'mCameraSurfaceView'", SurfaceView.class);
    target.displayLayout = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'displayLayout'", RelativeLayout.class);
    target.mTextViewAdvertise = Utils.findRequiredViewAsType(source, R.id.textView_advertise, "field 'mTextViewAdvertise'", TextView.class);
    // The mask image is a clickable ImageView, so it uses the same find, cast and listener steps
    // as the layout containers above it.
    view = Utils.findRequiredView(source, R.id.mask_play, "field 'mMaskPlay' and method 'onViewClicked'");
    target.mMaskPlay = Utils.castView(view, R.id.mask_play, "field 'mMaskPlay'", ImageView.class);
    viewMaskPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDropPlayTip = Utils.findRequiredViewAsType(source, R.id.drop_play, "field 'mDropPlayTip'", TextView.class);
    target.mContinuePlayTip = Utils.findRequiredViewAsType(source, R.id.continue_play, "field 'mContinuePlayTip'", TextView.class);
    target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'mPlayContainer'", RelativeLayout.class);
    // The loading and advertisement views are plain Views with no cast, so the layout may use any
    // widget type under these ids.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    target.mAdvertisementView = Utils.findRequiredView(source, R.id.advertisement, "field 'mAdvertisementView'");
    target.mDropMenuTip = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'mDropMenuTip'", RelativeLayout.class);
    target.sdvLoadGifView = Utils.findRequiredViewAsType(source, R.id.sdv_load_gif_view, "field 'sdvLoadGifView'", SimpleDraweeView.class);
    target.flMountLoading = Utils.findRequiredViewAsType(source, R.id.fl_mount_loading, "field 'flMountLoading'", FrameLayout.class);
    target.ivProfessionalChange = Utils.findRequiredViewAsType(source, R.id.iv_professional_change, "field 'ivProfessionalChange'", ImageView.class);
    target.ivProfessionalHome = Utils.findRequiredViewAsType(source, R.id.iv_professional_home, "field 'ivProfessionalHome'", ImageView.class);
    target.ivProfessionalBack = Utils.findRequiredViewAsType(source, R.id.iv_professional_back, "field 'ivProfessionalBack'", ImageView.class);
    target.ivAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'ivAddVoice'", ImageView.class);
    target.ivDelVoice = Utils.findRequiredViewAsType(source, R.id.iv_del_voice, "field 'ivDelVoice'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional' and method 'onViewClicked'");
    target.mLLKeyboardProfessional = Utils.castView(view, R.id.ll_keyboard_professional, "field 'mLLKeyboardProfessional'", LinearLayout.class);
    viewKeyboardProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reboot container is bound without a listener, unlike the neighbouring keyboard and more
    // containers, so clicks on it are not routed through onViewClicked by this class.
    target.mLLRebootProfessional = Utils.findRequiredViewAsType(source, R.id.ll_reboot_professional, "field 'mLLRebootProfessional'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_professional, "field 'mLLMoreProfessional' and method 'onViewClicked'");
    target.mLLMoreProfessional = Utils.castView(view, R.id.ll_more_professional, "field 'mLLMoreProfessional'", LinearLayout.class);
    viewMoreProfessional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvProfessionalExit = Utils.findRequiredViewAsType(source, R.id.iv_professional_exit, "field 'mIvProfessionalExit'", ImageView.class);
    target.tvLoadingTime = Utils.findRequiredViewAsType(source, R.id.tv_loading_time, "field 'tvLoadingTime'", TextView.class);
    target.tvCurrentPadName = Utils.findRequiredViewAsType(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
    target.rlNetSwitchTip = Utils.findRequiredViewAsType(source, R.id.rl_net_switch_tip, "field 'rlNetSwitchTip'", RelativeLayout.class);
    target.tvLineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'tvLineInfo'", TextView.class);
    // DevicePlayLayout, MirrorLinearLayout and ToastTextView are checked against the layout here
    // in the same way as the platform widgets.
    target.devicePlayLayout = Utils.findRequiredViewAsType(source, R.id.dpl_layout, "field 'devicePlayLayout'", DevicePlayLayout.class);
    target.rlCsQueue = Utils.findRequiredViewAsType(source, R.id.cs_queue, "field 'rlCsQueue'", RelativeLayout.class);
    target.tvRRToastView = Utils.findRequiredViewAsType(source, R.id.tv_rr_toast, "field 'tvRRToastView'", ToastTextView.class);
    target.flRRAssist = Utils.findRequiredViewAsType(source, R.id.fl_rr_assist, "field 'flRRAssist'", FrameLayout.class);
    target.btnRRAssist = Utils.findRequiredViewAsType(source, R.id.btn_rr_assist, "field 'btnRRAssist'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.flHideKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_hide_keyboard, "field 'flHideKeyboard'", FrameLayout.class);
    target.rlCursor = Utils.findRequiredViewAsType(source, R.id.rl_cursor, "field 'rlCursor'", RelativeLayout.class);
    // The checkbox is only looked up. No listener is attached, so its checked-state changes are
    // not routed through this binding.
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cbEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // The submit control is cast to TextView, so any TextView subclass declared in the layout, a
    // Button for example, passes the check.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get a listener but no fragment field, and the description names only
    // the handler. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.ll_exit_control, "method 'onViewClicked'");
    viewExitControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_net_tip, "method 'onViewClicked'");
    viewCloseNetTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_line, "method 'onViewClicked'");
    viewSwitchLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_padName, "method 'onViewClicked'");
    viewPadName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pad-line container is clickable as a whole. Clicks on its children reach it only if they
    // do not handle the click themselves.
    view = Utils.findRequiredView(source, R.id.fl_pad_line, "method 'onViewClicked'");
    viewPadLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_move_cursor, "method 'onViewClicked'");
    viewLeftMoveCursor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these views, like the left cursor view, gets its own listener instance, and all of
    // them forward to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_right_move_cursor, "method 'onViewClicked'");
    viewRightMoveCursor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard_del, "method 'onViewClicked'");
    viewKeyboardDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last listener is attached after every field has been assigned. A fragment sees any field
    // as non-null only if the whole constructor finished.
    view = Utils.findRequiredView(source, R.id.iv_keyboard_enter, "method 'onViewClicked'");
    viewKeyboardEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. Call it when the fragment's view is destroyed, at
   * most once for each binding.
   */
  @Override
  public void unbind() {
    // Reads target into a local first, so the null check and the field clearing below work on the
    // same instance.
    SwPlayFragment target = this.target;
    // A second call fails loudly here instead of acting on the fragment that was cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first marks the binding as used up, even if a later step throws.
    this.target = null;

    // Nulling the fragment fields drops its references to the old view hierarchy. Any later access
    // to them in the fragment reads null.
    target.mLayoutVideoQuality = null;
    target.mTvVideoQuality = null;
    target.mProfessionalWatchNum = null;
    target.mNormalWatchNum = null;
    target.mTopPane = null;
    target.mHsvTopMenu = null;
    target.mLayoutRecentTask = null;
    target.mProfessionalHome = null;
    target.mProfessionalBack = null;
    target.mBottomPane = null;
    target.mTvNetworkSpeed = null;
    target.mVNetworkSpeedBg = null;
    target.mIvAddVoice = null;
    target.mIvDelVoive = null;
    target.mDodeNormal = null;
    target.mRightPanel = null;
    target.mSvRightMenu = null;
    target.mCameraSurfaceView = null;
    target.displayLayout = null;
    target.mTextViewAdvertise = null;
    target.mMaskPlay = null;
    target.mDropPlayTip = null;
    target.mContinuePlayTip = null;
    target.mPlayContainer = null;
    target.mLoadingView = null;
    target.mAdvertisementView = null;
    target.mDropMenuTip = null;
    target.sdvLoadGifView = null;
    target.flMountLoading = null;
    target.ivProfessionalChange = null;
    target.ivProfessionalHome = null;
    target.ivProfessionalBack = null;
    target.ivAddVoice = null;
    target.ivDelVoice = null;
    target.vLine = null;
    target.mLLKeyboardProfessional = null;
    target.mLLRebootProfessional = null;
    target.mLLMoreProfessional = null;
    target.mIvProfessionalExit = null;
    target.tvLoadingTime = null;
    target.tvCurrentPadName = null;
    target.rlNetSwitchTip = null;
    target.tvLineInfo = null;
    target.devicePlayLayout = null;
    target.rlCsQueue = null;
    target.tvRRToastView = null;
    target.flRRAssist = null;
    target.btnRRAssist = null;
    target.etInput = null;
    target.flHideKeyboard = null;
    target.rlCursor = null;
    target.cbEye = null;
    target.ivClear = null;
    target.btnSubmit = null;

    // Detaching the listeners matters because each anonymous listener holds the fragment. While a
    // view still has one, the view keeps the fragment reachable.
    viewProfessionalChange.setOnClickListener(null);
    // Dropping the private reference after detaching means this binding object no longer keeps the
    // view alive.
    viewProfessionalChange = null;
    viewProfessionalHome.setOnClickListener(null);
    viewProfessionalHome = null;
    viewProfessionalBack.setOnClickListener(null);
    viewProfessionalBack = null;
    viewVoiceAdd.setOnClickListener(null);
    viewVoiceAdd = null;
    viewVoiceDel.setOnClickListener(null);
    viewVoiceDel = null;
    viewModeNormal.setOnClickListener(null);
    viewModeNormal = null;
    viewMaskPlay.setOnClickListener(null);
    viewMaskPlay = null;
    viewKeyboardProfessional.setOnClickListener(null);
    viewKeyboardProfessional = null;
    viewMoreProfessional.setOnClickListener(null);
    viewMoreProfessional = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    // The views with no fragment field are cleaned up the same way. Without these steps they would
    // keep calling onViewClicked on a fragment whose fields are already null.
    viewExitControl.setOnClickListener(null);
    viewExitControl = null;
    viewCloseNetTip.setOnClickListener(null);
    viewCloseNetTip = null;
    viewSwitchLine.setOnClickListener(null);
    viewSwitchLine = null;
    viewPadName.setOnClickListener(null);
    viewPadName = null;
    viewPadLine.setOnClickListener(null);
    viewPadLine = null;
    viewLeftMoveCursor.setOnClickListener(null);
    viewLeftMoveCursor = null;
    viewRightMoveCursor.setOnClickListener(null);
    viewRightMoveCursor = null;
    viewKeyboardDel.setOnClickListener(null);
    viewKeyboardDel = null;
    // The enter-key view is the last listener-carrying view. After this line neither the fragment
    // nor this binding holds any bound view.
    viewKeyboardEnter.setOnClickListener(null);
    viewKeyboardEnter = null;
  }
}
