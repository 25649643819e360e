/*
 * Looks up the five views of an upload-list group header by resource id and stores them on
 * UploadListAdapter.GroupHolder. They are the title bar, the edit checkbox, the title text, the
 * unread tag and the arrow. unbind nulls all of them. The target reference is cleared first, so a
 * second unbind throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class UploadListAdapter$GroupHolder_ViewBinding implements Unbinder {
  public UploadListAdapter.GroupHolder target;

  @UiThread
  public UploadListAdapter$GroupHolder_ViewBinding(UploadListAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // cb_editor must be a CheckBox. The adapter toggles its visibility and checked state for edit
    // mode.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'checkBox'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
    target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadListAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.checkBox = null;
    target.title = null;
    target.ivUnReadTag = null;
    target.arrow = null;
  }
}
