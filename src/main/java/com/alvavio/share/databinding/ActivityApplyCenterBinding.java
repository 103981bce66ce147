/*
 * Wraps activity_apply_center, exposing a RecyclerView, a SwipeRefreshLayout and a plain View as
 * final fields filled by one bind call. Both inflate overloads lead to bind, which can also be
 * called on a view inflated some other way, and getRoot returns the ConstraintLayout root to place
 * on screen.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_apply_center.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityApplyCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView applycenterRecycle;

  @NonNull
  public final SwipeRefreshLayout applycenterswipe;

  /**
   * applyemptycard is kept as View, so callers wanting a more specific type must cast it
   * themselves.
   */
  @NonNull
  public final View applyemptycard;

  private ActivityApplyCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applycenterRecycle, @NonNull SwipeRefreshLayout applycenterswipe,
      @NonNull View applyemptycard) {
    this.rootView = rootView;
    this.applycenterRecycle = applycenterRecycle;
    this.applycenterswipe = applycenterswipe;
    this.applyemptycard = applyemptycard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityApplyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true the addView below attaches it,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_apply_center, parent, false);
    if (attachToParent) {
      // After addView, a failing bind leaves the root attached to parent even though no binding is
      // returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
    // id set on the root view would count as missing.
    missingId: {
      id = R.id.applycenterRecycle;
      RecyclerView applycenterRecycle = ViewBindings.findChildViewById(rootView, id);
      if (applycenterRecycle == null) {
        break missingId;
      }

      id = R.id.applycenterswipe;
      SwipeRefreshLayout applycenterswipe = ViewBindings.findChildViewById(rootView, id);
      if (applycenterswipe == null) {
        break missingId;
      }

      id = R.id.applyemptycard;
      View applyemptycard = ViewBindings.findChildViewById(rootView, id);
      if (applyemptycard == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout; otherwise
      // ClassCastException is thrown after all three lookups pass.
      return new ActivityApplyCenterBinding((ConstraintLayout) rootView, applycenterRecycle,
          applycenterswipe, applyemptycard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
