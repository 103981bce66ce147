/*
 * Binds the xpopup_notice layout, a CardView root, to seven child views: a ScrollView, a CardView
 * named ok, three TextViews and two plain Views. inflate creates the tree and passes its root to
 * bind, which resolves each child by id in order and constructs the binding only when none is
 * missing, so every public field is non-null.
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

public final class XpopupNoticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ScrollView noticeScroll;

  @NonNull
  public final CardView ok;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private so that instances are made only by bind once all seven views are found.
   */
  private XpopupNoticeBinding(@NonNull CardView rootView, @NonNull ScrollView noticeScroll,
      @NonNull CardView ok, @NonNull TextView textView65, @NonNull TextView textView73,
      @NonNull TextView textView74, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.noticeScroll = noticeScroll;
    this.ok = ok;
    this.textView65 = textView65;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the root is added to parent with addView when
   * attachToParent is true, which then needs a non-null parent. Passing parent still lets the root
   * get its layout parameters.
   */
  @NonNull
  public static XpopupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupNoticeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups stop at the first missing id, which stays in id for the message; for example, if ok
    // and view2 are both absent, only ok is reported.
    missingId: {
      // The layout id notice_scroll is exposed as the field noticeScroll.
      id = R.id.notice_scroll;
      ScrollView noticeScroll = ViewBindings.findChildViewById(rootView, id);
      if (noticeScroll == null) {
        break missingId;
      }

      id = R.id.ok;
      CardView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; otherwise ClassCastException is thrown
      // here.
      return new XpopupNoticeBinding((CardView) rootView, noticeScroll, ok, textView65, textView73,
          textView74, view, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
