/*
 * Binds a layout whose root is itself a StateLayout. That root is exposed twice, through getRoot
 * and as page, along with two TextViews and a WebView. bind finds the three children by ID and
 * throws a NullPointerException naming the first one missing; otherwise the private constructor
 * stores them.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

public final class ActivityMineMsgCenterDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  /**
   * page refers to the same object as rootView, so calling StateLayout methods on either affects
   * the whole inflated layout.
   */
  @NonNull
  public final StateLayout page;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The binding only finds this WebView and configures nothing on it, so its settings and loaded
   * content are left to the caller.
   */
  @NonNull
  public final WebView webView;

  private ActivityMineMsgCenterDetailBinding(@NonNull StateLayout rootView,
      @NonNull StateLayout page, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.page = page;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.webView = webView;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMsgCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMsgCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_msg_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMsgCenterDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, never the root itself, so page is
      // obtained by casting the root. A root that is not a StateLayout throws ClassCastException
      // here, before any lookup runs.
      StateLayout page = (StateLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMineMsgCenterDetailBinding((StateLayout) rootView, page, tvName, tvTime,
          webView);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
