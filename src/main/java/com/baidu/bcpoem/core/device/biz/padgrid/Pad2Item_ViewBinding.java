/*
 * Binds the views of an inflated pad grid item layout to the fields of a Pad2Item, and later
 * releases them. The constructor looks up each view by its id under the given root view, checks
 * its type and stores it on the target. unbind clears those same fields and drops the target. The
 * constructor must run after the layout is inflated, and unbind can succeed only once per binding.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.base.widget.CustomLoadingAnimView;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Pad2Item_ViewBinding implements Unbinder {
  /**
   * The bound item; it is non-null from construction until unbind, and unbind uses null here to
   * detect a repeated call.
   */
  public Pad2Item target;

  /**
   * source must be the item's inflated root view, holding every id below. Butter Knife's required
   * lookups throw on a missing id or a wrong view class, so a layout mismatch fails here, and the
   * quoted field text names the offending field in the error.
   */
  public Pad2Item_ViewBinding(Pad2Item target, View source) {
    this.target = target;

    // Views looked up without a field to hold them are still required to be present.
    target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
    target.ivBgFrame = Utils.findRequiredViewAsType(source, R.id.iv_bg_frame, "field 'ivBgFrame'", ImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    // The lookup casts to the custom RoundImageView, so a plain ImageView at this id would fail
    // the binding.
    target.screenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'screenShotIv'", RoundImageView.class);
    target.ivScreenMask = Utils.findRequiredViewAsType(source, R.id.iv_screen_mask, "field 'ivScreenMask'", ImageView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.tvForbidReason = Utils.findRequiredViewAsType(source, R.id.tv_forbid_reason, "field 'tvForbidReason'", TextView.class);
    target.llForbidReason = Utils.findRequiredViewAsType(source, R.id.ll_forbid_reason, "field 'llForbidReason'", LinearLayout.class);
    // rltPad is typed as a CardView; changing that element's class in the layout breaks binding at
    // construction.
    target.rltPad = Utils.findRequiredViewAsType(source, R.id.rlt_pad, "field 'rltPad'", CardView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_hint_share_screen, "field 'tvHintShareScreen'", TextView.class);
    // SimpleDraweeView is Fresco's image view, so the item can load its state icon through Fresco
    // rather than a plain ImageView.
    target.iconPadState = Utils.findRequiredViewAsType(source, R.id.icon_pad_state, "field 'iconPadState'", SimpleDraweeView.class);
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvPadRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_remain_time, "field 'tvPadRemainTime'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", LinearLayout.class);
    target.tvPadAuthState = Utils.findRequiredViewAsType(source, R.id.tv_pad_auth_state, "field 'tvPadAuthState'", TextView.class);
    target.ivCloseExpireNotice = Utils.findRequiredViewAsType(source, R.id.iv_close_expire_notice, "field 'ivCloseExpireNotice'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvExpireNotice = Utils.findRequiredViewAsType(source, R.id.tv_expire_notice, "field 'tvExpireNotice'", TextView.class);
    target.tvNoticeBtn = Utils.findRequiredViewAsType(source, R.id.tv_notice_btn, "field 'tvNoticeBtn'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_icon_pad_state, "field 'ivIconPadState'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_pad_close, "field 'tvPadClose'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.dial_drawer, "field 'dialDrawer'", RelativeLayout.class);
    // Unlike most fields, this one is prefixed with m; it is still assigned by id like the rest.
    target.mPadDetailView = Utils.findRequiredViewAsType(source, R.id.pad_detail_view, "field 'mPadDetailView'", LinearLayout.class);
    target.fabSetting = Utils.findRequiredViewAsType(source, R.id.fab_setting, "field 'fabSetting'", FloatingActionButton.class);
    target.padNoticeView = Utils.findRequiredViewAsType(source, R.id.pad_notice_view, "field 'padNoticeView'", RelativeLayout.class);
    // The field name and the view id differ here (rlPadInvalid and pad_invalid); the lookup
    // depends only on the id.
    target.rlPadInvalid = Utils.findRequiredViewAsType(source, R.id.pad_invalid, "field 'rlPadInvalid'", RelativeLayout.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.flRenew = Utils.findRequiredViewAsType(source, R.id.fl_renew, "field 'flRenew'", FrameLayout.class);
    // The loading frame and the loading animation inside it are bound separately, so each can be
    // handled on its own.
    target.flCvLoading = Utils.findRequiredViewAsType(source, R.id.fl_cv_loading, "field 'flCvLoading'", FrameLayout.class);
    target.cvLoading = Utils.findRequiredViewAsType(source, R.id.cv_loading, "field 'cvLoading'", CustomLoadingAnimView.class);
  }

  /**
   * Nulls the target's view fields so they no longer point at the released layout.
   */
  @Override
  public void unbind() {
    // Copying target into a local first lets the field be cleared before the view fields are
    // nulled through the local.
    Pad2Item target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the 29 fields assigned in the constructor are cleared below. Lookups that stored
    // nothing need no clearing, so each new stored binding needs a matching line here.
    target.clickView = null;
    target.ivBgFrame = null;
    target.ivMask = null;
    target.ivTips = null;
    target.ivRotate = null;
    target.tvTips = null;
    target.tvRemind = null;
    target.screenShotIv = null;
    target.ivScreenMask = null;
    target.tvFunction = null;
    target.tvForbidReason = null;
    target.llForbidReason = null;
    target.rltPad = null;
    target.iconPadState = null;
    target.tvPadName = null;
    target.tvPadRemainTime = null;
    target.tvPadAuthState = null;
    target.ivCloseExpireNotice = null;
    target.tvExpireNotice = null;
    target.tvNoticeBtn = null;
    target.mPadDetailView = null;
    target.fabSetting = null;
    target.padNoticeView = null;
    target.rlPadInvalid = null;
    target.tvRenew = null;
    target.rlTips = null;
    target.flRenew = null;
    target.flCvLoading = null;
    // Once cleared, the item's view fields stay null until a new binding is constructed for it.
    target.cvLoading = null;
  }
}
