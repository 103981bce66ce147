/*
 * Binds the activity_login tree to its two required children, appshareAuth and qqAuth. inflate
 * builds the views and hands the root to bind, which checks both ids in order and either builds
 * the binding or throws with the first absent id's resource name.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_login.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View appshareAuth;

  @NonNull
  public final View qqAuth;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View appshareAuth,
      @NonNull View qqAuth) {
    this.rootView = rootView;
    this.appshareAuth = appshareAuth;
    this.qqAuth = qqAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this point, so the parent only supplies layout params; adding the
    // root to the parent happens in the next step.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null; the
      // single-argument inflate passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.appshareAuth;
      View appshareAuth = ViewBindings.findChildViewById(rootView, id);
      if (appshareAuth == null) {
        break missingId;
      }

      // The order of the checks decides the error: when both ids are absent, the exception names
      // appshareAuth, because the block is left at the first failure.
      id = R.id.qqAuth;
      View qqAuth = ViewBindings.findChildViewById(rootView, id);
      if (qqAuth == null) {
        break missingId;
      }

      // The layout's root has to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appshareAuth, qqAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
