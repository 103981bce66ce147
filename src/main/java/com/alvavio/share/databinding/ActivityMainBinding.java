/*
 * Wraps the inflated activity_main layout so callers get typed references to its root
 * ConstraintLayout and four required child views. inflate builds the view tree and passes its root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves the
 * four children in a fixed order and only then creates an instance through the private
 * constructor. The instance holds final references, so it stays tied to the one view tree it was
 * bound to.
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
 * Binding for R.layout.activity_main.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View Magisk;

  @NonNull
  public final View app;

  @NonNull
  public final View game;

  @NonNull
  public final View xposed;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View Magisk,
      @NonNull View app, @NonNull View game, @NonNull View xposed) {
    this.rootView = rootView;
    this.Magisk = Magisk;
    this.app = app;
    this.game = game;
    this.xposed = xposed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so this call returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.Magisk;
      View Magisk = ViewBindings.findChildViewById(rootView, id);
      if (Magisk == null) {
        break missingId;
      }

      id = R.id.app;
      View app = ViewBindings.findChildViewById(rootView, id);
      if (app == null) {
        break missingId;
      }

      id = R.id.game;
      View game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.xposed;
      View xposed = ViewBindings.findChildViewById(rootView, id);
      if (xposed == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, Magisk, app, game, xposed);
    }
    // If Magisk is found but app is not, id still holds the app id here, so the message names only
    // app even when game and xposed are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
