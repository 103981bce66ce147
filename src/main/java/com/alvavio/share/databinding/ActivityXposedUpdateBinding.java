/*
 * Turns the activity_xposed_update layout into a typed holder for its 24 child views. Both inflate
 * methods end in bind, and a caller can also pass an already inflated root to bind directly. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find.
 * Only when every child is found does it call the private constructor, so each field of any
 * instance holds a non-null view. Nothing changes after construction; the object only exposes the
 * views and their root.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvavio.share.R;

public final class ActivityXposedUpdateBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a ConstraintLayout; bind casts it only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView Upwrite;

  @NonNull
  public final CardView cardView9;

  @NonNull
  public final TextInputLayout pacname;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout8;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView61;

  /**
   * Declared as MaterialCardView, while the other cards are plain CardView; the lookup result is
   * cast to this type on assignment, so the view with this id in the layout must be a
   * MaterialCardView or a ClassCastException follows.
   */
  @NonNull
  public final MaterialCardView upchoose;

  @NonNull
  public final TextInputEditText upchooseedit;

  @NonNull
  public final TextInputLayout upiconuri;

  @NonNull
  public final TextInputLayout versioncode;

  @NonNull
  public final TextInputEditText xpIconUri;

  @NonNull
  public final TextInputEditText xpIntroduction;

  @NonNull
  public final TextInputEditText xpPName;

  @NonNull
  public final TextInputEditText xpPassword;

  @NonNull
  public final TextInputEditText xpTitle;

  @NonNull
  public final CardView xpUpdate;

  /**
   * The only input here typed as a plain EditText rather than TextInputEditText, so the layout may
   * use either class for this id.
   */
  @NonNull
  public final EditText xpUpdateLog;

  @NonNull
  public final TextInputEditText xpUrl;

  @NonNull
  public final TextInputEditText xpVersonCode;

  @NonNull
  public final TextInputEditText xpVersonName;

  @NonNull
  public final Button xposedupdateType;

  private ActivityXposedUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView Upwrite, @NonNull CardView cardView9, @NonNull TextInputLayout pacname,
      @NonNull TextInputLayout textInputLayout6, @NonNull TextInputLayout textInputLayout8,
      @NonNull TextView textView, @NonNull TextView textView29, @NonNull TextView textView32,
      @NonNull TextView textView61, @NonNull MaterialCardView upchoose,
      @NonNull TextInputEditText upchooseedit, @NonNull TextInputLayout upiconuri,
      @NonNull TextInputLayout versioncode, @NonNull TextInputEditText xpIconUri,
      @NonNull TextInputEditText xpIntroduction, @NonNull TextInputEditText xpPName,
      @NonNull TextInputEditText xpPassword, @NonNull TextInputEditText xpTitle,
      @NonNull CardView xpUpdate, @NonNull EditText xpUpdateLog, @NonNull TextInputEditText xpUrl,
      @NonNull TextInputEditText xpVersonCode, @NonNull TextInputEditText xpVersonName,
      @NonNull Button xposedupdateType) {
    this.rootView = rootView;
    this.Upwrite = Upwrite;
    this.cardView9 = cardView9;
    this.pacname = pacname;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout8 = textInputLayout8;
    this.textView = textView;
    this.textView29 = textView29;
    this.textView32 = textView32;
    this.textView61 = textView61;
    this.upchoose = upchoose;
    this.upchooseedit = upchooseedit;
    this.upiconuri = upiconuri;
    this.versioncode = versioncode;
    this.xpIconUri = xpIconUri;
    this.xpIntroduction = xpIntroduction;
    this.xpPName = xpPName;
    this.xpPassword = xpPassword;
    this.xpTitle = xpTitle;
    this.xpUpdate = xpUpdate;
    this.xpUpdateLog = xpUpdateLog;
    this.xpUrl = xpUrl;
    this.xpVersonCode = xpVersonCode;
    this.xpVersonName = xpVersonName;
    this.xposedupdateType = xposedupdateType;
  }

  /**
   * Returns the same root view passed to bind; the return type narrows ViewBinding's View to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXposedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout
    // parameters are not derived from any container.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because the root is added with
   * parent.addView; with false, parent may be null.
   */
  @NonNull
  public static ActivityXposedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so LayoutInflater uses it only to build layout
    // parameters and returns the layout's own top view; attaching with true would make inflate
    // return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_xposed_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw here, after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityXposedUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that failed; if
    // every view up to xpUrl is found but xpUrl is not, id equals R.id.xpUrl at the throw.
    missingId: {
      id = R.id.Upwrite;
      // findChildViewById searches only the root's descendants, never the root itself, and returns
      // the first match in child order, so a duplicated id resolves to the earlier branch; the
      // generic result is cast on assignment, so a view of another class throws ClassCastException
      // before the null check.
      CardView Upwrite = ViewBindings.findChildViewById(rootView, id);
      if (Upwrite == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.pacname;
      TextInputLayout pacname = ViewBindings.findChildViewById(rootView, id);
      if (pacname == null) {
        break missingId;
      }

      id = R.id.textInputLayout6;
      TextInputLayout textInputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout6 == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout textInputLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout8 == null) {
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

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.upchoose;
      MaterialCardView upchoose = ViewBindings.findChildViewById(rootView, id);
      if (upchoose == null) {
        break missingId;
      }

      id = R.id.upchooseedit;
      TextInputEditText upchooseedit = ViewBindings.findChildViewById(rootView, id);
      if (upchooseedit == null) {
        break missingId;
      }

      id = R.id.upiconuri;
      TextInputLayout upiconuri = ViewBindings.findChildViewById(rootView, id);
      if (upiconuri == null) {
        break missingId;
      }

      id = R.id.versioncode;
      TextInputLayout versioncode = ViewBindings.findChildViewById(rootView, id);
      if (versioncode == null) {
        break missingId;
      }

      id = R.id.xpIconUri;
      TextInputEditText xpIconUri = ViewBindings.findChildViewById(rootView, id);
      if (xpIconUri == null) {
        break missingId;
      }

      id = R.id.xpIntroduction;
      TextInputEditText xpIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (xpIntroduction == null) {
        break missingId;
      }

      id = R.id.xpPName;
      TextInputEditText xpPName = ViewBindings.findChildViewById(rootView, id);
      if (xpPName == null) {
        break missingId;
      }

      id = R.id.xpPassword;
      TextInputEditText xpPassword = ViewBindings.findChildViewById(rootView, id);
      if (xpPassword == null) {
        break missingId;
      }

      id = R.id.xpTitle;
      TextInputEditText xpTitle = ViewBindings.findChildViewById(rootView, id);
      if (xpTitle == null) {
        break missingId;
      }

      id = R.id.xpUpdate;
      CardView xpUpdate = ViewBindings.findChildViewById(rootView, id);
      if (xpUpdate == null) {
        break missingId;
      }

      id = R.id.xpUpdateLog;
      EditText xpUpdateLog = ViewBindings.findChildViewById(rootView, id);
      if (xpUpdateLog == null) {
        break missingId;
      }

      id = R.id.xpUrl;
      TextInputEditText xpUrl = ViewBindings.findChildViewById(rootView, id);
      if (xpUrl == null) {
        break missingId;
      }

      id = R.id.xpVersonCode;
      TextInputEditText xpVersonCode = ViewBindings.findChildViewById(rootView, id);
      if (xpVersonCode == null) {
        break missingId;
      }

      id = R.id.xpVersonName;
      TextInputEditText xpVersonName = ViewBindings.findChildViewById(rootView, id);
      if (xpVersonName == null) {
        break missingId;
      }

      id = R.id.xposedupdateType;
      Button xposedupdateType = ViewBindings.findChildViewById(rootView, id);
      if (xposedupdateType == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here, after its children have been confirmed.
      return new ActivityXposedUpdateBinding((ConstraintLayout) rootView, Upwrite, cardView9,
          pacname, textInputLayout6, textInputLayout8, textView, textView29, textView32, textView61,
          upchoose, upchooseedit, upiconuri, versioncode, xpIconUri, xpIntroduction, xpPName,
          xpPassword, xpTitle, xpUpdate, xpUpdateLog, xpUrl, xpVersonCode, xpVersonName,
          xposedupdateType);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like id/xpUrl; the local String can reuse the label's name because labels and variables live
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
