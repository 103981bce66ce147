/*
 * Wraps the activity_write layout so callers get typed, non-null references to its views instead
 * of looking each one up themselves. Callers start with either inflate overload, which creates the
 * layout and hands its root to bind, or call bind directly on a root they already have. bind looks
 * up each required child id in a fixed order and passes the results to the private constructor.
 * The first id that cannot be found stops the lookups and raises an exception naming it. The
 * resulting object only holds the root and the found child views and keeps no other state.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavio.share.R;

public final class ActivityWriteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Because bind casts the given root to
   * ConstraintLayout, a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set exactly once by the constructor. Only bind calls the
   * constructor, and only after checking every value is non-null, so callers can use any of these
   * fields without null checks.
   */
  @NonNull
  public final CardView WriUpWrite;

  @NonNull
  public final CardView cardView11;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputwriPn;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextInputLayout textinputwriVC;

  @NonNull
  public final EditText wriIcon;

  @NonNull
  public final TextInputLayout wriIconInput;

  @NonNull
  public final EditText wriIn;

  @NonNull
  public final EditText wriLo;

  @NonNull
  public final TextInputEditText wriPN;

  @NonNull
  public final EditText wriPw;

  @NonNull
  public final EditText wriTl;

  @NonNull
  public final CardView wriUp;

  @NonNull
  public final EditText wriUr;

  @NonNull
  public final EditText wriVC;

  @NonNull
  public final EditText wriVN;

  @NonNull
  public final RecyclerView writeRecycle;

  /**
   * Private so that instances come only from bind, which has already found every argument. It
   * stores references and does no checking of its own.
   */
  private ActivityWriteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView WriUpWrite,
      @NonNull CardView cardView11, @NonNull ScrollView scrollView3,
      @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4,
      @NonNull TextInputLayout textInputLayout5, @NonNull TextInputLayout textInputwriPn,
      @NonNull TextView textView26, @NonNull TextView textView27, @NonNull TextView textView46,
      @NonNull TextView textView90, @NonNull TextView textView91,
      @NonNull TextInputLayout textinputwriVC, @NonNull EditText wriIcon,
      @NonNull TextInputLayout wriIconInput, @NonNull EditText wriIn, @NonNull EditText wriLo,
      @NonNull TextInputEditText wriPN, @NonNull EditText wriPw, @NonNull EditText wriTl,
      @NonNull CardView wriUp, @NonNull EditText wriUr, @NonNull EditText wriVC,
      @NonNull EditText wriVN, @NonNull RecyclerView writeRecycle) {
    this.rootView = rootView;
    this.WriUpWrite = WriUpWrite;
    this.cardView11 = cardView11;
    this.scrollView3 = scrollView3;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout5 = textInputLayout5;
    this.textInputwriPn = textInputwriPn;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView46 = textView46;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.textinputwriVC = textinputwriVC;
    this.wriIcon = wriIcon;
    this.wriIconInput = wriIconInput;
    this.wriIn = wriIn;
    this.wriLo = wriLo;
    this.wriPN = wriPN;
    this.wriPw = wriPw;
    this.wriTl = wriTl;
    this.wriUp = wriUp;
    this.wriUr = wriUr;
    this.wriVC = wriVC;
    this.wriVN = wriVN;
    this.writeRecycle = writeRecycle;
  }

  /**
   * Returns the same root that was given to bind, narrowed to ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater gives the root no layout parameters from a container,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it
   * directly.
   */
  @NonNull
  public static ActivityWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent still
    // supplies layout parameters for the root, while attachment is done explicitly just below.
    // Inflating with attach set to true would return the parent instead of the layout root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWriteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the code after the block can name it.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below. The block
    // can only end normally through its final return.
    missingId: {
      // Each step stores the id before looking it up, so the order of these lookups decides which
      // id is reported when several are missing: the first one in this sequence wins.
      id = R.id.WriUpWrite;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result type is taken from the variable, so a view of a non-matching class surfaces
      // as a ClassCastException rather than as null.
      CardView WriUpWrite = ViewBindings.findChildViewById(rootView, id);
      if (WriUpWrite == null) {
        break missingId;
      }

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.textInputLayout5;
      TextInputLayout textInputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout5 == null) {
        break missingId;
      }

      id = R.id.textInputwriPn;
      TextInputLayout textInputwriPn = ViewBindings.findChildViewById(rootView, id);
      if (textInputwriPn == null) {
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

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textinputwriVC;
      TextInputLayout textinputwriVC = ViewBindings.findChildViewById(rootView, id);
      if (textinputwriVC == null) {
        break missingId;
      }

      id = R.id.wriIcon;
      EditText wriIcon = ViewBindings.findChildViewById(rootView, id);
      if (wriIcon == null) {
        break missingId;
      }

      id = R.id.wriIconInput;
      TextInputLayout wriIconInput = ViewBindings.findChildViewById(rootView, id);
      if (wriIconInput == null) {
        break missingId;
      }

      id = R.id.wriIn;
      EditText wriIn = ViewBindings.findChildViewById(rootView, id);
      if (wriIn == null) {
        break missingId;
      }

      id = R.id.wriLo;
      EditText wriLo = ViewBindings.findChildViewById(rootView, id);
      if (wriLo == null) {
        break missingId;
      }

      id = R.id.wriPN;
      // Declared as TextInputEditText rather than EditText, so the layout must supply that
      // subclass for this id.
      TextInputEditText wriPN = ViewBindings.findChildViewById(rootView, id);
      if (wriPN == null) {
        break missingId;
      }

      id = R.id.wriPw;
      EditText wriPw = ViewBindings.findChildViewById(rootView, id);
      if (wriPw == null) {
        break missingId;
      }

      id = R.id.wriTl;
      EditText wriTl = ViewBindings.findChildViewById(rootView, id);
      if (wriTl == null) {
        break missingId;
      }

      id = R.id.wriUp;
      CardView wriUp = ViewBindings.findChildViewById(rootView, id);
      if (wriUp == null) {
        break missingId;
      }

      id = R.id.wriUr;
      EditText wriUr = ViewBindings.findChildViewById(rootView, id);
      if (wriUr == null) {
        break missingId;
      }

      id = R.id.wriVC;
      EditText wriVC = ViewBindings.findChildViewById(rootView, id);
      if (wriVC == null) {
        break missingId;
      }

      id = R.id.wriVN;
      EditText wriVN = ViewBindings.findChildViewById(rootView, id);
      if (wriVN == null) {
        break missingId;
      }

      id = R.id.writeRecycle;
      RecyclerView writeRecycle = ViewBindings.findChildViewById(rootView, id);
      if (writeRecycle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, matching the return type of getRoot.
      return new ActivityWriteBinding((ConstraintLayout) rootView, WriUpWrite, cardView11,
          scrollView3, textInputLayout3, textInputLayout4, textInputLayout5, textInputwriPn,
          textView26, textView27, textView46, textView90, textView91, textinputwriVC, wriIcon,
          wriIconInput, wriIn, wriLo, wriPN, wriPw, wriTl, wriUp, wriUr, wriVC, wriVN, writeRecycle);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form.
    // For example, if the wriPw lookup failed, the message ends in id/wriPw rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means any binding that exists holds every
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
