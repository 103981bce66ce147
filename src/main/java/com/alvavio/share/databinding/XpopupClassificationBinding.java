/*
 * Binds the xpopup_classification layout, whose root is a CardView, to six child views: a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout, a second CardView and two TextViews. inflate
 * builds the tree and hands the root to bind. bind fetches the children by id in a fixed order and
 * builds the binding only once all six are found, so its public fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class XpopupClassificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final RecyclerView maRecyclerView;

  @NonNull
  public final SwipeRefreshLayout maSwipe;

  @NonNull
  public final TextView maTitle;

  @NonNull
  public final CardView main1card;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this private constructor, after every argument has been checked for null.
   */
  private XpopupClassificationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayout5, @NonNull RecyclerView maRecyclerView,
      @NonNull SwipeRefreshLayout maSwipe, @NonNull TextView maTitle, @NonNull CardView main1card,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.maRecyclerView = maRecyclerView;
    this.maSwipe = maSwipe;
    this.maTitle = maTitle;
    this.main1card = main1card;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no parent layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater; the root is added with addView afterwards,
   * so true requires a non-null parent, while the parent passed to the inflater only supplies
   * layout parameters.
   */
  @NonNull
  public static XpopupClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupClassificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // The first absent id ends the lookups and is the only one named in the exception; for
    // example, if maSwipe and textView are both missing, the message names maSwipe.
    missingId: {
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.maRecyclerView;
      RecyclerView maRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (maRecyclerView == null) {
        break missingId;
      }

      id = R.id.maSwipe;
      SwipeRefreshLayout maSwipe = ViewBindings.findChildViewById(rootView, id);
      if (maSwipe == null) {
        break missingId;
      }

      id = R.id.maTitle;
      TextView maTitle = ViewBindings.findChildViewById(rootView, id);
      if (maTitle == null) {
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

      // rootView must be a CardView for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new XpopupClassificationBinding((CardView) rootView, linearLayout5, maRecyclerView,
          maSwipe, maTitle, main1card, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
