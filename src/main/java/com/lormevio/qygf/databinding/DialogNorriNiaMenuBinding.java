/*
 * Wraps the view tree of R.layout.dialog_phone_play_menu in typed references, so callers can reach
 * each child without looking it up again. Instances come only from inflate or bind. inflate builds
 * the tree and hands its root to bind, and bind looks up each id in a fixed order and passes the
 * results to the private constructor. Every field except clMenuList is checked for null before
 * construction, so a layout that lacks any of those views fails inside bind, with the resource
 * name in the message, rather than at its first use. The root must be a ConstraintLayout, because
 * bind casts it to one.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;

public final class DialogNorriNiaMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * The only nullable view field: bind does not require it, so any code that uses it must check
   * for null first.
   */
  @Nullable
  public final ConstraintLayout clMenuList;

  @NonNull
  public final ConstraintLayout clPhoneAll;

  @NonNull
  public final ConstraintLayout clPhoneList;

  @NonNull
  public final ConstraintLayout clPhoneMsg;

  @NonNull
  public final ConstraintLayout clPhoneNetMsg;

  @NonNull
  public final ConstraintLayout clPhoneResolution;

  @NonNull
  public final ImageView ivPhoneNetStatus;

  @NonNull
  public final ImageView ivPhoneVipLevel;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvPhoneGroup;

  @NonNull
  public final RecyclerView rvPhoneList;

  @NonNull
  public final RecyclerView rvResolution;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvPhoneAll;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNetStatus;

  @NonNull
  public final TextView tvResolution;

  private DialogNorriNiaMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClose, @NonNull ConstraintLayout clMenu,
      @Nullable ConstraintLayout clMenuList, @NonNull ConstraintLayout clPhoneAll,
      @NonNull ConstraintLayout clPhoneList, @NonNull ConstraintLayout clPhoneMsg,
      @NonNull ConstraintLayout clPhoneNetMsg, @NonNull ConstraintLayout clPhoneResolution,
      @NonNull ImageView ivPhoneNetStatus, @NonNull ImageView ivPhoneVipLevel,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvPhoneGroup,
      @NonNull RecyclerView rvPhoneList, @NonNull RecyclerView rvResolution,
      @NonNull StateLayout state, @NonNull TextView tvPhoneAll, @NonNull TextView tvPhoneId,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneNetStatus,
      @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.clClose = clClose;
    this.clMenu = clMenu;
    this.clMenuList = clMenuList;
    this.clPhoneAll = clPhoneAll;
    this.clPhoneList = clPhoneList;
    this.clPhoneMsg = clPhoneMsg;
    this.clPhoneNetMsg = clPhoneNetMsg;
    this.clPhoneResolution = clPhoneResolution;
    this.ivPhoneNetStatus = ivPhoneNetStatus;
    this.ivPhoneVipLevel = ivPhoneVipLevel;
    this.rvMenu = rvMenu;
    this.rvPhoneGroup = rvPhoneGroup;
    this.rvPhoneList = rvPhoneList;
    this.rvResolution = rvResolution;
    this.state = state;
    this.tvPhoneAll = tvPhoneAll;
    this.tvPhoneId = tvPhoneId;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNetStatus = tvPhoneNetStatus;
    this.tvResolution = tvResolution;
  }

  /**
   * Returns the root that was handed to bind; when inflate ran with attachToParent false, the
   * caller must attach this view itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root, so the
   * layout_width and layout_height set on the root element are dropped until the caller attaches
   * it.
   */
  @NonNull
  public static DialogNorriNiaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNorriNiaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams that
    // match the parent's type without adding the view. Attaching is done by hand below, so the
    // returned view is always the inflated root and never parent.
    View root = inflater.inflate(R.layout.dialog_phone_play_menu, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNorriNiaMenuBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // id holds the last id tried, so after any break it names the view that was missing. A full
    // pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.clClose;
      ConstraintLayout clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are missing: only the
      // first absent one in this sequence appears in the exception.
      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      ConstraintLayout clMenuList = ViewBindings.findChildViewById(rootView, R.id.clMenuList);

      id = R.id.clPhoneAll;
      ConstraintLayout clPhoneAll = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneAll == null) {
        break missingId;
      }

      id = R.id.clPhoneList;
      ConstraintLayout clPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneList == null) {
        break missingId;
      }

      id = R.id.clPhoneMsg;
      ConstraintLayout clPhoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneMsg == null) {
        break missingId;
      }

      id = R.id.clPhoneNetMsg;
      ConstraintLayout clPhoneNetMsg = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNetMsg == null) {
        break missingId;
      }

      id = R.id.clPhoneResolution;
      ConstraintLayout clPhoneResolution = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneResolution == null) {
        break missingId;
      }

      id = R.id.ivPhoneNetStatus;
      ImageView ivPhoneNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneNetStatus == null) {
        break missingId;
      }

      id = R.id.ivPhoneVipLevel;
      ImageView ivPhoneVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneVipLevel == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rvPhoneGroup;
      RecyclerView rvPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneGroup == null) {
        break missingId;
      }

      id = R.id.rvPhoneList;
      RecyclerView rvPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneList == null) {
        break missingId;
      }

      id = R.id.rvResolution;
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvPhoneAll;
      TextView tvPhoneAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAll == null) {
        break missingId;
      }

      id = R.id.tvPhoneId;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNetStatus;
      TextView tvPhoneNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNetStatus == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of a different layout.
      return new DialogNorriNiaMenuBinding((ConstraintLayout) rootView, clClose, clMenu,
          clMenuList, clPhoneAll, clPhoneList, clPhoneMsg, clPhoneNetMsg, clPhoneResolution,
          ivPhoneNetStatus, ivPhoneVipLevel, rvMenu, rvPhoneGroup, rvPhoneList, rvResolution, state,
          tvPhoneAll, tvPhoneId, tvPhoneName, tvPhoneNetStatus, tvResolution);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // which requires the id to exist in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is thrown from bind, a layout that lacks, say, tvResolution fails on every bind
    // call with a message ending in id/tvResolution.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
