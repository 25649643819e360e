/*
 * Binds a progress dialog layout: a BLLinearLayout root containing a TextView for the loading
 * message. inflate builds R.layout.layout_progress_dialog, and bind returns a holder once
 * tvLoadingMsg is found, or throws naming its ID.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.backgroundlib.view.BLLinearLayout;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvLoadingMsg;

  private LayoutProgressDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The root joins parent below only if attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLoadingMsg;
      // Searches below rootView only; a null result breaks out to the throw.
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a missing tvLoadingMsg is reported even when the
      // root type is also wrong.
      return new LayoutProgressDialogBinding((BLLinearLayout) rootView, tvLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
