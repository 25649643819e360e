/*
 * Looks up the seven views of the nickname screen and assigns them to the fragment's fields,
 * throwing if any is missing or of the wrong type; unbind nulls them again so the views can be
 * released.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class ModifyNickNameFragment_ViewBinding implements Unbinder {
  public ModifyNickNameFragment target;

  /**
   * source is the root whose descendants are searched for each id.
   */
  public ModifyNickNameFragment_ViewBinding(ModifyNickNameFragment target, View source) {
    this.target = target;

    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mEtNickName'", EditText.class);
    target.mNickNameNum = Utils.findRequiredViewAsType(source, R.id.nick_name_num, "field 'mNickNameNum'", TextView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear_nickname, "field 'mClear'", ImageView.class);
    target.mFirstPrompt = Utils.findRequiredViewAsType(source, R.id.first_prompt, "field 'mFirstPrompt'", TextView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModifyNickNameFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are set here because the fragment attaches its own in initListeners, so only
    // the field references need clearing.
    target.mEtNickName = null;
    target.mNickNameNum = null;
    target.mClear = null;
    target.mFirstPrompt = null;
    target.mLoadGifView = null;
    target.mLoadTv = null;
    target.mLoadLayout = null;
  }
}
