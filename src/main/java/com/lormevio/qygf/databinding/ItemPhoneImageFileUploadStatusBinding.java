/*
 * Binds the item_phone_image_file_upload_status layout, exposing a RoundedImageView, a ProcessView
 * and two TextViews from under its ConstraintLayout root as public final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each view by id in field
 * order and calls the private constructor only after all four are found. Otherwise, the first id
 * that resolves to no view is named in a NullPointerException.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.ProcessView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPhoneImageFileUploadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ProcessView processView;

  @NonNull
  public final TextView tvImageName;

  @NonNull
  public final TextView tvImageSize;

  private ItemPhoneImageFileUploadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull ProcessView processView,
      @NonNull TextView tvImageName, @NonNull TextView tvImageSize) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.processView = processView;
    this.tvImageName = tvImageName;
    this.tvImageSize = tvImageSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneImageFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneImageFileUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for that container; attaching is done
    // separately below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_phone_image_file_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneImageFileUploadStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.processView;
      // findChildViewById is generic, so its result takes the type of this declaration; a view
      // with this id but of another class fails here with ClassCastException rather than returning
      // null.
      ProcessView processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.tvImageName;
      TextView tvImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageName == null) {
        break missingId;
      }

      id = R.id.tvImageSize;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ItemPhoneImageFileUploadStatusBinding((ConstraintLayout) rootView, ivIcon,
          processView, tvImageName, tvImageSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
