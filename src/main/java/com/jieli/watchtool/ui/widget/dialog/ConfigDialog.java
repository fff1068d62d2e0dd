/*
 * Inflates the settings layout, gives it the test-function title and makes both buttons close the
 * dialog; nothing is saved or reported back.
 */
package com.jieli.watchtool.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jieli.watchtool.R;
import com.jieli.watchtool.databinding.DialogConfigBinding;

/**
 * The test tool's settings, shown when the file-transfer screen opens; either button closes it.
 */
public class ConfigDialog extends BaseDialog {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogConfigBinding binding = DialogConfigBinding.inflate(inflater, container, false);
        binding.tvConfigTitle.setText(R.string.jl_test_function);
        // Cancel and confirm behave the same: each only dismisses.
        binding.btnConfigCancel.setOnClickListener(v -> dismiss());
        binding.btnConfigSure.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
