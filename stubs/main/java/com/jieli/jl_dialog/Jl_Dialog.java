// Stand-in for the JieLi dialog library: a dialog with a title, a text and a left and a right button.
package com.jieli.jl_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class Jl_Dialog extends DialogFragment {
    public interface OnViewClickListener {
        void onClick(View view, DialogFragment dialogFragment);
    }

    private Builder builder;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isShow() {
        return isAdded() && !isRemoving();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(builder.title);
        TextView content = new TextView(requireContext());
        content.setText(builder.content);
        root.addView(title);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.addView(button(builder.left, builder.leftColor, builder.leftListener));
        buttons.addView(button(builder.right, builder.rightColor, builder.rightListener));
        root.addView(buttons);
        dialog.setContentView(root);
        setCancelable(builder.cancel);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * builder.width);
            getDialog().getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button button(String text, int color, OnViewClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        if (color != 0) button.setTextColor(color);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, this);
        });
        return button;
    }

    public static class Builder {
        private float width = 0.8f;
        private boolean cancel = true;
        private String title;
        private String content;
        private String left;
        private String right;
        private int leftColor;
        private int rightColor;
        private OnViewClickListener leftListener;
        private OnViewClickListener rightListener;

        public Builder width(float width) {
            this.width = width;
            return this;
        }

        public Builder cancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder leftColor(int color) {
            this.leftColor = color;
            return this;
        }

        public Builder leftClickListener(OnViewClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public Builder rightColor(int color) {
            this.rightColor = color;
            return this;
        }

        public Builder rightClickListener(OnViewClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public Jl_Dialog build() {
            Jl_Dialog dialog = new Jl_Dialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
