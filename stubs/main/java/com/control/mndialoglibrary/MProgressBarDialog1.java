// Stand-in for MProgressBarDialog1 of the dialog library com.control.mndialoglibrary (not served): a progress dialog that can have a close button.
package com.control.mndialoglibrary;

import android.content.Context;
import android.graphics.Color;

public class MProgressBarDialog1 {
    private final ProgressBarDialogBase base;

    public MProgressBarDialog1(Context context, Builder builder) {
        base = new ProgressBarDialogBase(context, builder.bgColor, builder.progressColor, builder.textColor, builder.showClose);
    }

    /** The listener runs when the user closes the dialog with its close button. */
    public void addClickCloseListener(OnClickCloseListener listener) {
        base.setCloseListener(listener::onClose);
    }

    /** Shows the dialog at this progress (0..100) with this message. */
    public void showProgress(int progress, String message) {
        base.showProgress(progress, message);
    }

    /** Whether the dialog is showing. */
    public boolean isShowing() {
        return base.isShowing();
    }

    /** Closes the dialog. */
    public void dismiss() {
        base.dismiss();
    }

    public interface OnClickCloseListener {
        void onClose();
    }

    public static class Builder {
        int bgColor = Color.WHITE;
        int progressColor = 0xFF2196F3;
        int textColor = Color.BLACK;
        boolean showClose;

        public Builder(Context context) {
        }

        /** The box's colour. */
        public Builder setBackgroundViewColor(int color) {
            bgColor = color;
            return this;
        }

        /** Whether the dialog has a close button. */
        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        /** The bar's colour. */
        public Builder setProgressColor(int color) {
            progressColor = color;
            return this;
        }

        /** The message's colour. */
        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }
    }
}
