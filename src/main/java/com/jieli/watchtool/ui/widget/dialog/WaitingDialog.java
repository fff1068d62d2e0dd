package com.jieli.watchtool.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jieli.watchtool.databinding.DialogWaitingBinding;

/**
 * Shown while the watch is connecting or busy; it cannot be cancelled by the user.
 */
public class WaitingDialog extends BaseDialog {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        return DialogWaitingBinding.inflate(inflater, container, false).getRoot();
    }
}
