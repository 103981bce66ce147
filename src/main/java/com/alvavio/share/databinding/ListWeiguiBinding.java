/*
 * Binds the list_weigui layout, a ConstraintLayout root, to four required text views. inflate
 * builds the tree and hands its root to bind. bind looks the children up one after another and
 * throws for the first that is absent; once all are found it casts the root and builds the
 * binding. Each field is final and set once, so it stays tied to the view found at bind time.
 */
package com.alvavio.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvavio.share.R;

public final class ListWeiguiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView weiguiDanwei;

    @NonNull
    public final TextView weiguiNum;

    @NonNull
    public final TextView weiguiTime;

    @NonNull
    public final TextView weiguiTitle;

    /**
     * Called only from bind, with four views that were each found by id.
     */
    private ListWeiguiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weiguiDanwei,
            @NonNull TextView weiguiNum, @NonNull TextView weiguiTime, @NonNull TextView weiguiTitle) {
        this.rootView = rootView;
        this.weiguiDanwei = weiguiDanwei;
        this.weiguiNum = weiguiNum;
        this.weiguiTime = weiguiTime;
        this.weiguiTitle = weiguiTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWeiguiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached by addView after inflation, so the returned view is the row itself;
     * attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static ListWeiguiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_weigui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListWeiguiBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Breaking out skips the return; id still holds the resource id of the lookup that failed.
        missingId: {
            id = R.id.weigui_danwei;
            TextView weiguiDanwei = ViewBindings.findChildViewById(rootView, id);
            if (weiguiDanwei == null) {
                break missingId;
            }

            id = R.id.weigui_num;
            TextView weiguiNum = ViewBindings.findChildViewById(rootView, id);
            if (weiguiNum == null) {
                break missingId;
            }

            id = R.id.weigui_time;
            TextView weiguiTime = ViewBindings.findChildViewById(rootView, id);
            if (weiguiTime == null) {
                break missingId;
            }

            id = R.id.weigui_title;
            TextView weiguiTitle = ViewBindings.findChildViewById(rootView, id);
            if (weiguiTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root of another type then fails with
            // ClassCastException.
            return new ListWeiguiBinding((ConstraintLayout) rootView, weiguiDanwei, weiguiNum, weiguiTime, weiguiTitle);
        }
        // The order is danwei, num, time, title, so with num and title both missing the message
        // names "com.alvavio.share:id/weigui_num".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
