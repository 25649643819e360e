/*
 * Binds a layout whose LinearLayout root holds one EditText, one ImageView and six TextViews, all
 * required. inflate builds the tree and hands the root to bind. bind looks up the eight children
 * by ID in field order and passes them to the private constructor. The first missing ID stops
 * construction with a NullPointerException that carries its resource name. No instance exists with
 * a null field.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivityMineModifyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBirth;

  /**
   * The field is spelled exactly like its layout ID, R.id.tvBrithKey, used in bind. Renaming the
   * field alone would not change the ID being looked up.
   */
  @NonNull
  public final TextView tvBrithKey;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexKey;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Called only from bind after all eight lookups succeeded, so every stored field is non-null.
   */
  private ActivityMineModifyMsgBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivAvatar, @NonNull TextView tvBirth, @NonNull TextView tvBrithKey,
      @NonNull TextView tvKey, @NonNull TextView tvSex, @NonNull TextView tvSexKey,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvBirth = tvBirth;
    this.tvBrithKey = tvBrithKey;
    this.tvKey = tvKey;
    this.tvSex = tvSex;
    this.tvSexKey = tvSexKey;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineModifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineModifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params without
    // attaching it. If attachToParent is true and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.activity_mine_modify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineModifyMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the ID that returned null, and the
    // message names exactly that view.
    missingId: {
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvBrithKey;
      TextView tvBrithKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBrithKey == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexKey;
      TextView tvSexKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSexKey == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityMineModifyMsgBinding((LinearLayout) rootView, etName, ivAvatar, tvBirth,
          tvBrithKey, tvKey, tvSex, tvSexKey, tvSubmit);
    }
    // getResourceName expands the ID to its full package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
