/*
 * Binds the list_thanks layout, a ConstraintLayout root, to four required children: a card view,
 * an image view and two text views. Either inflate overload builds the tree and passes its root to
 * bind. bind finds each child by id, stops at the first one missing and throws with that id's
 * resource name; if none is missing, it casts the root and calls the private constructor. Callers
 * reach the views through the public final fields and the root through getRoot.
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

public final class ListThanksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView thankCardView;

    @NonNull
    public final ImageView thankImageView4;

    @NonNull
    public final TextView thankTextView51;

    @NonNull
    public final TextView thankTextView53;

    /**
     * Private; bind is the only caller and passes only views whose lookup succeeded.
     */
    private ListThanksBinding(@NonNull ConstraintLayout rootView, @NonNull CardView thankCardView,
            @NonNull ImageView thankImageView4, @NonNull TextView thankTextView51, @NonNull TextView thankTextView53) {
        this.rootView = rootView;
        this.thankCardView = thankCardView;
        this.thankImageView4 = thankImageView4;
        this.thankTextView51 = thankTextView51;
        this.thankTextView53 = thankTextView53;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListThanksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps LayoutInflater from returning parent, so bind searches the inflated row; a null
     * parent with attachToParent true fails at addView.
     */
    @NonNull
    public static ListThanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_thanks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListThanksBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // A break lands on the throw below with id still set to the child that failed.
        missingId: {
            id = R.id.thank_cardView;
            CardView thankCardView = ViewBindings.findChildViewById(rootView, id);
            if (thankCardView == null) {
                break missingId;
            }

            id = R.id.thank_imageView4;
            ImageView thankImageView4 = ViewBindings.findChildViewById(rootView, id);
            if (thankImageView4 == null) {
                break missingId;
            }

            id = R.id.thank_textView51;
            TextView thankTextView51 = ViewBindings.findChildViewById(rootView, id);
            if (thankTextView51 == null) {
                break missingId;
            }

            id = R.id.thank_textView53;
            TextView thankTextView53 = ViewBindings.findChildViewById(rootView, id);
            if (thankTextView53 == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four lookups succeed, so a missing
            // child is reported before a wrong root type.
            return new ListThanksBinding((ConstraintLayout) rootView, thankCardView, thankImageView4, thankTextView51,
                    thankTextView53);
        }
        // Lookups run in the order card, image, textView51, textView53. With the last two both
        // missing, the message names "com.alvavio.share:id/thank_textView51".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
