/*
 * Binds the view_topbar layout, a ConstraintLayout root with left, right and title TextViews, to a
 * typed binding. The inflate overloads inflate unattached, optionally add the root to the parent,
 * and then call bind. bind requires all three text views under the root and throws
 * NullPointerException naming the first one missing.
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

public final class ViewTopbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by id: bind stores the root itself here, so this field and getRoot refer to the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clTopbarMain;

    @NonNull
    public final TextView tvTopbarLeft;

    @NonNull
    public final TextView tvTopbarRight;

    @NonNull
    public final TextView tvTopbarTitle;

    private ViewTopbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopbarMain, @NonNull TextView tvTopbarLeft,
            @NonNull TextView tvTopbarRight, @NonNull TextView tvTopbarTitle) {
        this.rootView = rootView;
        this.clTopbarMain = clTopbarMain;
        this.tvTopbarLeft = tvTopbarLeft;
        this.tvTopbarRight = tvTopbarRight;
        this.tvTopbarTitle = tvTopbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTopbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTopbarBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked. The root is taken directly because
        // findChildViewById never returns the root itself.
        ConstraintLayout clTopbarMain = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run left, right, then title; if both left and title are absent, only
            // tv_topbar_left appears in the exception message.
            id = R.id.tv_topbar_left;
            TextView tvTopbarLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTopbarLeft == null) {
                break missingId;
            }

            id = R.id.tv_topbar_right;
            TextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTopbarRight == null) {
                break missingId;
            }

            id = R.id.tv_topbar_title;
            TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopbarTitle == null) {
                break missingId;
            }

            // rootView and clTopbarMain are the same instance, passed twice so that both the root
            // and the named field are set.
            return new ViewTopbarBinding((ConstraintLayout) rootView, clTopbarMain, tvTopbarLeft,
                    tvTopbarRight, tvTopbarTitle);
        }
        // Only a break reaches this line, and id still holds the last id that was tried, which is
        // the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
