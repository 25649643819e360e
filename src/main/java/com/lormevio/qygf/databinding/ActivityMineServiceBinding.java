/*
 * Binds a layout with a LinearLayout root to three ImageViews and two TextViews, all required.
 * inflate builds the tree and calls bind. bind looks up the five children by ID in field order and
 * stops at the first missing one, throwing a NullPointerException with its resource name. Only
 * when all five are found does the private constructor store them.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivityMineServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivQrCode and ivQrCodeRoot are distinct ImageViews with separate IDs. The binding does not
   * relate them, so what each one shows is decided by the caller and the layout.
   */
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeRoot;

  @NonNull
  public final ImageView ivServiceLink;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvServiceDesc;

  /**
   * Private, so every instance comes through bind with non-null views.
   */
  private ActivityMineServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrCodeRoot, @NonNull ImageView ivServiceLink,
      @NonNull TextView tvSaveImage, @NonNull TextView tvServiceDesc) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeRoot = ivQrCodeRoot;
    this.ivServiceLink = ivServiceLink;
    this.tvSaveImage = tvSaveImage;
    this.tvServiceDesc = tvServiceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout's own root is returned with layout params
    // based on parent. Attaching is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCodeRoot;
      ImageView ivQrCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeRoot == null) {
        break missingId;
      }

      id = R.id.ivServiceLink;
      ImageView ivServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLink == null) {
        break missingId;
      }

      id = R.id.tvSaveImage;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tvServiceDesc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityMineServiceBinding((LinearLayout) rootView, ivQrCode, ivQrCodeRoot,
          ivServiceLink, tvSaveImage, tvServiceDesc);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into readable text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
