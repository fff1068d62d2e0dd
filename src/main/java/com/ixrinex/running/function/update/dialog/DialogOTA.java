/*
 * Builds its layout in code rather than from XML. The message and progress fields keep the last
 * values, so calls made before onCreateView, or while the views are gone, are not lost. Each
 * update stores the value and then writes it to the view only if that view exists. onCreateView
 * replays the stored values.
 */
package com.ixrinex.running.function.update.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * The JieLi OTA progress dialog: a message over a progress bar (0-100). Updates made while it is
 * not shown are kept and shown when it opens.
 */
public class DialogOTA extends DialogFragment {
    public TextView tvMessage;
    public ProgressBar progressBar;
    public String message = "";
    public int progress = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels: at density 2.0 the padding is 48 px on each side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        tvMessage = new TextView(requireContext());
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(tvMessage);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Replays the values set before the views existed.
        updateMessage(message);
        updateProgress(progress);
        return layout;
    }

    public boolean isShow() {
        // getDialog is null before the dialog is shown, so that case reads as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    public void updateMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            // ProgressBar clamps the value to 0..max, so a value outside 0..100 shows as the
            // nearest end.
            progressBar.setProgress(progress);
        }
    }
}
