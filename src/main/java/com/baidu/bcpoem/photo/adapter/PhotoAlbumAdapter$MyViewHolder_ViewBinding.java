/*
 * Binds the two views of an album-folder row holder to its fields by id and clears them again on
 * unbind; a layout missing either id fails at bind time rather than leaving a null field.
 */
package com.baidu.bcpoem.photo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.packagesdk.R;

public class PhotoAlbumAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhotoAlbumAdapter.MyViewHolder target;

  @UiThread
  public PhotoAlbumAdapter$MyViewHolder_ViewBinding(PhotoAlbumAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", GalleryImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, since the first call already cleared the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
