/*
 * Shows a centered progress dialog with an optional title, a percentage text and a rounded
 * progress bar. The title and cancelable flag are read once in onCreate. The bar and text views
 * exist only after onCreate, so setMax and setProgress are called after the dialog has been shown.
 */
package com.ixrinex.running.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.control.progressbar.RoundCornerProgressBar;
import com.ixrinex.bmwear.R;

import unnamed.ObjectUtils;

/**
 * 进度对话框
 */
public class DialogProgress extends Dialog {

    public Context context;
    public boolean cancelable;
    public String title = "";
    public int progress = 0;
    public TextView percentView;
    /**
     * Null until onCreate runs, which Dialog.show does on the first show; setMax and setProgress
     * dereference it.
     */
    public RoundCornerProgressBar progressBar;

    public DialogProgress(Context context) {
        super(context, R.style.MyDialog);

        this.cancelable = true;
        this.context = context;
    }

    public void setCancelable3(boolean cancelable) {
        // Only recorded; it takes effect in onCreate, so it must be called before the first show.
        this.cancelable = cancelable;
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress, String text) {
        // The text is shown as given, so the caller formats it, for example "45%" for 45 of 100.
        this.progress = progress;
        percentView.setText(text);
        progressBar.setProgress(progress);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        TextView titleView = findViewById(R.id.tv_dialog_progress_title);
        percentView = findViewById(R.id.tv_dialog_progress_value);
        progressBar = findViewById(R.id.pb_dialog_progress);

        // An empty title hides the title view.
        titleView.setVisibility(ObjectUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(this.title);

        // 设置窗口居中
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

}
