/*
 * Looks up each view the upload-row holder needs in the inflated row by id, casts it to the
 * expected widget type and assigns it to the matching holder field. ButterKnife's
 * findRequiredViewAsType fails when a view is missing or has another type, and the quoted field
 * name goes into that error. The instance keeps the holder so that unbind can later null out every
 * field it set.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class ChildRecyclerViewAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ChildRecyclerViewAdapter.ItemHolder holder;

  public ChildRecyclerViewAdapter$ItemHolder_ViewBinding(ChildRecyclerViewAdapter.ItemHolder holder,
      View source) {
    this.holder = holder;

    // The holder's own itemView field receives the row's LinearLayout, and the adapter attaches
    // all row click listeners to this layout.
    holder.itemView = Utils.findRequiredViewAsType(source, R.id.ll_item_uploading, "field 'itemView'", LinearLayout.class);
    holder.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_uploading, "field 'progressBar'", ProgressBar.class);
    holder.cbEditor = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
    holder.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'ivFileIcon'", SimpleDraweeView.class);
    holder.tvFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'tvFileName'", TextView.class);
    holder.tvFileSize = Utils.findRequiredViewAsType(source, R.id.file_total_size, "field 'tvFileSize'", TextView.class);
    holder.tvFileState = Utils.findRequiredViewAsType(source, R.id.file_state_info, "field 'tvFileState'", TextView.class);
    holder.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_upload_function, "field 'ivFunction'", ImageView.class);
    holder.tvPadName = Utils.findRequiredViewAsType(source, R.id.pad_name, "field 'tvPadName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.holder before nulling the fields makes a second call fail with the exception
    // instead of running again.
    ChildRecyclerViewAdapter.ItemHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.itemView = null;
    holder.progressBar = null;
    holder.cbEditor = null;
    holder.ivFileIcon = null;
    holder.tvFileName = null;
    holder.tvFileSize = null;
    holder.tvFileState = null;
    holder.ivFunction = null;
    holder.tvPadName = null;
  }
}
