/*
 * Gives typed access to the root ConstraintLayout of R.layout.activity_version_write and to five
 * EditTexts, three CardViews, three TextInputLayouts, four TextViews and a Button inside it.
 * Either inflate overload creates the view tree and hands its root to bind, and bind can also be
 * called alone on a tree that was inflated elsewhere. bind resolves the ids one after another and
 * builds the holder only when every lookup succeeds; otherwise it throws an exception naming the
 * first absent id. After construction every field is final, and getRoot returns the same root that
 * was bound.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.alvavio.share.R;

/**
 * Holds the sixteen views of R.layout.activity_version_write. None of them may be null, since
 * bind throws instead of returning a partial holder.
 */
public final class ActivityVersionWriteBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return the narrower type instead of View; it is
   * assigned once, from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText VersionWriLo;

  @NonNull
  public final EditText VersionWriPw;

  @NonNull
  public final CardView VersionWriUp;

  @NonNull
  public final EditText VersionWriUr;

  @NonNull
  public final EditText VersionWriVC;

  @NonNull
  public final EditText VersionWriVN;

  @NonNull
  public final CardView VersionWriWrite;

  @NonNull
  public final Button button10;

  @NonNull
  public final CardView cardView11;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextInputLayout textinputVersionWriVC;

  /**
   * Only bind calls this, so every argument has already passed its null check. The fields are
   * assigned one to one, with no further validation.
   */
  private ActivityVersionWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText VersionWriLo, @NonNull EditText VersionWriPw,
      @NonNull CardView VersionWriUp, @NonNull EditText VersionWriUr,
      @NonNull EditText VersionWriVC, @NonNull EditText VersionWriVN,
      @NonNull CardView VersionWriWrite, @NonNull Button button10, @NonNull CardView cardView11,
      @NonNull TextInputLayout textInputLayout5, @NonNull TextInputLayout textInputLayout7,
      @NonNull TextView textView15, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull TextView textView46, @NonNull TextInputLayout textinputVersionWriVC) {
    this.rootView = rootView;
    this.VersionWriLo = VersionWriLo;
    this.VersionWriPw = VersionWriPw;
    this.VersionWriUp = VersionWriUp;
    this.VersionWriUr = VersionWriUr;
    this.VersionWriVC = VersionWriVC;
    this.VersionWriVN = VersionWriVN;
    this.VersionWriWrite = VersionWriWrite;
    this.button10 = button10;
    this.cardView11 = cardView11;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout7 = textInputLayout7;
    this.textView15 = textView15;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView46 = textView46;
    this.textinputVersionWriVC = textinputVersionWriVC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind. For inflate this is the layout's top view, not the
    // parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityVersionWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so that it returns the layout root rather than the
    // parent. Attaching, when requested, is done by hand below, so bind still receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_version_write, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionWriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that its last assigned value survives a break and can
    // be reported below. Each step sets id, searches beneath rootView and breaks on null. The
    // assignment to the typed local is a checked cast, so a view with a matching id but another
    // class throws ClassCastException instead.
    missingId: {
      id = R.id.VersionWriLo;
      EditText VersionWriLo = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriLo == null) {
        break missingId;
      }

      id = R.id.VersionWriPw;
      EditText VersionWriPw = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriPw == null) {
        break missingId;
      }

      id = R.id.VersionWriUp;
      CardView VersionWriUp = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriUp == null) {
        break missingId;
      }

      id = R.id.VersionWriUr;
      EditText VersionWriUr = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriUr == null) {
        break missingId;
      }

      id = R.id.VersionWriVC;
      EditText VersionWriVC = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriVC == null) {
        break missingId;
      }

      id = R.id.VersionWriVN;
      EditText VersionWriVN = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriVN == null) {
        break missingId;
      }

      id = R.id.VersionWriWrite;
      CardView VersionWriWrite = ViewBindings.findChildViewById(rootView, id);
      if (VersionWriWrite == null) {
        break missingId;
      }

      id = R.id.button10;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.textInputLayout5;
      TextInputLayout textInputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout5 == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout textInputLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout7 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // This id is checked last. If it and an earlier id are both absent, the error names only the
      // earlier one.
      id = R.id.textinputVersionWriVC;
      TextInputLayout textinputVersionWriVC = ViewBindings.findChildViewById(rootView, id);
      if (textinputVersionWriVC == null) {
        break missingId;
      }

      // Needs the root of activity_version_write to be a ConstraintLayout, or this throws
      // ClassCastException. The argument order must match the constructor, which lists sixteen
      // views after the root.
      return new ActivityVersionWriteBinding((ConstraintLayout) rootView, VersionWriLo,
          VersionWriPw, VersionWriUp, VersionWriUr, VersionWriVC, VersionWriVN, VersionWriWrite,
          button10, cardView11, textInputLayout5, textInputLayout7, textView15, textView26,
          textView27, textView46, textinputVersionWriVC);
    }
    // Example: if only R.id.button10 is absent, the eighth lookup breaks with id equal to it and
    // the eight lookups after it never run. The message then ends with the resource name in the
    // form package:id/button10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
