/*
 * Binds the fragment_small_file_test layout: three buttons, an ids RecyclerView, a test-type
 * Spinner and a log TextView under a LinearLayout root. inflate builds the tree and hands its root
 * to bind, which resolves the six ids in order. bind constructs the binding only when every view
 * is found, so every public field is non-null. A missing view ends bind with a
 * NullPointerException naming the first id that failed.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentSmallFileTestBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied root to LinearLayout, so a different root type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddFile;

    @NonNull
    public final Button btnClearLog;

    @NonNull
    public final Button btnQueryIds;

    @NonNull
    public final RecyclerView rvIds;

    @NonNull
    public final Spinner spTestType;

    @NonNull
    public final TextView tvCmdLog;

    /**
     * Private; instances come only from bind, after all six lookups succeeded.
     */
    private FragmentSmallFileTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddFile,
            @NonNull Button btnClearLog, @NonNull Button btnQueryIds,
            @NonNull RecyclerView rvIds, @NonNull Spinner spTestType, @NonNull TextView tvCmdLog) {
        this.rootView = rootView;
        this.btnAddFile = btnAddFile;
        this.btnClearLog = btnClearLog;
        this.btnQueryIds = btnQueryIds;
        this.rvIds = rvIds;
        this.spTestType = spTestType;
        this.tvCmdLog = tvCmdLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmallFileTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmallFileTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. This keeps root pointing at the inflated tree
        // for bind, and the branch below adds it to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_small_file_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmallFileTestBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the error path can name it.
        int id;
        missingId: {
            id = R.id.btn_add_file;
            Button btnAddFile = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFile == null) {
                break missingId;
            }

            id = R.id.btn_clear_log;
            Button btnClearLog = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLog == null) {
                break missingId;
            }

            id = R.id.btn_query_ids;
            Button btnQueryIds = ViewBindings.findChildViewById(rootView, id);
            if (btnQueryIds == null) {
                break missingId;
            }

            id = R.id.rv_ids;
            RecyclerView rvIds = ViewBindings.findChildViewById(rootView, id);
            if (rvIds == null) {
                break missingId;
            }

            id = R.id.sp_test_type;
            Spinner spTestType = ViewBindings.findChildViewById(rootView, id);
            if (spTestType == null) {
                break missingId;
            }

            // tv_cmd_log is also bound by FragmentCmdTestBinding; each binding searches only
            // within its own root, so the shared id does not clash.
            id = R.id.tv_cmd_log;
            TextView tvCmdLog = ViewBindings.findChildViewById(rootView, id);
            if (tvCmdLog == null) {
                break missingId;
            }

            return new FragmentSmallFileTestBinding((LinearLayout) rootView, btnAddFile,
                    btnClearLog, btnQueryIds, rvIds, spTestType, tvCmdLog);
        }
        // Reached only through a break. It converts the failed id into its resource name for the
        // exception message, for example R.id.sp_test_type when the spinner is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
