/*
 * Binds the activity_settings layout to typed fields: the ConstraintLayout root, the pan123 and
 * panLanzou views and two CompoundButton switches. inflate creates the tree, using the parent only
 * for layout params, attaches it by hand when asked, and passes the root to bind. bind resolves
 * the four children in declaration order and builds the object only after every lookup succeeds.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_settings.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pan123;

  @NonNull
  public final View panLanzou;

  /**
   * Typed as CompoundButton, so checked state and change listeners are reachable without casting.
   */
  @NonNull
  public final CompoundButton switch1;

  @NonNull
  public final CompoundButton switch2;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View pan123,
      @NonNull View panLanzou, @NonNull CompoundButton switch1, @NonNull CompoundButton switch2) {
    this.rootView = rootView;
    this.pan123 = pan123;
    this.panLanzou = panLanzou;
    this.switch1 = switch1;
    this.switch2 = switch2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and not the parent.
    // Attachment, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.pan123;
      View pan123 = ViewBindings.findChildViewById(rootView, id);
      if (pan123 == null) {
        break missingId;
      }

      id = R.id.pan_lanzou;
      View panLanzou = ViewBindings.findChildViewById(rootView, id);
      if (panLanzou == null) {
        break missingId;
      }

      id = R.id.switch1;
      // A view with this id that is not a CompoundButton fails the implicit cast with
      // ClassCastException instead of being reported as missing.
      CompoundButton switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      CompoundButton switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so calling bind on a view of another type
      // still reports a missing child first if one is absent.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, pan123, panLanzou, switch1,
          switch2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
