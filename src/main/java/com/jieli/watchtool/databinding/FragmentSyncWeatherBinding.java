/*
 * Binds the widgets of the fragment_sync_weather layout (a button, an edit text, a list, a label
 * and a nested top-bar binding) to typed fields. inflate builds the layout and then calls bind.
 * bind can also be given an inflated root directly. It throws on the first required child it
 * cannot find, so every looked-up view in a returned binding is non-null.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentSyncWeatherBinding implements ViewBinding {
    public final AppCompatButton btnWeatherAutoTest;
    public final EditText etTestCount;
    public final RecyclerView rvWeatherInfo;
    public final TextView tvTestCount;
    private final ConstraintLayout rootView;
    public final ViewTopbarBinding viewWeatherTopbar;

    private FragmentSyncWeatherBinding(ConstraintLayout rootView, AppCompatButton btnWeatherAutoTest, EditText etTestCount, RecyclerView rvWeatherInfo, TextView tvTestCount, ViewTopbarBinding viewWeatherTopbar) {
        this.rootView = rootView;
        this.btnWeatherAutoTest = btnWeatherAutoTest;
        this.etTestCount = etTestCount;
        this.rvWeatherInfo = rvWeatherInfo;
        this.tvTestCount = tvTestCount;
        this.viewWeatherTopbar = viewWeatherTopbar;
    }

    public static FragmentSyncWeatherBinding bind(View view) {
        // Each lookup first stores its id, so the exception below names exactly the first child
        // that was missing.
        int id = R.id.btn_weather_auto_test;
        AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.et_test_count;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.rv_weather_info;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tv_test_count;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.view_weather_topbar;
                        View topbarView = ViewBindings.findChildViewById(view, id);
                        // The top bar is found as a plain View and wrapped by
                        // ViewTopbarBinding.bind only inside the constructor call, after all other
                        // children have been checked.
                        if (topbarView != null)
                            return new FragmentSyncWeatherBinding((ConstraintLayout)view, appCompatButton, editText, recyclerView, textView, ViewTopbarBinding.bind(topbarView));
                    }
                }
            }
        }
        // Thrown only by falling out of the nest; the message carries the full resource name of
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentSyncWeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragmentSyncWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the returned view is the layout root for bind;
        // attachment, if asked for, happens by hand and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_sync_weather, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
