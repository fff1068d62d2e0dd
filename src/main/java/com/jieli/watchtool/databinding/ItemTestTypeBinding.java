/*
 * Binds the item_test_type layout, a ConstraintLayout root holding one TextView, to a typed
 * binding object. Both inflate overloads lead to bind. bind returns the binding only when
 * tv_test_type is found under the root, and otherwise throws NullPointerException naming that id.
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

public final class ItemTestTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTestType;

    private ItemTestTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTestType) {
        this.rootView = rootView;
        this.tvTestType = tvTestType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's XML layout attributes stay unresolved until a caller
        // adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTestTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root afterwards, so bind always receives the layout
        // root and never the parent.
        View root = inflater.inflate(R.layout.item_test_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTestTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_test_type;
            TextView tvTestType = ViewBindings.findChildViewById(rootView, id);
            if (tvTestType == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException at this cast.
            return new ItemTestTypeBinding((ConstraintLayout) rootView, tvTestType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
