/*
 * Binds the activity_phone_cdk layout to eleven typed fields under a LinearLayout root. They are a
 * ConstraintLayout, an EditText, two ImageViews, six TextViews and one BLTextView. The inflate
 * methods create the view tree and delegate to bind. bind walks the eleven ids in a fixed order
 * and returns a fully populated instance only when every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find. After
 * construction the fields are final, so the same view objects stay bound for the object's life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

/**
 * The private constructor means bind is the single place instances are made, after all eleven
 * lookups have passed.
 */
public final class ActivityPhoneCdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneSelect;

  @NonNull
  public final EditText etCdk;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPhoneSelect;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvVerify;

  private ActivityPhoneCdkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPhoneSelect, @NonNull EditText etCdk, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPaste, @NonNull TextView tvMsg, @NonNull TextView tvName,
      @NonNull TextView tvNew, @NonNull TextView tvPhoneSelect, @NonNull TextView tvRenew,
      @NonNull TextView tvTitle, @NonNull BLTextView tvVerify) {
    this.rootView = rootView;
    this.clPhoneSelect = clPhoneSelect;
    this.etCdk = etCdk;
    this.ivIcon = ivIcon;
    this.ivPaste = ivPaste;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvPhoneSelect = tvPhoneSelect;
    this.tvRenew = tvRenew;
    this.tvTitle = tvTitle;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the LinearLayout root itself. If
    // parent is given, it only supplies the layout params until the explicit add below.
    View root = inflater.inflate(R.layout.activity_phone_cdk, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent at that point throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCdkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Each step first records the id and then searches for it. A miss therefore leaves id
      // pointing at exactly that view when control leaves the block.
      id = R.id.clPhoneSelect;
      ConstraintLayout clPhoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneSelect == null) {
        break missingId;
      }

      id = R.id.etCdk;
      EditText etCdk = ViewBindings.findChildViewById(rootView, id);
      if (etCdk == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPaste;
      ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      // Six TextViews follow in sequence. If, say, tvName and tvTitle are both absent, the loop
      // breaks at tvName, and tvTitle is never checked.
      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPhoneSelect;
      TextView tvPhoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSelect == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvVerify is the last lookup, so the binding is built only if all ten earlier ids have
      // already resolved.
      id = R.id.tvVerify;
      BLTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new ActivityPhoneCdkBinding((LinearLayout) rootView, clPhoneSelect, etCdk, ivIcon,
          ivPaste, tvMsg, tvName, tvNew, tvPhoneSelect, tvRenew, tvTitle, tvVerify);
    }
    // getResourceName gives the full name of the missing id for the message, which is more
    // readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
