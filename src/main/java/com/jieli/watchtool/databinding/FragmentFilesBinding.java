/*
 * Binds the fragment_files layout, which holds three buttons and two RecyclerViews under a
 * ConstraintLayout root. Callers either inflate it or pass an existing root to bind. bind looks up
 * all five child ids in declaration order. It either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find, and getRoot returns the root for
 * display.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentFilesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnClusterTest;

    @NonNull
    public final Button btnLookReadDir;

    @NonNull
    public final Button btnNameTest;

    @NonNull
    public final RecyclerView rvDeviceFiles;

    @NonNull
    public final RecyclerView rvFilePathNav;

    /**
     * Private; bind is its only caller, after every view has been checked for null.
     */
    private FragmentFilesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClusterTest,
            @NonNull Button btnLookReadDir, @NonNull Button btnNameTest,
            @NonNull RecyclerView rvDeviceFiles, @NonNull RecyclerView rvFilePathNav) {
        this.rootView = rootView;
        this.btnClusterTest = btnClusterTest;
        this.btnLookReadDir = btnLookReadDir;
        this.btnNameTest = btnNameTest;
        this.rvDeviceFiles = rvDeviceFiles;
        this.rvFilePathNav = rvFilePathNav;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is inflated without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so this call returns the inflated root, which bind
        // needs; the branch below adds the root to parent only when asked.
        View root = inflater.inflate(R.layout.fragment_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the error path can report it.
        int id;
        // Each null result breaks here to the error path. For example, a layout lacking
        // rv_file_path_nav passes the first four checks and fails on the fifth, so
        // rv_file_path_nav is reported.
        missingId: {
            id = R.id.btn_cluster_test;
            Button btnClusterTest = ViewBindings.findChildViewById(rootView, id);
            if (btnClusterTest == null) {
                break missingId;
            }

            id = R.id.btn_look_read_dir;
            Button btnLookReadDir = ViewBindings.findChildViewById(rootView, id);
            if (btnLookReadDir == null) {
                break missingId;
            }

            id = R.id.btn_name_test;
            Button btnNameTest = ViewBindings.findChildViewById(rootView, id);
            if (btnNameTest == null) {
                break missingId;
            }

            id = R.id.rv_device_files;
            RecyclerView rvDeviceFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceFiles == null) {
                break missingId;
            }

            id = R.id.rv_file_path_nav;
            RecyclerView rvFilePathNav = ViewBindings.findChildViewById(rootView, id);
            if (rvFilePathNav == null) {
                break missingId;
            }

            return new FragmentFilesBinding((ConstraintLayout) rootView, btnClusterTest,
                    btnLookReadDir, btnNameTest, rvDeviceFiles, rvFilePathNav);
        }
        // getResourceName gives the full package, type and entry name of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
