/*
 * Binds the six view fields of a file-list row holder to the views in an inflated row, and clears
 * them again on unbind. The constructor finds each view by resource id and expected type. unbind
 * nulls each field and can run only once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class FileManagementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FileManagementAdapter.MyViewHolder holder;

  @UiThread
  public FileManagementAdapter$MyViewHolder_ViewBinding(FileManagementAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType fails at bind time if the id is missing or has another type. The
    // quoted field name is used in that error, so a layout change shows up at once rather than as
    // a later null.
    holder.fileIcon = Utils.findRequiredViewAsType(source, R.id.icon_file_img, "field 'fileIcon'", ImageView.class);
    holder.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    holder.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    holder.iconArrow = Utils.findRequiredViewAsType(source, R.id.icon_arrow, "field 'iconArrow'", ImageView.class);
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    holder.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileManagementAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so any second unbind reaches the
    // exception above instead of touching a released holder.
    this.holder = null;

    holder.fileIcon = null;
    holder.fileName = null;
    holder.fileSize = null;
    holder.iconArrow = null;
    holder.checkBox = null;
    holder.ivLine = null;
  }
}
