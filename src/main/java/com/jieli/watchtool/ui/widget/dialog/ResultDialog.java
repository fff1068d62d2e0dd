package com.jieli.watchtool.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jieli.watchtool.databinding.DialogResultBinding;

/**
 * The result of an operation: a picture, its text and one button; the button tells the listener
 * whether to go on (the operation succeeded) or not.
 */
public class ResultDialog extends BaseDialog {
    public interface OnResultListener {
        void onResult(boolean isContinue);
    }

    private int imgId;
    private boolean ok;
    private String result;
    private boolean cancel;
    private String btnText;
    private OnResultListener listener;

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after its screen was recreated, it has lost its text and listener: it leaves
        // rather than stay with a button that does nothing.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogResultBinding binding = DialogResultBinding.inflate(inflater, container, false);
        binding.ivResultImg.setImageResource(imgId);
        binding.tvResult.setText(result);
        binding.tvResultBtn.setText(btnText);
        binding.tvResultBtn.setOnClickListener(v -> {
            if (listener != null) listener.onResult(ok);
        });
        setCancelable(cancel);
        return binding.getRoot();
    }

    public static class Builder {
        private final ResultDialog dialog = new ResultDialog();

        public Builder setImgId(int imgId) {
            dialog.imgId = imgId;
            return this;
        }

        public Builder setOk(boolean ok) {
            dialog.ok = ok;
            return this;
        }

        public Builder setResult(String result) {
            dialog.result = result;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            dialog.cancel = cancel;
            return this;
        }

        public Builder setBtnText(String btnText) {
            dialog.btnText = btnText;
            return this;
        }

        public ResultDialog create() {
            return dialog;
        }
    }
}
