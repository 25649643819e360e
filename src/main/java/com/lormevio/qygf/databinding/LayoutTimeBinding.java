/*
 * Holds the hour and minute pickers of layout_time together with its root LinearLayout. inflate
 * builds the tree from the layout resource and passes the root to bind, which fetches both pickers
 * by ID. bind returns a binding only when both are found and otherwise throws.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.datepicker.time.HourPicker;
import com.lormevio.qygf.widgets.datepicker.time.MinutePicker;

public final class LayoutTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HourPicker hourPickerLayoutTime;

  @NonNull
  public final MinutePicker minutePickerLayoutTime;

  private LayoutTimeBinding(@NonNull LinearLayout rootView,
      @NonNull HourPicker hourPickerLayoutTime, @NonNull MinutePicker minutePickerLayoutTime) {
    this.rootView = rootView;
    this.hourPickerLayoutTime = hourPickerLayoutTime;
    this.minutePickerLayoutTime = minutePickerLayoutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the root is added
    // afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The hour picker is looked up first, so when both pickers are missing the exception names
    // hourPicker_layout_time.
    missingId: {
      id = R.id.hourPicker_layout_time;
      HourPicker hourPickerLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (hourPickerLayoutTime == null) {
        break missingId;
      }

      id = R.id.minutePicker_layout_time;
      MinutePicker minutePickerLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (minutePickerLayoutTime == null) {
        break missingId;
      }

      return new LayoutTimeBinding((LinearLayout) rootView, hourPickerLayoutTime,
          minutePickerLayoutTime);
    }
    // getResourceName turns the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
