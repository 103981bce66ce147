/*
 * Holds the activity_download root together with its downloadWebview child. inflate builds the
 * tree and defers to bind, which returns the pair or throws with the name of the absent id.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_download.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView downloadWebview;

  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView downloadWebview) {
    this.rootView = rootView;
    this.downloadWebview = downloadWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false here; whether the root is added
    // is decided by attachToParent in the next step.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent; the one-argument
      // inflate never gets here because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.downloadWebview;
      // The lookup's return type is inferred from this variable. A view with this id that is not a
      // WebView throws ClassCastException at this assignment, not the missing-view error.
      WebView downloadWebview = ViewBindings.findChildViewById(rootView, id);
      if (downloadWebview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDownloadBinding((ConstraintLayout) rootView, downloadWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
