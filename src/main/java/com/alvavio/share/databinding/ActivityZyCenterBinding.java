/*
 * Turns the activity_zy_center layout into a holder for six child views, among them a RecyclerView
 * and a SwipeRefreshLayout, plus its ConstraintLayout root. Both inflate methods end in bind,
 * which looks up each child and throws a NullPointerException naming the first absent id.
 * Otherwise bind builds the instance through the private constructor, so every field of a
 * constructed object is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class ActivityZyCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CardView main1card;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final RecyclerView zyRecycle;

  @NonNull
  public final SwipeRefreshLayout zySwipe;

  private ActivityZyCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull CardView main1card, @NonNull TextView textView,
      @NonNull TextView textView56, @NonNull RecyclerView zyRecycle,
      @NonNull SwipeRefreshLayout zySwipe) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.main1card = main1card;
    this.textView = textView;
    this.textView56 = textView56;
    this.zyRecycle = zyRecycle;
    this.zySwipe = zySwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from the parent
    // while keeping the returned view the layout's own root; attaching, if asked for, happens next
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_zy_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both zyRecycle and zySwipe are absent the exception names
   * zyRecycle, the earlier one.
   */
  @NonNull
  public static ActivityZyCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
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

      id = R.id.zyRecycle;
      RecyclerView zyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (zyRecycle == null) {
        break missingId;
      }

      id = R.id.zySwipe;
      SwipeRefreshLayout zySwipe = ViewBindings.findChildViewById(rootView, id);
      if (zySwipe == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed; any other root
      // class throws ClassCastException here.
      return new ActivityZyCenterBinding((ConstraintLayout) rootView, linearLayout5, main1card,
          textView, textView56, zyRecycle, zySwipe);
    }
    // The message carries the full resource name of the failing id, so the missing view can be
    // matched to the layout directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
