/*
 * Binds the eight view fields of an upload history row holder to the views found by id in an
 * inflated row, and clears them on unbind. Each lookup resolves the id against the row root and
 * casts to the field's type, and the holder's ButterKnife.bind call finds this class by name.
 * unbind nulls the target first and then each field.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChildUpHistoryAdapter$ItemHolder_ViewBinding implements Unbinder {
  public ChildUpHistoryAdapter.ItemHolder target;

  public ChildUpHistoryAdapter$ItemHolder_ViewBinding(ChildUpHistoryAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws naming the quoted field if the id is missing or the view is of
    // another type.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_item_uploading, "field 'itemView'", RelativeLayout.class);
    target.cbEditor = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
    target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.sd_file_icon, "field 'ivFileIcon'", SimpleDraweeView.class);
    target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'tvFileDate'", TextView.class);
    target.tvFileState = Utils.findRequiredViewAsType(source, R.id.tv_file_state_info, "field 'tvFileState'", TextView.class);
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.pad_name, "field 'tvPadName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildUpHistoryAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.cbEditor = null;
    target.ivFileIcon = null;
    target.ivUnReadTag = null;
    target.tvFileName = null;
    target.tvFileDate = null;
    target.tvFileState = null;
    target.tvPadName = null;
  }
}
