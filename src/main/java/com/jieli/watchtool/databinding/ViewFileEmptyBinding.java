/*
 * Binds the view_file_empty layout, a ConstraintLayout root with a TextView for the empty-file
 * tip, to a typed binding. Callers inflate through either overload or pass an existing root to
 * bind. Only a tree containing tv_file_empty_tips under its root yields a binding; any other tree
 * throws NullPointerException naming that id.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ViewFileEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvFileEmptyTips;

    private ViewFileEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvFileEmptyTips) {
        this.rootView = rootView;
        this.tvFileEmptyTips = tvFileEmptyTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFileEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFileEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes the root's layout parameters. The inflater never attaches, so
        // bind always gets the inflated root, and attaching is done separately when asked for.
        View root = inflater.inflate(R.layout.view_file_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFileEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_file_empty_tips;
            // The root itself is never matched, only its descendants, so the tip view must sit
            // inside the ConstraintLayout and not be the root.
            TextView tvFileEmptyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFileEmptyTips == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new ViewFileEmptyBinding((ConstraintLayout) rootView, tvFileEmptyTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
