/*
 * Binds the fragment_sensor layout: an included header bound through ItemSensorBinding, a
 * RecyclerView and three text actions under a LinearLayout root. bind resolves the header first
 * and wraps it in its own nested binding. It then looks up the remaining four ids in order, and
 * any miss ends in a NullPointerException naming that id. The finished binding exposes the
 * header's views through headerSensor rather than as direct fields.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentSensorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the header_sensor view; its fields reach the views inside that header.
     */
    @NonNull
    public final ItemSensorBinding headerSensor;

    @NonNull
    public final RecyclerView rvSensor;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvExport;

    @NonNull
    public final TextView tvReset;

    private FragmentSensorBinding(@NonNull LinearLayout rootView,
            @NonNull ItemSensorBinding headerSensor, @NonNull RecyclerView rvSensor,
            @NonNull TextView tvClean, @NonNull TextView tvExport, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.headerSensor = headerSensor;
        this.rvSensor = rvSensor;
        this.tvClean = tvClean;
        this.tvExport = tvExport;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSensorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_sensor;
            // Found as a plain View because the header's own children are bound separately on the
            // next step.
            View headerSensor = ViewBindings.findChildViewById(rootView, id);
            if (headerSensor == null) {
                break missingId;
            }
            // Runs before rv_sensor is looked up, so whatever ItemSensorBinding.bind does with the
            // header happens first; the resulting binding is stored, not the raw view.
            ItemSensorBinding binding_headerSensor = ItemSensorBinding.bind(headerSensor);

            id = R.id.rv_sensor;
            RecyclerView rvSensor = ViewBindings.findChildViewById(rootView, id);
            if (rvSensor == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView tvClean = ViewBindings.findChildViewById(rootView, id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_export;
            TextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }

            // Last of the five lookups. If only tv_reset is absent, the header has already been
            // bound, but that work is discarded and the exception names tv_reset.
            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            return new FragmentSensorBinding((LinearLayout) rootView, binding_headerSensor,
                    rvSensor, tvClean, tvExport, tvReset);
        }
        // id still holds the failed id, and getResourceName turns it into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
