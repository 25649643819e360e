/*
 * Gives typed, non-null references to the seven child views of the phone upload image fragment
 * layout and to its ConstraintLayout root. Both inflate methods end in bind, which constructs the
 * binding only once every lookup has found its view, so no field holds null. The FrameLayout field
 * fragmentContainer is looked up under the ID fragment_container. Any missing ID makes bind throw
 * with that ID's name.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

public final class FragmentPhoneUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUploadRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvUpload;

  private FragmentPhoneUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUploadRoot, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout llUpload, @NonNull StateLayout state, @NonNull TextView tvSize,
      @NonNull TextView tvTotalNum, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clUploadRoot = clUploadRoot;
    this.fragmentContainer = fragmentContainer;
    this.llUpload = llUpload;
    this.state = state;
    this.tvSize = tvSize;
    this.tvTotalNum = tvTotalNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root, not parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_phone_upload_image, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneUploadImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the ID just searched for, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.clUploadRoot;
      ConstraintLayout clUploadRoot = ViewBindings.findChildViewById(rootView, id);
      if (clUploadRoot == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root is cast, not looked up, so passing a view that is not a ConstraintLayout throws
      // ClassCastException, but only after all seven lookups pass.
      return new FragmentPhoneUploadImageBinding((ConstraintLayout) rootView, clUploadRoot,
          fragmentContainer, llUpload, state, tvSize, tvTotalNum, tvUpload);
    }
    // getResourceName maps the integer to a name such as package:id/tvSize, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
