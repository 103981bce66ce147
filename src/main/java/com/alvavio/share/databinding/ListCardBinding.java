/*
 * Binds the list_card layout to typed fields: eight children found by id, plus Up, which is the
 * root MaterialCardView itself. Either inflate overload builds the tree and passes its root to
 * bind. bind checks the children in a fixed order and either constructs the binding or throws,
 * naming the first id that is absent. Up and getRoot return one and the same object, so a change
 * made through either shows in both.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alvavio.share.R;

public final class ListCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView Time;

    @NonNull
    public final TextView Title;

    /**
     * Never looked up by id; bind fills it with the cast root, so it is the same reference as
     * rootView.
     */
    @NonNull
    public final MaterialCardView Up;

    @NonNull
    public final TextView VersionType;

    @NonNull
    public final Button button7;

    @NonNull
    public final CardView cardView17;

    @NonNull
    public final CardView cardView4;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final TextView nowVersion;

    /**
     * Receives the root twice, as rootView and as Up; bind passes one reference for both.
     */
    private ListCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView Time, @NonNull TextView Title,
            @NonNull MaterialCardView Up, @NonNull TextView VersionType, @NonNull Button button7,
            @NonNull CardView cardView17, @NonNull CardView cardView4, @NonNull ImageView imageView16,
            @NonNull TextView nowVersion) {
        this.rootView = rootView;
        this.Time = Time;
        this.Title = Title;
        this.Up = Up;
        this.VersionType = VersionType;
        this.button7 = button7;
        this.cardView17 = cardView17;
        this.cardView4 = cardView4;
        this.imageView16 = imageView16;
        this.nowVersion = nowVersion;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation so that the returned view is the card itself
     * and not parent, which is what bind needs; a null parent with attachToParent true fails at
     * addView.
     */
    @NonNull
    public static ListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Any break skips the return; id then holds the lookup that failed.
        missingId: {
            id = R.id.Time;
            TextView Time = ViewBindings.findChildViewById(rootView, id);
            if (Time == null) {
                break missingId;
            }

            id = R.id.Title;
            TextView Title = ViewBindings.findChildViewById(rootView, id);
            if (Title == null) {
                break missingId;
            }

            // This cast comes before the VersionType lookup, so a root that is not a
            // MaterialCardView throws ClassCastException here even if later children are also
            // missing.
            MaterialCardView Up = (MaterialCardView) rootView;

            // The resource name is Version_type, so when this view is absent the message reads
            // "com.alvavio.share:id/Version_type", not the field name.
            id = R.id.Version_type;
            TextView VersionType = ViewBindings.findChildViewById(rootView, id);
            if (VersionType == null) {
                break missingId;
            }

            id = R.id.button7;
            Button button7 = ViewBindings.findChildViewById(rootView, id);
            if (button7 == null) {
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

            id = R.id.imageView16;
            ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
            if (imageView16 == null) {
                break missingId;
            }

            id = R.id.nowVersion;
            TextView nowVersion = ViewBindings.findChildViewById(rootView, id);
            if (nowVersion == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root is cast a second time here,
            // which cannot fail after the cast for Up passed.
            return new ListCardBinding((MaterialCardView) rootView, Time, Title, Up, VersionType, button7, cardView17,
                    cardView4, imageView16, nowVersion);
        }
        // Time is checked first. A layout missing several views therefore names the earliest in
        // this order, for example "com.alvavio.share:id/Time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
