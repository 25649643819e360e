/*
 * Looks up the dialog's RecyclerView by id and stores it in rvDialogList, throwing if it is
 * missing or has the wrong type. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.basic.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class CommonListDialog_ViewBinding implements Unbinder {
  private CommonListDialog target;

  public CommonListDialog_ViewBinding(CommonListDialog target, View source) {
    this.target = target;

    target.rvDialogList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_list, "field 'rvDialogList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDialogList = null;

    this.target = null;
  }
}
