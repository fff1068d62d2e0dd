/*
 * Binds the view_add_item layout, a ConstraintLayout root with a single ImageView, to a typed
 * binding. Inflating goes through bind, which also accepts a root that is already inflated. bind
 * returns the binding when iv_add_item exists below the root, and otherwise throws
 * NullPointerException carrying that id's resource name.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ViewAddItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddItem;

    private ViewAddItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddItem) {
        this.rootView = rootView;
        this.ivAddItem = ivAddItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the value handed to bind is always this
        // layout's own root, even when it is added to parent next.
        View root = inflater.inflate(R.layout.view_add_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_add_item;
            // Only descendants of rootView are searched; a root that is not a ViewGroup yields
            // null and so the missing-id exception.
            ImageView ivAddItem = ViewBindings.findChildViewById(rootView, id);
            if (ivAddItem == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, or a ClassCastException is thrown here.
            return new ViewAddItemBinding((ConstraintLayout) rootView, ivAddItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
