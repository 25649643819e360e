/*
 * Connects a GroupHolder's title bar, check box, title, unread tag and arrow to the layout through
 * their ids when the object is constructed, and sets them back to null on unbind. Clearing target
 * also marks the binding as finished, so a second unbind throws.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class UploadListAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. Null after that means the bindings are already
   * cleared.
   */
  private UploadListAdapter.GroupHolder target;

  public UploadListAdapter$GroupHolder_ViewBinding(UploadListAdapter.GroupHolder target,
      View source) {
    this.target = target;

    // Uses the app R id that matches each R2 id in GroupHolder's annotations. A missing view or a
    // wrong type raises an error that names the field.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'checkBox'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
    target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadListAdapter.GroupHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.rlTitleBar = null;
    target.checkBox = null;
    target.title = null;
    target.ivUnReadTag = null;
    target.arrow = null;
  }
}
