/*
 * Gives typed access to the activity_pan123 layout: its ConstraintLayout root, two EditText fields
 * and the login123 view. inflate builds the view tree and hands its root to bind, which is also
 * the entry point for an already inflated tree. bind checks the three children in order and
 * returns an instance only when all of them exist.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_pan123.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityPan123Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText Pan123Password;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View login123;

  @NonNull
  public final EditText pan123Username;

  private ActivityPan123Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText Pan123Password, @NonNull View login123, @NonNull EditText pan123Username) {
    this.rootView = rootView;
    this.Pan123Password = Pan123Password;
    this.login123 = login123;
    this.pan123Username = pan123Username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPan123Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPan123Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pan123, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPan123Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.Pan123Password;
      // The result is cast to EditText on assignment, so a view with this id but of another type
      // throws ClassCastException instead of being reported as missing.
      EditText Pan123Password = ViewBindings.findChildViewById(rootView, id);
      if (Pan123Password == null) {
        break missingId;
      }

      id = R.id.login123;
      View login123 = ViewBindings.findChildViewById(rootView, id);
      if (login123 == null) {
        break missingId;
      }

      id = R.id.pan123Username;
      EditText pan123Username = ViewBindings.findChildViewById(rootView, id);
      if (pan123Username == null) {
        break missingId;
      }

      return new ActivityPan123Binding((ConstraintLayout) rootView, Pan123Password, login123,
          pan123Username);
    }
    // getResourceName returns the full package:id/name form, so the exception text ends with that
    // form for the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
