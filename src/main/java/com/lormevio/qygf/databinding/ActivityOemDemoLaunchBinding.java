/*
 * Binds the views of the activity_oem_demo_launch layout to typed final fields: a RelativeLayout
 * root holding a radio button, two buttons, four text inputs and a progress bar. Both inflate
 * methods end in bind, and a caller that already holds an inflated root can call bind directly.
 * bind resolves the eight child ids in a fixed order. It builds an instance only once all of them
 * are found, so every public field is non-null for the object's whole life. Otherwise it throws,
 * naming the first id that was absent.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

/**
 * The constructor is private, so instances come only from bind, after every lookup has succeeded.
 */
public final class ActivityOemDemoLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton btnAgreePrivacy;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnOut;

  @NonNull
  public final EditText etAppKey;

  @NonNull
  public final EditText etAppSecret;

  @NonNull
  public final EditText etDesKey;

  @NonNull
  public final EditText etUserCode;

  @NonNull
  public final ProgressBar pb;

  private ActivityOemDemoLaunchBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton btnAgreePrivacy, @NonNull Button btnAuth, @NonNull Button btnOut,
      @NonNull EditText etAppKey, @NonNull EditText etAppSecret, @NonNull EditText etDesKey,
      @NonNull EditText etUserCode, @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.btnAgreePrivacy = btnAgreePrivacy;
    this.btnAuth = btnAuth;
    this.btnOut = btnOut;
    this.etAppKey = etAppKey;
    this.etAppSecret = etAppSecret;
    this.etDesKey = etDesKey;
    this.etUserCode = etUserCode;
    this.pb = pb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOemDemoLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOemDemoLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving attachment to the check below. It also makes inflate return the
    // layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_oem_demo_launch, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null; a null parent
      // throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOemDemoLaunchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_agree_privacy;
      RadioButton btnAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_auth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_out;
      Button btnOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOut == null) {
        break missingId;
      }

      id = R.id.et_app_key;
      EditText etAppKey = ViewBindings.findChildViewById(rootView, id);
      if (etAppKey == null) {
        break missingId;
      }

      id = R.id.et_app_secret;
      EditText etAppSecret = ViewBindings.findChildViewById(rootView, id);
      if (etAppSecret == null) {
        break missingId;
      }

      id = R.id.et_des_key;
      EditText etDesKey = ViewBindings.findChildViewById(rootView, id);
      if (etDesKey == null) {
        break missingId;
      }

      id = R.id.et_user_code;
      EditText etUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etUserCode == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityOemDemoLaunchBinding((RelativeLayout) rootView, btnAgreePrivacy, btnAuth,
          btnOut, etAppKey, etAppSecret, etDesKey, etUserCode, pb);
    }
    // id still holds the last id assigned before the break. If both btn_auth and pb are absent,
    // the lookup stops at btn_auth, so only btn_auth is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
