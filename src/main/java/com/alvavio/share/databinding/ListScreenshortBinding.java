/*
 * Binds the list_screenshort layout, a ConstraintLayout root holding a single required ImageView,
 * imageView26. inflate builds the tree and passes the root to bind. bind looks up the image and
 * throws NullPointerException naming it if it is absent; otherwise it casts the root and
 * constructs the binding.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class ListScreenshortBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView26;

    private ListScreenshortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView26) {
        this.rootView = rootView;
        this.imageView26 = imageView26;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenshortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done separately so that bind gets the inflated root and not parent;
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ListScreenshortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_screenshort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenshortBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.imageView26;
            ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
            if (imageView26 == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root that is not a ConstraintLayout but holds
            // the image throws ClassCastException here.
            return new ListScreenshortBinding((ConstraintLayout) rootView, imageView26);
        }
        // With a single lookup, id can only be imageView26 here, so the message always ends with
        // "com.alvavio.share:id/imageView26".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
