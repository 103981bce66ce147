/*
 * Binds the fragment_dashboard layout to fields for five child views, among them a
 * FloatingActionButton, under a ConstraintLayout root. inflate produces the views and passes the
 * root to bind. bind resolves every id, throws a NullPointerException naming the first one
 * missing, and otherwise builds the instance through the private constructor.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvavio.share.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addone;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CardView main1card;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView56;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addone, @NonNull LinearLayout linearLayout5,
      @NonNull CardView main1card, @NonNull TextView textView, @NonNull TextView textView56) {
    this.rootView = rootView;
    this.addone = addone;
    this.linearLayout5 = linearLayout5;
    this.main1card = main1card;
    this.textView = textView;
    this.textView56 = textView56;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container; only the
    // three-argument form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; the explicit addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // addone is looked up first, so if it is absent the error names addone even when later ids are
    // missing too.
    missingId: {
      id = R.id.addone;
      FloatingActionButton addone = ViewBindings.findChildViewById(rootView, id);
      if (addone == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.main1card;
      CardView main1card = ViewBindings.findChildViewById(rootView, id);
      if (main1card == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all five lookups; a root of another class throws
      // ClassCastException here rather than the NullPointerException below.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, addone, linearLayout5,
          main1card, textView, textView56);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
