/*
 * Shows bottom_sheet_layout as an AlertDialog with a title, a content text and one button. Setters
 * store values in fields, and onCreate, which runs when the dialog is first shown, copies them
 * into the views; setButtonEnabled and setButtonText write to the button directly once it exists
 * and cache the value before that. Title, content and title visibility are applied only in
 * onCreate. Tapping the button calls the listener, if any, and then dismisses.
 */
package com.ixrinex.running.function.aiDial;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrinex.bmwear.R;

import java.util.Objects;

public class ConfirmDialog extends AlertDialog {

    public Button cancelButton;
    public TextView titleTv, contentTv;
    public String title, content, buttonText;
    /**
     * Defaults used by onCreate when no setter ran before creation: title visible, button enabled.
     */
    public boolean titleHidden = false, cancelEnabled = true;
    public ConfirmListener listener = null;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setTitleHidden(boolean titleHidden) {
        this.titleHidden = titleHidden;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setButtonEnabled(boolean enabled) {
        // Before onCreate the button is null, so the value is kept for onCreate to apply.
        if (cancelButton != null) {
            cancelButton.setEnabled(enabled);
        } else {
            this.cancelEnabled = enabled;
        }
    }

    public void setButtonText(String buttonText) {
        if (cancelButton != null) {
            cancelButton.setText(buttonText);
        } else {
            this.buttonText = buttonText;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bottom_sheet_layout);
        Window window = Objects.requireNonNull(getWindow());
        // A transparent window background leaves only the layout's own drawing visible, and
        // outside touches do not close the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        cancelButton = findViewById(R.id.btn_cancel);
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.content_tv);

        titleTv.setText(title);
        titleTv.setVisibility(titleHidden ? View.GONE : View.VISIBLE);
        contentTv.setText(content);
        cancelButton.setEnabled(cancelEnabled);
        // The button keeps the layout's text unless a text was set before creation.
        if (buttonText != null) {
            cancelButton.setText(buttonText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Callback for the single button.
     */
    public interface ConfirmListener {
        void onClick();
    }
}
