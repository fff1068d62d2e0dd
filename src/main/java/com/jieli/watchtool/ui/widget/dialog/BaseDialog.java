package com.jieli.watchtool.ui.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The watch tool's dialogs: isShow tells whether the dialog is on screen.
 */
public abstract class BaseDialog extends DialogFragment {
    public boolean isShow() {
        return isAdded() && !isRemoving();
    }
}
