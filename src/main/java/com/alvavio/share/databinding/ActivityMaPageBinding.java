/*
 * Binds the nineteen children of activity_ma_page, text fields, two images, a list and several
 * plain views, to final fields of one object. Both inflate overloads end in bind, which checks
 * every id in declaration order and, only once all nineteen are found, passes them positionally to
 * the private constructor. getRoot returns the ConstraintLayout root, the view an activity passes
 * to setContentView.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_ma_page.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityMaPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Up and history are ImageViews, so image calls on them need no cast.
   */
  @NonNull
  public final ImageView Up;

  @NonNull
  public final TextView dlnum;

  @NonNull
  public final ImageView history;

  @NonNull
  public final TextView maIntroduction;

  @NonNull
  public final RecyclerView maRecycle;

  @NonNull
  public final TextView maTitle;

  @NonNull
  public final TextView maTitle1;

  @NonNull
  public final TextView maVersionName;

  @NonNull
  public final TextView malog;

  /**
   * more, textView13, textView24 and textView33 are declared as plain View, so only View methods
   * such as click listeners are available without a cast.
   */
  @NonNull
  public final View more;

  @NonNull
  public final View textView13;

  @NonNull
  public final View textView24;

  @NonNull
  public final View textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView84;

  /**
   * The twenty parameters are positional; bind must pass the views in this exact order.
   */
  private ActivityMaPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Up,
      @NonNull TextView dlnum, @NonNull ImageView history, @NonNull TextView maIntroduction,
      @NonNull RecyclerView maRecycle, @NonNull TextView maTitle, @NonNull TextView maTitle1,
      @NonNull TextView maVersionName, @NonNull TextView malog, @NonNull View more,
      @NonNull View textView13, @NonNull View textView24, @NonNull View textView33,
      @NonNull TextView textView35, @NonNull TextView textView57, @NonNull TextView textView81,
      @NonNull TextView textView82, @NonNull TextView textView83, @NonNull TextView textView84) {
    // Every assignment stores the reference as given; the binding does not copy or wrap views, so
    // changes made through a field show on screen.
    this.rootView = rootView;
    this.Up = Up;
    this.dlnum = dlnum;
    this.history = history;
    this.maIntroduction = maIntroduction;
    this.maRecycle = maRecycle;
    this.maTitle = maTitle;
    this.maTitle1 = maTitle1;
    this.maVersionName = maVersionName;
    this.malog = malog;
    this.more = more;
    this.textView13 = textView13;
    this.textView24 = textView24;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView57 = textView57;
    this.textView81 = textView81;
    this.textView82 = textView82;
    this.textView83 = textView83;
    this.textView84 = textView84;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMaPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so layout attributes on the root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMaPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached here; attaching, when asked, is done by addView so the return
    // is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_ma_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing an id throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMaPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Nineteen lookups run in turn; if textView57, the fifteenth, is absent, the fourteen views
      // before it were found and are discarded, and the message names textView57.
      id = R.id.Up;
      ImageView Up = ViewBindings.findChildViewById(rootView, id);
      if (Up == null) {
        break missingId;
      }

      id = R.id.dlnum;
      TextView dlnum = ViewBindings.findChildViewById(rootView, id);
      if (dlnum == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.maIntroduction;
      TextView maIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (maIntroduction == null) {
        break missingId;
      }

      // maRecycle is found like any other view; giving it an adapter or layout manager is left to
      // the caller.
      id = R.id.maRecycle;
      RecyclerView maRecycle = ViewBindings.findChildViewById(rootView, id);
      if (maRecycle == null) {
        break missingId;
      }

      id = R.id.maTitle;
      TextView maTitle = ViewBindings.findChildViewById(rootView, id);
      if (maTitle == null) {
        break missingId;
      }

      id = R.id.maTitle1;
      TextView maTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (maTitle1 == null) {
        break missingId;
      }

      id = R.id.maVersionName;
      TextView maVersionName = ViewBindings.findChildViewById(rootView, id);
      if (maVersionName == null) {
        break missingId;
      }

      id = R.id.malog;
      TextView malog = ViewBindings.findChildViewById(rootView, id);
      if (malog == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.textView13;
      View textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView24;
      View textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView33;
      View textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      // Argument order must match the constructor; swapping two TextViews, say maTitle and
      // maTitle1, still compiles but binds each field to the other view.
      return new ActivityMaPageBinding((ConstraintLayout) rootView, Up, dlnum, history,
          maIntroduction, maRecycle, maTitle, maTitle1, maVersionName, malog, more, textView13,
          textView24, textView33, textView35, textView57, textView81, textView82, textView83,
          textView84);
    }
    // getResourceName turns the int id into a readable name, for example one ending in id/maTitle,
    // which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block and the failure surfaces
    // when the screen is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
