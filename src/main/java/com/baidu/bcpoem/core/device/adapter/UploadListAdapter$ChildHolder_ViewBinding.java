/*
 * Looks up the five views of the upload list's child row by resource id and stores them on
 * UploadListAdapter.ChildHolder. They are the nested RecyclerView, the empty-state container with
 * its hint text, icon and reload text. unbind nulls every field. The stored target is cleared on
 * the first unbind, so a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class UploadListAdapter$ChildHolder_ViewBinding implements Unbinder {
  public UploadListAdapter.ChildHolder target;

  @UiThread
  public UploadListAdapter$ChildHolder_ViewBinding(UploadListAdapter.ChildHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_uploading_child, "field 'recyclerView'", RecyclerView.class);
    // The field ivDefaultEmpty holds a RelativeLayout. UploadListAdapter toggles this container as
    // a whole to show or hide the empty state.
    target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadListAdapter.ChildHolder target = this.target;
    // The null check turns a repeated unbind into an explicit error instead of silently nulling an
    // already-released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivDefaultEmpty = null;
    target.tvHint = null;
    target.ivHint = null;
    target.tvReload = null;
  }
}
