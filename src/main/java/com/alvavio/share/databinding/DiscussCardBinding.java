/*
 * Binds the discuss_card layout to fields for seven child views under a ConstraintLayout root, one
 * of them a nested RecyclerView. inflate builds the view tree and passes its root to bind, which
 * checks each id in declaration order. bind either throws a NullPointerException naming the first
 * missing view or calls the private constructor with all of them. Once built, the object holds
 * fixed references and only exposes them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class DiscussCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView4;

  /**
   * Only located here; nothing in this binding sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reRecycler;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  private DiscussCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView4, @NonNull RecyclerView reRecycler,
      @NonNull TextView textView51, @NonNull TextView textView52, @NonNull TextView textView53,
      @NonNull TextView textView54) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView4 = imageView4;
    this.reRecycler = reRecycler;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is not added anywhere, so a caller that attaches it later
   * can still pass a parent just to get matching layout parameters.
   */
  @NonNull
  public static DiscussCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discuss_card, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, and if
    // bind then fails, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches under the root only, so these ids must belong to descendants; the
   * root's own id is never matched.
   */
  @NonNull
  public static DiscussCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.reRecycler;
      RecyclerView reRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reRecycler == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups broke out of the block; the root's cast to
      // ConstraintLayout throws ClassCastException for any other root class.
      return new DiscussCardBinding((ConstraintLayout) rootView, cardView, imageView4, reRecycler,
          textView51, textView52, textView53, textView54);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
