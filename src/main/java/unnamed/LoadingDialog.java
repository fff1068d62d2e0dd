package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with a line of text, shown over an activity while the watch answers.
 */
public class LoadingDialog {

    private Dialog dialog;
    private TextView message;

    /** Shows the spinner with this text, or changes the text when it is already shown. */
    public void show(Activity activity, String text) {
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dismiss();
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = ResourceUtils.dpToPx(24);
            layout.setPadding(padding, padding, padding, padding);
            message = new TextView(activity);
            message.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(activity));
            layout.addView(message);
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
        }
        message.setText(text);
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
