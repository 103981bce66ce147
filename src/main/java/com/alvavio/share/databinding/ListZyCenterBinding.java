/*
 * Binds the list_zy_center layout, a ConstraintLayout root, to eight required children: a button,
 * two card views, an image view and four text views. Either inflate overload builds the tree and
 * passes its root to bind. bind searches for each child in a fixed order and throws
 * NullPointerException naming the first one absent; when every child is present, it casts the root
 * and hands all views to the private constructor. The public final fields then give direct access
 * to those views for as long as the binding is kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

/**
 * Instances come only from bind, so every field refers to a view that was found in the tree passed
 * to it.
 */
public final class ListZyCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button12;

    @NonNull
    public final CardView cardView19;

    @NonNull
    public final CardView cardView20;

    @NonNull
    public final ImageView imageView25;

    @NonNull
    public final TextView textView86;

    @NonNull
    public final TextView textView87;

    @NonNull
    public final TextView textView88;

    @NonNull
    public final TextView textView89;

    /**
     * Private; bind passes the cast root followed by the eight views in the same order as its
     * lookups.
     */
    private ListZyCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Button button12,
            @NonNull CardView cardView19, @NonNull CardView cardView20, @NonNull ImageView imageView25,
            @NonNull TextView textView86, @NonNull TextView textView87, @NonNull TextView textView88,
            @NonNull TextView textView89) {
        this.rootView = rootView;
        this.button12 = button12;
        this.cardView19 = cardView19;
        this.cardView20 = cardView20;
        this.imageView25 = imageView25;
        this.textView86 = textView86;
        this.textView87 = textView87;
        this.textView88 = textView88;
        this.textView89 = textView89;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListZyCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView returns the new root instead of parent,
     * which is the view bind must search; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ListZyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_zy_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListZyCenterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break jumps past the return to the throw, where id names the lookup that returned
        // null.
        missingId: {
            id = R.id.button12;
            Button button12 = ViewBindings.findChildViewById(rootView, id);
            if (button12 == null) {
                break missingId;
            }

            id = R.id.cardView19;
            CardView cardView19 = ViewBindings.findChildViewById(rootView, id);
            if (cardView19 == null) {
                break missingId;
            }

            id = R.id.cardView20;
            CardView cardView20 = ViewBindings.findChildViewById(rootView, id);
            if (cardView20 == null) {
                break missingId;
            }

            id = R.id.imageView25;
            ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
            if (imageView25 == null) {
                break missingId;
            }

            id = R.id.textView86;
            TextView textView86 = ViewBindings.findChildViewById(rootView, id);
            if (textView86 == null) {
                break missingId;
            }

            id = R.id.textView87;
            TextView textView87 = ViewBindings.findChildViewById(rootView, id);
            if (textView87 == null) {
                break missingId;
            }

            id = R.id.textView88;
            TextView textView88 = ViewBindings.findChildViewById(rootView, id);
            if (textView88 == null) {
                break missingId;
            }

            id = R.id.textView89;
            TextView textView89 = ViewBindings.findChildViewById(rootView, id);
            if (textView89 == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned a view; the ConstraintLayout cast here
            // throws ClassCastException for a root of another type.
            return new ListZyCenterBinding((ConstraintLayout) rootView, button12, cardView19, cardView20, imageView25,
                    textView86, textView87, textView88, textView89);
        }
        // button12 is checked first. If it and textView89 are both absent, only
        // "com.alvavio.share:id/button12" is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
