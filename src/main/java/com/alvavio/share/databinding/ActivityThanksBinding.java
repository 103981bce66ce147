/*
 * Binds the activity_thanks root to its thank_recycle RecyclerView. inflate builds the views and
 * passes the root to bind, which returns the binding or throws with the absent id's resource name.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_thanks.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView thankRecycle;

  private ActivityThanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView thankRecycle) {
    this.rootView = rootView;
    this.thankRecycle = thankRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the parent only gives layout params; the next step adds the root to
    // the parent when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_thanks, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the single-argument inflate passes null
      // with false and skips this step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThanksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.thank_recycle;
      // The lookup is typed by this variable, so a view with this id that is not a RecyclerView
      // throws ClassCastException here instead of the missing-view error.
      RecyclerView thankRecycle = ViewBindings.findChildViewById(rootView, id);
      if (thankRecycle == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityThanksBinding((ConstraintLayout) rootView, thankRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
