/*
 * Inflates activity_app_search and gathers its list, search field and button so an activity can
 * reach them as fields. The one-argument inflate passes a null parent and false to the
 * three-argument one, which inflates detached, optionally attaches, then calls bind; bind also
 * works alone on an already inflated view. getRoot gives the layout's ConstraintLayout, the view
 * to pass to setContentView.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_app_search.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityAppSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appseRecyclerView;

  @NonNull
  public final EditText appsearch;

  /**
   * button4 is declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View button4;

  private ActivityAppSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appseRecyclerView, @NonNull EditText appsearch, @NonNull View button4) {
    this.rootView = rootView;
    this.appseRecyclerView = appseRecyclerView;
    this.appsearch = appsearch;
    this.button4 = button4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAppSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the return value while parent still supplies its
    // layout params; with true the parent would come back instead.
    View root = inflater.inflate(R.layout.activity_app_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Ids are checked in declaration order, so if both appsearch and button4 are missing the
      // exception names appsearch.
      id = R.id.appseRecyclerView;
      RecyclerView appseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appseRecyclerView == null) {
        break missingId;
      }

      id = R.id.appsearch;
      EditText appsearch = ViewBindings.findChildViewById(rootView, id);
      if (appsearch == null) {
        break missingId;
      }

      id = R.id.button4;
      View button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      return new ActivityAppSearchBinding((ConstraintLayout) rootView, appseRecyclerView, appsearch,
          button4);
    }
    // getResourceName gives the full resource name, ending in id/button4 for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
