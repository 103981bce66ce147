/*
 * Gives typed, non-null access to the views of the activity_xp_page layout, whose top-level
 * element is a ScrollView. The inflate overloads create that layout and hand its root to bind, and
 * bind can also wrap a root created elsewhere. bind checks thirteen child ids one after another.
 * It either returns a binding holding all of them or throws, naming the first id it could not
 * find.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class ActivityXpPageBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it. getRoot returns this reference
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and comes from a lookup in bind that was checked for null
   * before the private constructor ran.
   */
  @NonNull
  public final CardView Dl;

  @NonNull
  public final TextView Introduction;

  @NonNull
  public final TextView Title;

  @NonNull
  public final TextView Title1;

  @NonNull
  public final TextView VersionCode;

  @NonNull
  public final TextView VersionName;

  @NonNull
  public final TextView log;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final CardView xpIDM;

  private ActivityXpPageBinding(@NonNull ScrollView rootView, @NonNull CardView Dl,
      @NonNull TextView Introduction, @NonNull TextView Title, @NonNull TextView Title1,
      @NonNull TextView VersionCode, @NonNull TextView VersionName, @NonNull TextView log,
      @NonNull TextView textView33, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull TextView textView38, @NonNull TextView textView50, @NonNull CardView xpIDM) {
    this.rootView = rootView;
    this.Dl = Dl;
    this.Introduction = Introduction;
    this.Title = Title;
    this.Title1 = Title1;
    this.VersionCode = VersionCode;
    this.VersionName = VersionName;
    this.log = log;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView38 = textView38;
    this.textView50 = textView50;
    this.xpIDM = xpIDM;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXpPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is inflated without any layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root rather than the
    // parent, which bind needs. Attachment is then done explicitly by calling addView on parent,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xp_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXpPageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block past the return, with id still set to the
    // missing id for the message below.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so each call reports only
      // one missing id even if more are absent.
      id = R.id.Dl;
      CardView Dl = ViewBindings.findChildViewById(rootView, id);
      if (Dl == null) {
        break missingId;
      }

      id = R.id.Introduction;
      TextView Introduction = ViewBindings.findChildViewById(rootView, id);
      if (Introduction == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.Title1;
      TextView Title1 = ViewBindings.findChildViewById(rootView, id);
      if (Title1 == null) {
        break missingId;
      }

      id = R.id.VersionCode;
      TextView VersionCode = ViewBindings.findChildViewById(rootView, id);
      if (VersionCode == null) {
        break missingId;
      }

      id = R.id.VersionName;
      TextView VersionName = ViewBindings.findChildViewById(rootView, id);
      if (VersionName == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.xpIDM;
      CardView xpIDM = ViewBindings.findChildViewById(rootView, id);
      if (xpIDM == null) {
        break missingId;
      }

      // Only reached when all thirteen views were found. The cast expects the root to be a
      // ScrollView.
      return new ActivityXpPageBinding((ScrollView) rootView, Dl, Introduction, Title, Title1,
          VersionCode, VersionName, log, textView33, textView35, textView36, textView38, textView50,
          xpIDM);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing xpIDM, for
    // example, produces a message ending in id/xpIDM.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
