/*
 * Gives typed, non-null access to the views of the activity_xiao_zhu_house layout. Either inflate
 * overload creates the layout and passes its root to bind, and bind can also be called on an
 * existing root. bind looks up ten child ids in sequence and builds the object only when all are
 * present. Otherwise it throws with the name of the first missing id.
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

public final class ActivityXiaoZhuHouseBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind fixes its type, so the layout's top element has to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are set once by the private constructor, using views that bind has already
   * checked for null.
   */
  @NonNull
  public final SwipeRefreshLayout XiaoSwipe;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView23;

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

  @NonNull
  public final RecyclerView xiaoRecycle;

  @NonNull
  public final CardView xiaoemptycard;

  private ActivityXiaoZhuHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout XiaoSwipe, @NonNull ImageView imageView18,
      @NonNull ImageView imageView23, @NonNull LinearLayout linearLayout5,
      @NonNull CardView main1card, @NonNull TextView textView, @NonNull TextView textView56,
      @NonNull TextView textView58, @NonNull RecyclerView xiaoRecycle,
      @NonNull CardView xiaoemptycard) {
    this.rootView = rootView;
    this.XiaoSwipe = XiaoSwipe;
    this.imageView18 = imageView18;
    this.imageView23 = imageView23;
    this.linearLayout5 = linearLayout5;
    this.main1card = main1card;
    this.textView = textView;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.xiaoRecycle = xiaoRecycle;
    this.xiaoemptycard = xiaoemptycard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiaoZhuHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiaoZhuHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout parameters and the inflater
    // returns the layout root itself. Attaching is done by hand below, which is why parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xiao_zhu_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiaoZhuHouseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return, and leaves id set to the id
    // that was not found.
    missingId: {
      id = R.id.XiaoSwipe;
      // The id is assigned before each lookup, so when several views are missing the exception
      // names the earliest one in this order. The lookup's result type comes from the declaration,
      // so a view of another class with this id fails with a ClassCastException, not a null.
      SwipeRefreshLayout XiaoSwipe = ViewBindings.findChildViewById(rootView, id);
      if (XiaoSwipe == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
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

      id = R.id.xiaoRecycle;
      RecyclerView xiaoRecycle = ViewBindings.findChildViewById(rootView, id);
      if (xiaoRecycle == null) {
        break missingId;
      }

      id = R.id.xiaoemptycard;
      CardView xiaoemptycard = ViewBindings.findChildViewById(rootView, id);
      if (xiaoemptycard == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views. The cast expects the root to be a
      // ConstraintLayout.
      return new ActivityXiaoZhuHouseBinding((ConstraintLayout) rootView, XiaoSwipe, imageView18,
          imageView23, linearLayout5, main1card, textView, textView56, textView58, xiaoRecycle,
          xiaoemptycard);
    }
    // Converts the id to its package:type/entry resource name for the message. For instance, a
    // missing xiaoRecycle yields a message ending in id/xiaoRecycle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
