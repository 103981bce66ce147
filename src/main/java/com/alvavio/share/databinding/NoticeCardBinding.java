/*
 * Binds the notice_card layout, a ConstraintLayout root, to five required children: a card view,
 * an image view and three text views. inflate builds the tree and hands its root to bind. bind
 * checks each child by id, throws for the first one absent, and otherwise casts the root and
 * constructs the binding. The fields are final and set once by the private constructor.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class NoticeCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView55;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final TextView textView60;

    @NonNull
    public final TextView textView62;

    @NonNull
    public final TextView textView63;

    /**
     * Called only from bind, with the cast root and the five views in lookup order.
     */
    private NoticeCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView55,
            @NonNull ImageView imageView10, @NonNull TextView textView60, @NonNull TextView textView62,
            @NonNull TextView textView63) {
        this.rootView = rootView;
        this.cardView55 = cardView55;
        this.imageView10 = imageView10;
        this.textView60 = textView60;
        this.textView62 = textView62;
        this.textView63 = textView63;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView runs after inflation so that the returned view is the card layout and not parent;
     * attachToParent true with a null parent fails there.
     */
    @NonNull
    public static NoticeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // On any break, id holds the resource id that the failed lookup used.
        missingId: {
            id = R.id.cardView55;
            CardView cardView55 = ViewBindings.findChildViewById(rootView, id);
            if (cardView55 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.textView60;
            TextView textView60 = ViewBindings.findChildViewById(rootView, id);
            if (textView60 == null) {
                break missingId;
            }

            id = R.id.textView62;
            TextView textView62 = ViewBindings.findChildViewById(rootView, id);
            if (textView62 == null) {
                break missingId;
            }

            id = R.id.textView63;
            TextView textView63 = ViewBindings.findChildViewById(rootView, id);
            if (textView63 == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new NoticeCardBinding((ConstraintLayout) rootView, cardView55, imageView10, textView60, textView62,
                    textView63);
        }
        // The first gap in the order cardView55, imageView10, textView60, textView62, textView63
        // is named, for example "com.alvavio.share:id/textView60".
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only one view, so after adding the reported view a second missing view
        // is reported on the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
