/*
 * Looks up the history-row views by id in the inflated row, casts each to its widget type and
 * stores it in the matching holder field. findRequiredViewAsType fails, naming the field, when a
 * view is missing or mistyped. unbind clears every field it set and refuses a second call.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class ChildUpHistoryAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ChildUpHistoryAdapter.ItemHolder holder;

  public ChildUpHistoryAdapter$ItemHolder_ViewBinding(ChildUpHistoryAdapter.ItemHolder holder,
      View source) {
    this.holder = holder;

    // The holder's itemView field gets the row's RelativeLayout, which carries the adapter's click
    // and long-click listeners.
    holder.itemView = Utils.findRequiredViewAsType(source, R.id.rl_item_uploading, "field 'itemView'", RelativeLayout.class);
    holder.cbEditor = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
    holder.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.sd_file_icon, "field 'ivFileIcon'", SimpleDraweeView.class);
    holder.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", ImageView.class);
    holder.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    holder.tvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'tvFileDate'", TextView.class);
    holder.tvFileState = Utils.findRequiredViewAsType(source, R.id.tv_file_state_info, "field 'tvFileState'", TextView.class);
    holder.tvPadName = Utils.findRequiredViewAsType(source, R.id.pad_name, "field 'tvPadName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing the stored holder first makes a repeated unbind throw instead of nulling
    // the fields again.
    ChildUpHistoryAdapter.ItemHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.itemView = null;
    holder.cbEditor = null;
    holder.ivFileIcon = null;
    holder.ivUnReadTag = null;
    holder.tvFileName = null;
    holder.tvFileDate = null;
    holder.tvFileState = null;
    holder.tvPadName = null;
  }
}
