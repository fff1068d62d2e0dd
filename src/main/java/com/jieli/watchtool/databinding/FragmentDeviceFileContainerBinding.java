/*
 * Binds the fragment_device_file_container layout, which has a back ImageView, a TabLayout and a
 * ViewPager2 under a ConstraintLayout root. inflate creates the tree and passes its root to bind,
 * which looks up the three children in order. bind builds the binding only when all three are
 * present; otherwise it throws with the name of the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jieli.watchtool.R;

public final class FragmentDeviceFileContainerBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts its argument to ConstraintLayout, so any other
     * root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ibDeviceBack;

    @NonNull
    public final TabLayout tlDevice;

    @NonNull
    public final ViewPager2 vp2Device;

    private FragmentDeviceFileContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ibDeviceBack, @NonNull TabLayout tlDevice,
            @NonNull ViewPager2 vp2Device) {
        this.rootView = rootView;
        this.ibDeviceBack = ibDeviceBack;
        this.tlDevice = tlDevice;
        this.vp2Device = vp2Device;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceFileContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceFileContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but never attached by the inflater, so
        // root stays the inflated view; attachment happens manually, and only when requested.
        View root = inflater.inflate(R.layout.fragment_device_file_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceFileContainerBinding bind(@NonNull View rootView) {
        // Last id tried; after a break it identifies the missing view. Example: if tl_device is
        // missing, ib_device_back resolves, id becomes R.id.tl_device, and the exception names
        // tl_device while vp2_device is never searched.
        int id;
        missingId: {
            id = R.id.ib_device_back;
            ImageView ibDeviceBack = ViewBindings.findChildViewById(rootView, id);
            if (ibDeviceBack == null) {
                break missingId;
            }

            id = R.id.tl_device;
            TabLayout tlDevice = ViewBindings.findChildViewById(rootView, id);
            if (tlDevice == null) {
                break missingId;
            }

            id = R.id.vp2_device;
            ViewPager2 vp2Device = ViewBindings.findChildViewById(rootView, id);
            if (vp2Device == null) {
                break missingId;
            }

            return new FragmentDeviceFileContainerBinding((ConstraintLayout) rootView, ibDeviceBack,
                    tlDevice, vp2Device);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
