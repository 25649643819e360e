/*
 * Binds the nine view fields of an in-progress upload row holder to the views found by id in an
 * inflated row, and clears them again on unbind. The constructor resolves each id against the row
 * root and casts it to the field's type. ButterKnife.bind in the holder's constructor finds this
 * class by its name. unbind drops the target first and then nulls every field, so the holder keeps
 * no references to the row views afterwards.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChildRecyclerViewAdapter$ItemHolder_ViewBinding implements Unbinder {
  public ChildRecyclerViewAdapter.ItemHolder target;

  public ChildRecyclerViewAdapter$ItemHolder_ViewBinding(ChildRecyclerViewAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.ll_item_uploading, "field 'itemView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_uploading, "field 'progressBar'", ProgressBar.class);
    target.cbEditor = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
    target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'ivFileIcon'", SimpleDraweeView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.file_total_size, "field 'tvFileSize'", TextView.class);
    target.tvFileState = Utils.findRequiredViewAsType(source, R.id.file_state_info, "field 'tvFileState'", TextView.class);
    target.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_upload_function, "field 'ivFunction'", ImageView.class);
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.pad_name, "field 'tvPadName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildRecyclerViewAdapter.ItemHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than silently run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.progressBar = null;
    target.cbEditor = null;
    target.ivFileIcon = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvFileState = null;
    target.ivFunction = null;
    target.tvPadName = null;
  }
}
