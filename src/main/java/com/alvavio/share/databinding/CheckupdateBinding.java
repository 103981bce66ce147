/*
 * Binds the checkupdate layout, whose root is a CardView, to typed fields for its nine child
 * views. inflate creates the views and hands the root to bind. bind finds each child by id, stops
 * at the first it cannot find and reports it by resource name in a NullPointerException, and
 * otherwise constructs the object. Construction happens only there, so every field of an instance
 * is non-null and refers to a view inside the same root.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alvavio.share.R;

public final class CheckupdateBinding implements ViewBinding {
  /**
   * This is the view passed to bind, the card around the whole layout; cardView14 is a separate
   * card, since lookups never match the root itself.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView14;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final ImageView imageView19;

  /**
   * Both MaterialCardView fields must really be MaterialCardView in the layout, because the lookup
   * result is cast to the declared type on assignment.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView uplog;

  @NonNull
  public final TextView upversion;

  private CheckupdateBinding(@NonNull CardView rootView, @NonNull CardView cardView14,
      @NonNull TextView dismiss, @NonNull ImageView imageView19,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView2,
      @NonNull TextView textView72, @NonNull TextView textView77, @NonNull TextView uplog,
      @NonNull TextView upversion) {
    this.rootView = rootView;
    this.cardView14 = cardView14;
    this.dismiss = dismiss;
    this.imageView19 = imageView19;
    this.materialCardView = materialCardView;
    this.materialCardView2 = materialCardView2;
    this.textView72 = textView72;
    this.textView77 = textView77;
    this.uplog = uplog;
    this.upversion = upversion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToRoot false the inflater
    // returns the inflated CardView itself, which is what bind's cast expects.
    View root = inflater.inflate(R.layout.checkupdate, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckupdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If uplog is missing while all earlier ids are found, id holds R.id.uplog when the block is
    // left, and the message names that id.
    missingId: {
      id = R.id.cardView14;
      CardView cardView14 = ViewBindings.findChildViewById(rootView, id);
      if (cardView14 == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.uplog;
      TextView uplog = ViewBindings.findChildViewById(rootView, id);
      if (uplog == null) {
        break missingId;
      }

      id = R.id.upversion;
      TextView upversion = ViewBindings.findChildViewById(rootView, id);
      if (upversion == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast only after all nine children have been
      // found.
      return new CheckupdateBinding((CardView) rootView, cardView14, dismiss, imageView19,
          materialCardView, materialCardView2, textView72, textView77, uplog, upversion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
