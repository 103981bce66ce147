/*
 * Holds the activity_pan_lanzou_login root with its lanzouOk view and lanzouWeb WebView. inflate
 * builds the tree and hands the root to bind, which checks both ids in order and returns the
 * binding or throws with the first missing id's resource name.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_pan_lanzou_login.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityPanLanzouLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lanzouOk;

  @NonNull
  public final WebView lanzouWeb;

  private ActivityPanLanzouLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View lanzouOk,
      @NonNull WebView lanzouWeb) {
    this.rootView = rootView;
    this.lanzouOk = lanzouOk;
    this.lanzouWeb = lanzouWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanLanzouLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanLanzouLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attach stays false; the root is added only in the next
    // step, and only on request.
    View root = inflater.inflate(R.layout.activity_pan_lanzou_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload passes
      // null with false, so it skips this step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanLanzouLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.lanzou_ok;
      View lanzouOk = ViewBindings.findChildViewById(rootView, id);
      if (lanzouOk == null) {
        break missingId;
      }

      // Reached only once lanzou_ok is found; with both ids absent, the exception names lanzou_ok.
      id = R.id.lanzou_web;
      // A view with this id that is not a WebView fails here with ClassCastException rather than
      // with the missing-view error.
      WebView lanzouWeb = ViewBindings.findChildViewById(rootView, id);
      if (lanzouWeb == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPanLanzouLoginBinding((ConstraintLayout) rootView, lanzouOk, lanzouWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
