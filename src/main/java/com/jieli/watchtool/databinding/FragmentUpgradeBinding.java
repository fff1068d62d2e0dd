/*
 * Binds the children of the fragment_upgrade layout to typed public fields. These are an upgrade
 * button, two constraint layouts, a card, an edit text, a progress bar, three labels, a list, a
 * plain view and a nested top-bar binding. A caller inflates through an inflate overload, which
 * passes the new root to bind, or gives bind a root it already has. bind checks each child in a
 * fixed order, wrapping the top bar as soon as it is found, and throws on the first missing one,
 * so a returned binding never holds a missing view.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentUpgradeBinding implements ViewBinding {
    public final Button btnOtaUpgrade;
    public final ConstraintLayout clAutoTest;
    public final ConstraintLayout clOtaBottom;
    /**
     * Holds the ViewTopbarBinding made from the cl_upgrade_topbar child, not a ConstraintLayout;
     * reach the top bar's widgets through it.
     */
    public final ViewTopbarBinding clUpgradeTopbar;
    public final CardView cvOtaFileSelectorBg;
    public final EditText etAutoTestLoop;
    public final ProgressBar pbOtaProgress;
    public final TextView tvAutoTestLoop;
    public final TextView tvFileSelector;
    public final TextView tvOtaMessage;
    public final RecyclerView upgradeFileSelectorView;
    public final View viewFileSelectorLine;
    /**
     * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    private FragmentUpgradeBinding(ConstraintLayout rootView, Button btnOtaUpgrade, ConstraintLayout clAutoTest, ConstraintLayout clOtaBottom, ViewTopbarBinding clUpgradeTopbar, CardView cvOtaFileSelectorBg, EditText etAutoTestLoop, ProgressBar pbOtaProgress, TextView tvAutoTestLoop, TextView tvFileSelector, TextView tvOtaMessage, RecyclerView upgradeFileSelectorView, View viewFileSelectorLine) {
        this.rootView = rootView;
        this.btnOtaUpgrade = btnOtaUpgrade;
        this.clAutoTest = clAutoTest;
        this.clOtaBottom = clOtaBottom;
        this.clUpgradeTopbar = clUpgradeTopbar;
        this.cvOtaFileSelectorBg = cvOtaFileSelectorBg;
        this.etAutoTestLoop = etAutoTestLoop;
        this.pbOtaProgress = pbOtaProgress;
        this.tvAutoTestLoop = tvAutoTestLoop;
        this.tvFileSelector = tvFileSelector;
        this.tvOtaMessage = tvOtaMessage;
        this.upgradeFileSelectorView = upgradeFileSelectorView;
        this.viewFileSelectorLine = viewFileSelectorLine;
    }

    public static FragmentUpgradeBinding bind(View view) {
        // id is set before each lookup, so after a null it still names the missing child for the
        // exception at the end.
        int id = R.id.btn_ota_upgrade;
        Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.cl_auto_test;
            // constraintLayout2 is cl_auto_test and constraintLayout1 is cl_ota_bottom; they reach
            // the constructor by position in that order, so swapping them would cross clAutoTest
            // and clOtaBottom.
            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (constraintLayout2 != null) {
                id = R.id.cl_ota_bottom;
                ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                if (constraintLayout1 != null) {
                    id = R.id.cl_upgrade_topbar;
                    View topbarView = ViewBindings.findChildViewById(view, id);
                    if (topbarView != null) {
                        // Wrapping happens here, mid-walk, so an exception from
                        // ViewTopbarBinding.bind comes before any later missing child is reported.
                        ViewTopbarBinding viewTopbarBinding = ViewTopbarBinding.bind(topbarView);
                        id = R.id.cv_ota_file_selector_bg;
                        CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
                        if (cardView != null) {
                            id = R.id.et_auto_test_loop;
                            EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                id = R.id.pb_ota_progress;
                                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.tv_auto_test_loop;
                                    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (textView1 != null) {
                                        id = R.id.tv_file_selector;
                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.tv_ota_message;
                                            TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = R.id.upgrade_file_selector_view;
                                                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                                if (recyclerView != null) {
                                                    id = R.id.view_file_selector_line;
                                                    View lineView = ViewBindings.findChildViewById(view, id);
                                                    // Reached only after twelve successful lookups; the
                                                    // root cast throws ClassCastException if the
                                                    // layout's root is not a ConstraintLayout.
                                                    if (lineView != null)
                                                        return new FragmentUpgradeBinding((ConstraintLayout)view, button, constraintLayout2, constraintLayout1, viewTopbarBinding, cardView, editText, progressBar, textView1, textView2, textView3, recyclerView, lineView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every child present except upgrade_file_selector_view, the walk stops at
        // that lookup and the message ends in its full package:id/upgrade_file_selector_view name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentUpgradeBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the root is returned detached, without parent layout
        // params.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragmentUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the root itself; the parent
        // argument only shapes the root's layout params.
        View view = inflater.inflate(R.layout.fragment_upgrade, parent, false);
        // A true attachToParent with a null parent makes addView throw.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
