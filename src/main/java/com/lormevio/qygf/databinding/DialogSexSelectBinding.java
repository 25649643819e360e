/*
 * Binds R.layout.dialog_sex_select, a LinearLayout root with another LinearLayout found by the id
 * container and three required text views. Creation runs from inflate to bind to the private
 * constructor. bind checks each id in turn and throws a NullPointerException that names the first
 * one missing, so a returned binding always holds all four views. The root is exposed through
 * getRoot, separately from container.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private DialogSexSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvConfirm, @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.container = container;
    this.tvConfirm = tvConfirm;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the LayoutParams here; attaching is a separate, optional step done
    // below.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    // Requires parent to be non-null in this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // The checks run container, tvConfirm, tvFemale, tvMale; if both tvFemale and tvMale are
    // absent, only tvFemale is reported.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new DialogSexSelectBinding((LinearLayout) rootView, container, tvConfirm, tvFemale,
          tvMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
