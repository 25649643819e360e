/*
 * Binds the activity_dicvoer_article_detail layout, whose top view is a StateLayout. bind() reuses
 * that root as stateLayout and requires five children: a top button image, a NestedScrollView, two
 * TextViews and a BasicRichTextWebView. The first child not found ends binding with a
 * NullPointerException naming its resource.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.BasicRichTextWebView;

public final class ActivityDicvoerArticleDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ImageView ivTopBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The root itself, identical to what getRoot() returns.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as BasicRichTextWebView, so the webView entry in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final BasicRichTextWebView webView;

  private ActivityDicvoerArticleDetailBinding(@NonNull StateLayout rootView,
      @NonNull ImageView ivTopBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull StateLayout stateLayout, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull BasicRichTextWebView webView) {
    this.rootView = rootView;
    this.ivTopBtn = ivTopBtn;
    this.nestedScrollView = nestedScrollView;
    this.stateLayout = stateLayout;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDicvoerArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDicvoerArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_dicvoer_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDicvoerArticleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup first stores its ID in id, so a null result breaks out with id still
    // pointing at that view.
    missingId: {
      id = R.id.ivTopBtn;
      ImageView ivTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id keeps R.id.nestedScrollView; a root of another type
      // throws ClassCastException here rather than the missing-view error.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      BasicRichTextWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when all five children were found.
      return new ActivityDicvoerArticleDetailBinding((StateLayout) rootView, ivTopBtn,
          nestedScrollView, stateLayout, tvTime, tvTitle, webView);
    }
    // For example, a missing tvTime leaves id at R.id.tvTime, whose full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
