/*
 * Binds the fragment_login_phone layout, exposing a CheckBox, an EditText, four TextViews and a
 * plain View under a LinearLayout root. Creation flows from either inflate overload into bind, or
 * from bind alone when the caller already holds the inflated root. bind resolves the seven
 * children by id in declaration order and constructs the holder only when none is null. Otherwise
 * it reports the first missing id.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class FragmentLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cpAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Declared as a bare View, so the lookup accepts any view type under that id.
   */
  @NonNull
  public final View vDivider;

  private FragmentLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cpAgree,
      @NonNull EditText etPhone, @NonNull TextView tvGetCode, @NonNull TextView tvOneKey,
      @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacy, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cpAgree = cpAgree;
    this.etPhone = etPhone;
    this.tvGetCode = tvGetCode;
    this.tvOneKey = tvOneKey;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvPrivacy = tvPrivacy;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it, while attachToRoot false keeps
    // the inflater from adding it. The explicit addView below does that only when asked, and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for nested ifs: any null lookup jumps past the constructor to
    // the throw. With cpAgree and etPhone present but tvGetCode absent, id equals R.id.tvGetCode
    // when the break runs.
    missingId: {
      id = R.id.cpAgree;
      CheckBox cpAgree = ViewBindings.findChildViewById(rootView, id);
      if (cpAgree == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvOneKey;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tvPhonePrefix;
      TextView tvPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePrefix == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FragmentLoginPhoneBinding((LinearLayout) rootView, cpAgree, etPhone, tvGetCode,
          tvOneKey, tvPhonePrefix, tvPrivacy, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
