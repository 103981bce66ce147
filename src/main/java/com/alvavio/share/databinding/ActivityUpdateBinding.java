/*
 * Holds typed references to the root ConstraintLayout of R.layout.activity_update and to thirteen
 * views inside it, each found by id. Either inflate overload inflates the layout and passes its
 * root to bind, and bind can also be called on its own for a view tree that already exists. bind
 * looks up the required ids in a fixed order and stops at the first one that is absent, so an
 * instance is only built when every field is non-null. Once built, the holder keeps only final
 * references, and getRoot returns the same root view that was bound.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavio.share.R;

public final class ActivityUpdateBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so that getRoot can return the narrower type; it is
   * set once, from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button UpTy;

  @NonNull
  public final CardView UpUpdate;

  @NonNull
  public final TextInputEditText UpUri;

  @NonNull
  public final TextInputEditText UpVC;

  @NonNull
  public final TextInputEditText UpVN;

  @NonNull
  public final TextInputEditText Uplog;

  @NonNull
  public final TextInputEditText Uppassword;

  @NonNull
  public final CardView Upwrite;

  @NonNull
  public final CardView cardView9;

  @NonNull
  public final TextInputLayout textInputLayout9;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView upname;

  /**
   * Private, so bind is the only way to create an instance. bind passes each argument only after
   * its null check, in the same order as the fields.
   */
  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button UpTy,
      @NonNull CardView UpUpdate, @NonNull TextInputEditText UpUri, @NonNull TextInputEditText UpVC,
      @NonNull TextInputEditText UpVN, @NonNull TextInputEditText Uplog,
      @NonNull TextInputEditText Uppassword, @NonNull CardView Upwrite,
      @NonNull CardView cardView9, @NonNull TextInputLayout textInputLayout9,
      @NonNull TextView textView, @NonNull TextView textView29, @NonNull TextView upname) {
    this.rootView = rootView;
    this.UpTy = UpTy;
    this.UpUpdate = UpUpdate;
    this.UpUri = UpUri;
    this.UpVC = UpVC;
    this.UpVN = UpVN;
    this.Uplog = Uplog;
    this.Uppassword = Uppassword;
    this.Upwrite = Upwrite;
    this.cardView9 = cardView9;
    this.textInputLayout9 = textInputLayout9;
    this.textView = textView;
    this.textView29 = textView29;
    this.upname = upname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that the inflater returns the layout root itself rather than
    // the parent. The parent only supplies layout params. When attachToParent is true, the root is
    // attached by hand in the next step, so bind still receives the layout root. If attachToParent
    // is true and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that its last value survives a break and names
    // the missing view below. Each step sets id, looks it up beneath rootView and breaks on null.
    // Assigning the result to a typed local is a checked cast, so a view with the right id but a
    // different class throws ClassCastException instead of breaking.
    missingId: {
      id = R.id.UpTy;
      Button UpTy = ViewBindings.findChildViewById(rootView, id);
      if (UpTy == null) {
        break missingId;
      }

      id = R.id.UpUpdate;
      CardView UpUpdate = ViewBindings.findChildViewById(rootView, id);
      if (UpUpdate == null) {
        break missingId;
      }

      id = R.id.UpUri;
      TextInputEditText UpUri = ViewBindings.findChildViewById(rootView, id);
      if (UpUri == null) {
        break missingId;
      }

      id = R.id.UpVC;
      TextInputEditText UpVC = ViewBindings.findChildViewById(rootView, id);
      if (UpVC == null) {
        break missingId;
      }

      id = R.id.UpVN;
      TextInputEditText UpVN = ViewBindings.findChildViewById(rootView, id);
      if (UpVN == null) {
        break missingId;
      }

      id = R.id.Uplog;
      TextInputEditText Uplog = ViewBindings.findChildViewById(rootView, id);
      if (Uplog == null) {
        break missingId;
      }

      id = R.id.Uppassword;
      TextInputEditText Uppassword = ViewBindings.findChildViewById(rootView, id);
      if (Uppassword == null) {
        break missingId;
      }

      id = R.id.Upwrite;
      CardView Upwrite = ViewBindings.findChildViewById(rootView, id);
      if (Upwrite == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.textInputLayout9;
      TextInputLayout textInputLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout9 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.upname;
      TextView upname = ViewBindings.findChildViewById(rootView, id);
      if (upname == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast needs the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, UpTy, UpUpdate, UpUri, UpVC,
          UpVN, Uplog, Uppassword, Upwrite, cardView9, textInputLayout9, textView, textView29,
          upname);
    }
    // Example: if R.id.Uppassword is absent, the seventh lookup breaks with id set to it and the
    // six lookups after it never run. The message is then "Missing required view with ID: "
    // followed by the resource name in the form package:id/Uppassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
