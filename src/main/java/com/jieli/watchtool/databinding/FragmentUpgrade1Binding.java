/*
 * Binds the fourteen children of the fragment_upgrade1 layout to typed public fields. These
 * include two buttons, three constraint layouts, a card, a progress bar, a list and a nested
 * top-bar binding. A caller inflates through an inflate overload, which hands the new root to
 * bind, or calls bind on a root it already holds. bind walks the children in a fixed order,
 * wrapping the top bar as soon as it is found, and throws on the first one missing, so a returned
 * binding holds every checked view. The binding keeps no other state; getRoot returns the root
 * given to bind.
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

public final class FragmentUpgrade1Binding implements ViewBinding {
    public final Button btnOtaUpgrade;
    public final Button btnUpdateCheck;
    public final ConstraintLayout clAutoTest;
    public final ConstraintLayout clOtaBottom;
    public final ConstraintLayout clUpgradeCheck;
    /**
     * Not a layout: holds the ViewTopbarBinding built from the cl_upgrade_topbar child, so the top
     * bar's own widgets are reached through it.
     */
    public final ViewTopbarBinding clUpgradeTopbar;
    public final CardView cvOtaFileSelectorBg;
    public final EditText etAutoTestLoop;
    public final ProgressBar pbOtaProgress;
    public final TextView tvAutoTestLoop;
    public final TextView tvFileSelector;
    public final TextView tvOtaMessage;
    public final RecyclerView upgradeFileSelectorView;
    /**
     * Typed as plain View because bind only checks that view_file_selector_line exists and never
     * casts it.
     */
    public final View viewFileSelectorLine;
    /**
     * The view passed to bind, cast to ConstraintLayout; exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    private FragmentUpgrade1Binding(ConstraintLayout rootView, Button btnOtaUpgrade, Button btnUpdateCheck, ConstraintLayout clAutoTest, ConstraintLayout clOtaBottom, ConstraintLayout clUpgradeCheck, ViewTopbarBinding clUpgradeTopbar, CardView cvOtaFileSelectorBg, EditText etAutoTestLoop, ProgressBar pbOtaProgress, TextView tvAutoTestLoop, TextView tvFileSelector, TextView tvOtaMessage, RecyclerView upgradeFileSelectorView, View viewFileSelectorLine) {
        this.rootView = rootView;
        this.btnOtaUpgrade = btnOtaUpgrade;
        this.btnUpdateCheck = btnUpdateCheck;
        this.clAutoTest = clAutoTest;
        this.clOtaBottom = clOtaBottom;
        this.clUpgradeCheck = clUpgradeCheck;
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

    public static FragmentUpgrade1Binding bind(View view) {
        // id is reassigned before every lookup; after a null result it still holds that child's
        // id, which the throw at the end turns into a name.
        int id = R.id.btn_ota_upgrade;
        Button button1 = (Button)ViewBindings.findChildViewById(view, id);
        if (button1 != null) {
            id = R.id.btn_update_check;
            Button button2 = (Button)ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.cl_auto_test;
                // The numbered locals do not follow lookup order: constraintLayout3 is
                // cl_auto_test, constraintLayout2 is cl_ota_bottom and constraintLayout4 is
                // cl_upgrade_check. They are matched to the constructor by position, so reordering
                // the arguments would mislabel the fields.
                ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                if (constraintLayout3 != null) {
                    id = R.id.cl_ota_bottom;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                    if (constraintLayout2 != null) {
                        id = R.id.cl_upgrade_check;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                        if (constraintLayout4 != null) {
                            id = R.id.cl_upgrade_topbar;
                            View topbarView = ViewBindings.findChildViewById(view, id);
                            if (topbarView != null) {
                                // The top bar is wrapped right away, before the later lookups, so
                                // anything ViewTopbarBinding.bind throws surfaces before a missing
                                // card or list is reported.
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
                                                            // Only reached when all fourteen lookups succeeded;
                                                            // casting the root to ConstraintLayout throws
                                                            // ClassCastException if the layout's root is some
                                                            // other type.
                                                            if (lineView != null)
                                                                return new FragmentUpgrade1Binding((ConstraintLayout)view, button1, button2, constraintLayout3, constraintLayout2, constraintLayout4, viewTopbarBinding, cardView, editText, progressBar, textView1, textView2, textView3, recyclerView, lineView);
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
            }
        }
        // Reached by dropping out of the nest at the first null; if only tv_ota_message were
        // absent, the message would end with its full package:id/tv_ota_message name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentUpgrade1Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // root.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragmentUpgrade1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind expects; passing
        // the parent still lets the root's layout params be built for it.
        View view = inflater.inflate(R.layout.fragment_upgrade1, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
