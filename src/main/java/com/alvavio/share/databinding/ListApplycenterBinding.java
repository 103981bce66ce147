/*
 * Binds the list_applycenter layout, whose root is a MaterialCardView, to fourteen typed child
 * fields: four buttons, one image, six text views and three card views. Either inflate overload
 * builds the view tree and passes its root to bind, which finds every child by id and then calls
 * the private constructor. bind can also be called alone on a tree inflated elsewhere. The fields
 * are final and set once, so they keep pointing at the views found at bind time even if the tree
 * is changed later.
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

public final class ListApplycenterBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView rather than View so getRoot can return the specific type; the cast
     * in bind is what makes the type hold.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button applyDelete;

    @NonNull
    public final Button applyDownload;

    @NonNull
    public final ImageView applyIcon;

    @NonNull
    public final Button applyPass;

    @NonNull
    public final TextView applyTime;

    @NonNull
    public final TextView applyTitle;

    @NonNull
    public final TextView applyType;

    @NonNull
    public final TextView applyUper;

    @NonNull
    public final TextView applyValue;

    @NonNull
    public final TextView applyVersionType;

    @NonNull
    public final Button applyWrite;

    @NonNull
    public final CardView cardView18;

    @NonNull
    public final CardView cardView21;

    @NonNull
    public final CardView cardView22;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views whose lookup
     * returned non-null.
     */
    private ListApplycenterBinding(@NonNull MaterialCardView rootView, @NonNull Button applyDelete,
            @NonNull Button applyDownload, @NonNull ImageView applyIcon, @NonNull Button applyPass,
            @NonNull TextView applyTime, @NonNull TextView applyTitle, @NonNull TextView applyType,
            @NonNull TextView applyUper, @NonNull TextView applyValue, @NonNull TextView applyVersionType,
            @NonNull Button applyWrite, @NonNull CardView cardView18, @NonNull CardView cardView21,
            @NonNull CardView cardView22) {
        this.rootView = rootView;
        this.applyDelete = applyDelete;
        this.applyDownload = applyDownload;
        this.applyIcon = applyIcon;
        this.applyPass = applyPass;
        this.applyTime = applyTime;
        this.applyTitle = applyTitle;
        this.applyType = applyType;
        this.applyUper = applyUper;
        this.applyValue = applyValue;
        this.applyVersionType = applyVersionType;
        this.applyWrite = applyWrite;
        this.cardView18 = cardView18;
        this.cardView21 = cardView21;
        this.cardView22 = cardView22;
    }

    /**
     * Returns the same object bind received, so placing it in a container is the caller's job
     * unless inflate attached it.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has no container to build layout params from, so the
     * root's own layout_ attributes are not applied and the view stays detached.
     */
    @NonNull
    public static ListApplycenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while attaching with false lets LayoutInflater build the root's layout params
     * but still return the inflated root; with true it would return parent, and bind would then
     * search the wrong view.
     */
    @NonNull
    public static ListApplycenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_applycenter, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All lookups run before the MaterialCardView cast at the constructor call, so a tree missing
     * a child reports that id even when its root is of another type; a complete tree with the
     * wrong root type throws ClassCastException instead.
     */
    @NonNull
    public static ListApplycenterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Any break skips the return and reaches the throw below; id then still holds the value
        // assigned just before the failed lookup.
        missingId: {
            id = R.id.apply_delete;
            Button applyDelete = ViewBindings.findChildViewById(rootView, id);
            if (applyDelete == null) {
                break missingId;
            }

            id = R.id.apply_download;
            Button applyDownload = ViewBindings.findChildViewById(rootView, id);
            if (applyDownload == null) {
                break missingId;
            }

            id = R.id.apply_icon;
            ImageView applyIcon = ViewBindings.findChildViewById(rootView, id);
            if (applyIcon == null) {
                break missingId;
            }

            id = R.id.apply_pass;
            Button applyPass = ViewBindings.findChildViewById(rootView, id);
            if (applyPass == null) {
                break missingId;
            }

            id = R.id.apply_time;
            TextView applyTime = ViewBindings.findChildViewById(rootView, id);
            if (applyTime == null) {
                break missingId;
            }

            id = R.id.apply_title;
            TextView applyTitle = ViewBindings.findChildViewById(rootView, id);
            if (applyTitle == null) {
                break missingId;
            }

            id = R.id.apply_type;
            TextView applyType = ViewBindings.findChildViewById(rootView, id);
            if (applyType == null) {
                break missingId;
            }

            id = R.id.apply_uper;
            TextView applyUper = ViewBindings.findChildViewById(rootView, id);
            if (applyUper == null) {
                break missingId;
            }

            id = R.id.apply_value;
            TextView applyValue = ViewBindings.findChildViewById(rootView, id);
            if (applyValue == null) {
                break missingId;
            }

            id = R.id.apply_version_type;
            TextView applyVersionType = ViewBindings.findChildViewById(rootView, id);
            if (applyVersionType == null) {
                break missingId;
            }

            id = R.id.apply_write;
            Button applyWrite = ViewBindings.findChildViewById(rootView, id);
            if (applyWrite == null) {
                break missingId;
            }

            id = R.id.cardView18;
            CardView cardView18 = ViewBindings.findChildViewById(rootView, id);
            if (cardView18 == null) {
                break missingId;
            }

            id = R.id.cardView21;
            CardView cardView21 = ViewBindings.findChildViewById(rootView, id);
            if (cardView21 == null) {
                break missingId;
            }

            id = R.id.cardView22;
            CardView cardView22 = ViewBindings.findChildViewById(rootView, id);
            if (cardView22 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view.
            return new ListApplycenterBinding((MaterialCardView) rootView, applyDelete, applyDownload, applyIcon,
                    applyPass, applyTime, applyTitle, applyType, applyUper, applyValue, applyVersionType, applyWrite,
                    cardView18, cardView21, cardView22);
        }
        // getResourceName gives "package:type/name", for example
        // "com.alvavio.share:id/apply_delete" when the delete button is the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
