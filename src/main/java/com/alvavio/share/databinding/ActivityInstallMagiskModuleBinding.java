/*
 * Binds activity_install_magisk_module's scroll container and two text views to final fields in
 * one pass. inflate creates the view tree, optionally adds it to a parent, and hands it to bind,
 * which checks each id and builds the instance through the private constructor; getRoot returns
 * the ConstraintLayout to show.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Binding for R.layout.activity_install_magisk_module.
 * Every public field is non-null: bind throws on the first absent id.
 */
public final class ActivityInstallMagiskModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView installScroll;

  @NonNull
  public final TextView installText;

  @NonNull
  public final TextView installTitle;

  /**
   * Only bind calls this constructor, after every lookup succeeded, so no field here is ever null.
   */
  private ActivityInstallMagiskModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView installScroll, @NonNull TextView installText,
      @NonNull TextView installTitle) {
    this.rootView = rootView;
    this.installScroll = installScroll;
    this.installText = installText;
    this.installTitle = installTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallMagiskModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes from XML are not turned into layout
    // params, as the inflater has nothing to build them from.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityInstallMagiskModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_install_magisk_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallMagiskModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // With a scroll view and two text views all present, the three lookups pass and the
      // constructor runs; if only installTitle is absent, the first two are found and then dropped
      // before the throw.
      id = R.id.installScroll;
      ScrollView installScroll = ViewBindings.findChildViewById(rootView, id);
      if (installScroll == null) {
        break missingId;
      }

      id = R.id.installText;
      TextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      id = R.id.installTitle;
      TextView installTitle = ViewBindings.findChildViewById(rootView, id);
      if (installTitle == null) {
        break missingId;
      }

      return new ActivityInstallMagiskModuleBinding((ConstraintLayout) rootView, installScroll,
          installText, installTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so the log shows which id the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
