/*
 * Binds the list_loading layout to typed fields: five children found by id, and Up, the root
 * MaterialCardView itself. inflate builds the tree and passes its root to bind. bind casts the
 * root first, then checks each child in order and throws for the first one that is absent. The Up,
 * VersionType, cardView17, cardView4 and nowVersion fields share names and types with
 * ListCardBinding's; progressBar is the field that binding does not have.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alvavio.share.R;

public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same reference as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final MaterialCardView Up;

    @NonNull
    public final TextView VersionType;

    @NonNull
    public final CardView cardView17;

    @NonNull
    public final CardView cardView4;

    @NonNull
    public final TextView nowVersion;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * bind passes the same root as both rootView and Up.
     */
    private ListLoadingBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView Up,
            @NonNull TextView VersionType, @NonNull CardView cardView17, @NonNull CardView cardView4,
            @NonNull TextView nowVersion, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.Up = Up;
        this.VersionType = VersionType;
        this.cardView17 = cardView17;
        this.cardView4 = cardView4;
        this.nowVersion = nowVersion;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflated root is attached by addView rather than by LayoutInflater, so bind receives the
     * card and not parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLoadingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The only step that is not a lookup, and it comes first, so a root of the wrong type
            // fails with ClassCastException before any child is searched.
            MaterialCardView Up = (MaterialCardView) rootView;

            // The id is Version_type, so that name, not VersionType, appears in the message when
            // this view is absent.
            id = R.id.Version_type;
            TextView VersionType = ViewBindings.findChildViewById(rootView, id);
            if (VersionType == null) {
                break missingId;
            }

            id = R.id.cardView17;
            CardView cardView17 = ViewBindings.findChildViewById(rootView, id);
            if (cardView17 == null) {
                break missingId;
            }

            id = R.id.cardView4;
            CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
            if (cardView4 == null) {
                break missingId;
            }

            id = R.id.nowVersion;
            TextView nowVersion = ViewBindings.findChildViewById(rootView, id);
            if (nowVersion == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after all five lookups returned a view.
            return new ListLoadingBinding((MaterialCardView) rootView, Up, VersionType, cardView17, cardView4,
                    nowVersion, progressBar);
        }
        // If only the progress bar is absent, the message ends with
        // "com.alvavio.share:id/progressBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
