/*
 * Gives typed access to the root ConstraintLayout of R.layout.activity_weigui and to nine views
 * inside it, among them a RecyclerView and a SwipeRefreshLayout. inflate creates the view tree and
 * passes its root to bind. bind looks each id up in turn and either returns a fully populated
 * holder or throws an exception naming the first absent id. The holder keeps only final references
 * and has no other state.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityWeiguiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView canupdateemptycard;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CardView main1card;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView58;

  /**
   * Bound from the layout id weigui_recycle. The field uses the camel-case spelling, so the code
   * and the layout spell this name differently.
   */
  @NonNull
  public final RecyclerView weiguiRecycle;

  /**
   * Bound from the layout id weigui_Swipe. As with weiguiRecycle, the underscore is dropped in the
   * field name.
   */
  @NonNull
  public final SwipeRefreshLayout weiguiSwipe;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ActivityWeiguiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView canupdateemptycard, @NonNull ImageView imageView18,
      @NonNull LinearLayout linearLayout5, @NonNull CardView main1card, @NonNull TextView textView,
      @NonNull TextView textView56, @NonNull TextView textView58, @NonNull RecyclerView weiguiRecycle,
      @NonNull SwipeRefreshLayout weiguiSwipe) {
    this.rootView = rootView;
    this.canupdateemptycard = canupdateemptycard;
    this.imageView18 = imageView18;
    this.linearLayout5 = linearLayout5;
    this.main1card = main1card;
    this.textView = textView;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.weiguiRecycle = weiguiRecycle;
    this.weiguiSwipe = weiguiSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeiguiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiguiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout root; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.activity_weigui, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiguiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so a break leaves id holding the missing view's
    // id. A view that has the right id but a class other than the local's type throws
    // ClassCastException at the assignment.
    missingId: {
      id = R.id.canupdateemptycard;
      CardView canupdateemptycard = ViewBindings.findChildViewById(rootView, id);
      if (canupdateemptycard == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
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

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.weigui_recycle;
      RecyclerView weiguiRecycle = ViewBindings.findChildViewById(rootView, id);
      if (weiguiRecycle == null) {
        break missingId;
      }

      id = R.id.weigui_Swipe;
      SwipeRefreshLayout weiguiSwipe = ViewBindings.findChildViewById(rootView, id);
      if (weiguiSwipe == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityWeiguiBinding((ConstraintLayout) rootView, canupdateemptycard, imageView18,
          linearLayout5, main1card, textView, textView56, textView58, weiguiRecycle, weiguiSwipe);
    }
    // Example: weigui_Swipe is the ninth and last lookup. If it alone is absent, all eight earlier
    // lookups succeed, and the message ends with the resource name in the form
    // package:id/weigui_Swipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
