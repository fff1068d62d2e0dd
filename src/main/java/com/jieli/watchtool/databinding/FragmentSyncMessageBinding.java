/*
 * Binds the widgets of the fragment_sync_message layout to typed fields, including a nested
 * top-bar binding. Callers either go through an inflate overload, which inflates the layout and
 * then calls bind, or hand an already inflated root to bind. bind checks each required child in a
 * fixed order and throws on the first missing one, so a returned binding never holds a missing
 * view.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentSyncMessageBinding implements ViewBinding {
    public final AppCompatButton btnMessageAutoTest;
    public final EditText etTestCount;
    public final RadioButton rbtnPush;
    public final RadioButton rbtnPushAndRemove;
    public final RadioGroup rgTestWay;
    public final RecyclerView rvMessageInfo;
    public final TextView tvTestCount;
    private final ConstraintLayout rootView;
    public final ViewTopbarBinding viewMessageTopBar;

    private FragmentSyncMessageBinding(ConstraintLayout rootView, AppCompatButton btnMessageAutoTest, EditText etTestCount, RadioButton rbtnPush, RadioButton rbtnPushAndRemove, RadioGroup rgTestWay, RecyclerView rvMessageInfo, TextView tvTestCount, ViewTopbarBinding viewMessageTopBar) {
        this.rootView = rootView;
        this.btnMessageAutoTest = btnMessageAutoTest;
        this.etTestCount = etTestCount;
        this.rbtnPush = rbtnPush;
        this.rbtnPushAndRemove = rbtnPushAndRemove;
        this.rgTestWay = rgTestWay;
        this.rvMessageInfo = rvMessageInfo;
        this.tvTestCount = tvTestCount;
        this.viewMessageTopBar = viewMessageTopBar;
    }

    public static FragmentSyncMessageBinding bind(View view) {
        // id is reset before each lookup, so after a null result it still names that view for the
        // exception at the end.
        int id = R.id.btn_message_auto_test;
        AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.et_test_count;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.rbtn_push;
                // radioButton2 is rbtn_push and radioButton1 is rbtn_push_and_remove; the
                // constructor takes push first, so swapping them would cross the two fields.
                RadioButton radioButton2 = (RadioButton)ViewBindings.findChildViewById(view, id);
                if (radioButton2 != null) {
                    id = R.id.rbtn_push_and_remove;
                    RadioButton radioButton1 = (RadioButton)ViewBindings.findChildViewById(view, id);
                    if (radioButton1 != null) {
                        id = R.id.rg_test_way;
                        RadioGroup radioGroup = (RadioGroup)ViewBindings.findChildViewById(view, id);
                        if (radioGroup != null) {
                            id = R.id.rv_message_info;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.tv_test_count;
                                TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.view_message_top_bar;
                                    View topbarView = ViewBindings.findChildViewById(view, id);
                                    // The root is cast to ConstraintLayout here, so a root of
                                    // another type throws ClassCastException even when every child
                                    // exists.
                                    if (topbarView != null)
                                        return new FragmentSyncMessageBinding((ConstraintLayout)view, appCompatButton, editText, radioButton2, radioButton1, radioGroup, recyclerView, textView, ViewTopbarBinding.bind(topbarView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Message example: a layout lacking the edit text yields Missing required view with ID:
        // followed by its full package:id/et_test_count resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentSyncMessageBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragmentSyncMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed, so the inflater returns the layout root itself, which is what
        // bind needs; the parent still lets the root's layout params be built for it.
        View view = inflater.inflate(R.layout.fragment_sync_message, parent, false);
        // attachToParent true requires a non-null parent, or addView throws.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
