/*
 * Binds the fragment_notifications layout to typed fields: a ConstraintLayout root and twenty-one
 * child views. Fifteen children are plain View, and the rest are three TextView, two ImageView and
 * one CardView. inflate creates the tree and passes its root to bind, or bind is called directly
 * on a tree inflated elsewhere. bind looks up the children one at a time in constructor-parameter
 * order. Any absent child stops the walk and raises an exception naming it, so an instance exists
 * only when the whole set is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.fragment_notifications.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View about;

  @NonNull
  public final View applycenter;

  @NonNull
  public final View appshare;

  @NonNull
  public final View canupdate;

  @NonNull
  public final View cardView7;

  @NonNull
  public final View dische;

  /**
   * TextView-typed, so its text can be set directly; group, textView85 and username are the three
   * TextView fields.
   */
  @NonNull
  public final TextView group;

  @NonNull
  public final View houtai;

  @NonNull
  public final ImageView imageView24;

  /**
   * The only child typed as CardView. If the view with this id is of another class, the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView materialCardView4;

  @NonNull
  public final View newone;

  @NonNull
  public final View nonew;

  @NonNull
  public final View settings;

  @NonNull
  public final View testcenter;

  /**
   * Held as a plain View, unlike textView85, so text methods need a cast.
   */
  @NonNull
  public final View textView66;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final ImageView tou;

  @NonNull
  public final TextView username;

  @NonNull
  public final View weigui;

  @NonNull
  public final View www;

  @NonNull
  public final View xiaozhuSHouse;

  /**
   * Private and called only from bind with twenty-one arguments whose order must match the fields.
   * Neighbouring arguments of the same type, such as about, applycenter and appshare, can be
   * swapped without a compile error.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull View about,
      @NonNull View applycenter, @NonNull View appshare, @NonNull View canupdate,
      @NonNull View cardView7, @NonNull View dische, @NonNull TextView group, @NonNull View houtai,
      @NonNull ImageView imageView24, @NonNull CardView materialCardView4, @NonNull View newone,
      @NonNull View nonew, @NonNull View settings, @NonNull View testcenter,
      @NonNull View textView66, @NonNull TextView textView85, @NonNull ImageView tou,
      @NonNull TextView username, @NonNull View weigui, @NonNull View www,
      @NonNull View xiaozhuSHouse) {
    this.rootView = rootView;
    this.about = about;
    this.applycenter = applycenter;
    this.appshare = appshare;
    this.canupdate = canupdate;
    this.cardView7 = cardView7;
    this.dische = dische;
    this.group = group;
    this.houtai = houtai;
    this.imageView24 = imageView24;
    this.materialCardView4 = materialCardView4;
    this.newone = newone;
    this.nonew = nonew;
    this.settings = settings;
    this.testcenter = testcenter;
    this.textView66 = textView66;
    this.textView85 = textView85;
    this.tou = tou;
    this.username = username;
    this.weigui = weigui;
    this.www = www;
    this.xiaozhuSHouse = xiaozhuSHouse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have nothing to resolve against and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back here rather than the parent;
    // attaching is left to the optional addView below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups follow field order, so the first absent view in this sequence decides the error
      // even if later ones are missing too.
      id = R.id.about;
      View about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.applycenter;
      View applycenter = ViewBindings.findChildViewById(rootView, id);
      if (applycenter == null) {
        break missingId;
      }

      id = R.id.appshare;
      View appshare = ViewBindings.findChildViewById(rootView, id);
      if (appshare == null) {
        break missingId;
      }

      id = R.id.canupdate;
      View canupdate = ViewBindings.findChildViewById(rootView, id);
      if (canupdate == null) {
        break missingId;
      }

      id = R.id.cardView7;
      View cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.dische;
      View dische = ViewBindings.findChildViewById(rootView, id);
      if (dische == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.houtai;
      View houtai = ViewBindings.findChildViewById(rootView, id);
      if (houtai == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.materialCardView4;
      CardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      id = R.id.newone;
      View newone = ViewBindings.findChildViewById(rootView, id);
      if (newone == null) {
        break missingId;
      }

      id = R.id.nonew;
      View nonew = ViewBindings.findChildViewById(rootView, id);
      if (nonew == null) {
        break missingId;
      }

      id = R.id.settings;
      View settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.testcenter;
      View testcenter = ViewBindings.findChildViewById(rootView, id);
      if (testcenter == null) {
        break missingId;
      }

      id = R.id.textView66;
      View textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.tou;
      ImageView tou = ViewBindings.findChildViewById(rootView, id);
      if (tou == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.weigui;
      View weigui = ViewBindings.findChildViewById(rootView, id);
      if (weigui == null) {
        break missingId;
      }

      id = R.id.www;
      View www = ViewBindings.findChildViewById(rootView, id);
      if (www == null) {
        break missingId;
      }

      id = R.id.xiaozhuSHouse;
      View xiaozhuSHouse = ViewBindings.findChildViewById(rootView, id);
      if (xiaozhuSHouse == null) {
        break missingId;
      }

      // This line is reached only after all twenty-one lookups succeed. The root has not been
      // type-checked until this cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, about, applycenter,
          appshare, canupdate, cardView7, dische, group, houtai, imageView24, materialCardView4,
          newone, nonew, settings, testcenter, textView66, textView85, tou, username, weigui, www,
          xiaozhuSHouse);
    }
    // Example: if about through settings are present and testcenter is absent, id holds the
    // testcenter id, and the message is the prefix followed by that id's resource name in
    // package:id/testcenter form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
