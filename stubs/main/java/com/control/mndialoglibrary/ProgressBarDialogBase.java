// Stand-in for the progress dialog of the dialog library com.control.mndialoglibrary (not served): a bar and a message in a rounded box, with an optional close button.
package com.control.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressBarDialogBase {
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private Runnable closeListener;

    ProgressBarDialogBase(Context context, int bgColor, int progressColor, int textColor, boolean showClose) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressTintList(ColorStateList.valueOf(progressColor));
        messageView = new TextView(context);
        messageView.setTextColor(textColor);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (240 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(messageView);
        FrameLayout root = new FrameLayout(context);
        root.addView(box);
        if (showClose) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setTextColor(textColor);
            close.setTextSize(20);
            close.setPadding(pad / 2, 0, pad / 2, 0);
            close.setOnClickListener(v -> {
                dismiss();
                if (closeListener != null) closeListener.run();
            });
            root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    void setCloseListener(Runnable listener) {
        closeListener = listener;
    }

    /** Shows the dialog (if it is not showing) at this progress (0..100) with this message. */
    void showProgress(int progress, String message) {
        progressBar.setProgress(progress);
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) dialog.show();
    }

    boolean isShowing() {
        return dialog.isShowing();
    }

    void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
