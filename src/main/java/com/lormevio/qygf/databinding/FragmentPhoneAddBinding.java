/*
 * Binds the fragment_phone_add layout: a ConstraintLayout root holding two further
 * ConstraintLayouts, two LinearLayouts, an ImageView, a TextView, a BLTextView and a plain View.
 * Inflation through either inflate overload ends in bind, which looks up all eight children by id
 * in field order and builds the holder only when every lookup is non-null. A failed lookup stops
 * the sequence and raises an exception carrying that view's resource name, so no partially bound
 * instance can exist.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

public final class FragmentPhoneAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPhone;

  @NonNull
  public final ImageView ivAddMiddleIcon;

  @NonNull
  public final LinearLayout llDevice;

  /**
   * Typed as ConstraintLayout while llDevice and llNoDeviceContent are LinearLayouts; bind assigns
   * its lookup result to this type, so the view under this id must match it.
   */
  @NonNull
  public final ConstraintLayout llNoDevice;

  @NonNull
  public final LinearLayout llNoDeviceContent;

  @NonNull
  public final TextView tvAdd;

  /**
   * bind assigns the R.id.tvAdd2 lookup to BLTextView, so that view in the layout must be a
   * BLTextView.
   */
  @NonNull
  public final BLTextView tvAdd2;

  @NonNull
  public final View vTopBarrier;

  /**
   * Only bind calls this, after confirming each of the eight views exists.
   */
  private FragmentPhoneAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPhone, @NonNull ImageView ivAddMiddleIcon,
      @NonNull LinearLayout llDevice, @NonNull ConstraintLayout llNoDevice,
      @NonNull LinearLayout llNoDeviceContent, @NonNull TextView tvAdd, @NonNull BLTextView tvAdd2,
      @NonNull View vTopBarrier) {
    this.rootView = rootView;
    this.clAddPhone = clAddPhone;
    this.ivAddMiddleIcon = ivAddMiddleIcon;
    this.llDevice = llDevice;
    this.llNoDevice = llNoDevice;
    this.llNoDeviceContent = llNoDeviceContent;
    this.tvAdd = tvAdd;
    this.tvAdd2 = tvAdd2;
    this.vTopBarrier = vTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; addView runs only when
    // attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_phone_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before running, so when one returns null and breaks out, id
    // identifies it. For example, a missing llNoDevice after clAddPhone, ivAddMiddleIcon and
    // llDevice succeed leaves id at R.id.llNoDevice.
    missingId: {
      id = R.id.clAddPhone;
      ConstraintLayout clAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (clAddPhone == null) {
        break missingId;
      }

      id = R.id.ivAddMiddleIcon;
      ImageView ivAddMiddleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMiddleIcon == null) {
        break missingId;
      }

      id = R.id.llDevice;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.llNoDevice;
      ConstraintLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.llNoDeviceContent;
      LinearLayout llNoDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (llNoDeviceContent == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAdd2;
      BLTextView tvAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd2 == null) {
        break missingId;
      }

      id = R.id.vTopBarrier;
      View vTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarrier == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentPhoneAddBinding((ConstraintLayout) rootView, clAddPhone, ivAddMiddleIcon,
          llDevice, llNoDevice, llNoDeviceContent, tvAdd, tvAdd2, vTopBarrier);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
