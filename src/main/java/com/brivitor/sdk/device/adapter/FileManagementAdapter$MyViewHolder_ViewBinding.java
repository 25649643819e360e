/*
 * Fills the six view fields of a file-list row holder from its inflated row view, and clears them
 * again on unbind. Each lookup is by resource id and fails with a message naming the field if the
 * view is missing or has the wrong type.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class FileManagementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FileManagementAdapter.MyViewHolder target;

  /**
   * Must run before the holder's views are used, because every field it sets starts out null. The
   * string passed with each lookup appears in the exception thrown when that id is absent from the
   * row layout.
   */
  public FileManagementAdapter$MyViewHolder_ViewBinding(FileManagementAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.icon_file_img, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, R.id.icon_arrow, "field 'iconArrow'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileManagementAdapter.MyViewHolder target = this.target;
    // A binding can be cleared only once. A second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIcon = null;
    target.fileName = null;
    target.fileSize = null;
    target.iconArrow = null;
    target.checkBox = null;
    target.ivLine = null;
  }
}
