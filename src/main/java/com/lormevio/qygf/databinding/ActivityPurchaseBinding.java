/*
 * Binds the activity_purchase layout, whose root is a LinearLayout, to seven typed views: two
 * radio buttons, a radio group, two spinners, an edit text and a button. Both inflate overloads
 * create the tree and pass its root to bind, which checks the seven ids in turn and builds the
 * binding only when all are found.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the phone and about-us bindings, this root is a
   * LinearLayout, and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton addDeviceRadioButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Spinner deviceLevelSpinner;

  @NonNull
  public final Spinner deviceSpinner;

  @NonNull
  public final EditText durationEditText;

  @NonNull
  public final RadioButton renewDeviceRadioButton;

  @NonNull
  public final RadioGroup selectionRadioGroup;

  /**
   * Private, so instances come only from bind after every argument has been checked against null.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton addDeviceRadioButton, @NonNull Button confirmButton,
      @NonNull Spinner deviceLevelSpinner, @NonNull Spinner deviceSpinner,
      @NonNull EditText durationEditText, @NonNull RadioButton renewDeviceRadioButton,
      @NonNull RadioGroup selectionRadioGroup) {
    this.rootView = rootView;
    this.addDeviceRadioButton = addDeviceRadioButton;
    this.confirmButton = confirmButton;
    this.deviceLevelSpinner = deviceLevelSpinner;
    this.deviceSpinner = deviceSpinner;
    this.durationEditText = durationEditText;
    this.renewDeviceRadioButton = renewDeviceRadioButton;
    this.selectionRadioGroup = selectionRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root; attaching, if requested,
    // happens separately so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order written and id is updated before each search. For example, with
    // deviceSpinner missing, the fourth check breaks with id set to R.id.deviceSpinner and the
    // last three views are not searched.
    missingId: {
      id = R.id.addDeviceRadioButton;
      RadioButton addDeviceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceRadioButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deviceLevelSpinner;
      Spinner deviceLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceLevelSpinner == null) {
        break missingId;
      }

      id = R.id.deviceSpinner;
      Spinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.durationEditText;
      EditText durationEditText = ViewBindings.findChildViewById(rootView, id);
      if (durationEditText == null) {
        break missingId;
      }

      id = R.id.renewDeviceRadioButton;
      RadioButton renewDeviceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (renewDeviceRadioButton == null) {
        break missingId;
      }

      id = R.id.selectionRadioGroup;
      RadioGroup selectionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectionRadioGroup == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityPurchaseBinding((LinearLayout) rootView, addDeviceRadioButton, confirmButton,
          deviceLevelSpinner, deviceSpinner, durationEditText, renewDeviceRadioButton,
          selectionRadioGroup);
    }
    // getResourceName gives the full name of the failing id, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
