/*
 * Binds the up_card layout, a ConstraintLayout root holding a CardView, six TextViews, a Button
 * and an ImageView. inflate creates the view tree and passes its root to bind. bind looks the nine
 * children up one by one by id, and only when all are found does it call the private constructor,
 * so every public field is non-null in any binding it returns. The root stays private and is
 * reached through getRoot.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class UpCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView UpdateCard;

  @NonNull
  public final TextView UpdateDate;

  @NonNull
  public final TextView UpdateLog;

  @NonNull
  public final TextView UpdateTitle;

  @NonNull
  public final TextView UpdateVersion;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView hide;

  @NonNull
  public final TextView hidethis;

  @NonNull
  public final ImageView imageView99;

  /**
   * Stores the root and the nine looked-up views as given; being private, it can only be called
   * from inside this class, which here means from bind.
   */
  private UpCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView UpdateCard,
      @NonNull TextView UpdateDate, @NonNull TextView UpdateLog, @NonNull TextView UpdateTitle,
      @NonNull TextView UpdateVersion, @NonNull Button button, @NonNull TextView hide,
      @NonNull TextView hidethis, @NonNull ImageView imageView99) {
    this.rootView = rootView;
    this.UpdateCard = UpdateCard;
    this.UpdateDate = UpdateDate;
    this.UpdateLog = UpdateLog;
    this.UpdateTitle = UpdateTitle;
    this.UpdateVersion = UpdateVersion;
    this.button = button;
    this.hide = hide;
    this.hidethis = hidethis;
    this.imageView99 = imageView99;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so the root gets no layout parameters
    // from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false; adding the view happens here instead, which
   * calls addView on parent and so needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static UpCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.up_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first missing view, whose id is left in id for
    // the error message; for example, if both UpdateLog and hide are absent, only UpdateLog is
    // reported and hide is never looked up.
    missingId: {
      id = R.id.UpdateCard;
      CardView UpdateCard = ViewBindings.findChildViewById(rootView, id);
      if (UpdateCard == null) {
        break missingId;
      }

      id = R.id.UpdateDate;
      TextView UpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (UpdateDate == null) {
        break missingId;
      }

      id = R.id.UpdateLog;
      TextView UpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (UpdateLog == null) {
        break missingId;
      }

      id = R.id.UpdateTitle;
      TextView UpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (UpdateTitle == null) {
        break missingId;
      }

      id = R.id.UpdateVersion;
      TextView UpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (UpdateVersion == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hide;
      TextView hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.hidethis;
      TextView hidethis = ViewBindings.findChildViewById(rootView, id);
      if (hidethis == null) {
        break missingId;
      }

      id = R.id.imageView99;
      ImageView imageView99 = ViewBindings.findChildViewById(rootView, id);
      if (imageView99 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown after all nine lookups have succeeded.
      return new UpCardBinding((ConstraintLayout) rootView, UpdateCard, UpdateDate, UpdateLog,
          UpdateTitle, UpdateVersion, button, hide, hidethis, imageView99);
    }
    // The name has the form "package:type/entry", e.g. "com.alvavio.share:id/hide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
