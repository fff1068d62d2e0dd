/*
 * Shows a centered text dialog with an optional title, a message and up to two buttons, all taken
 * from fields that setters fill before the first show. onCreate reads the fields once. An empty
 * title hides the title and its divider, and an empty button text hides that button and the
 * divider between the buttons. Either button reports onResult(true or false) to the listener and
 * then dismisses the dialog.
 */
package com.ixrinex.running.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrinex.bmwear.R;

import unnamed.ObjectUtils;
import unnamed.ResourceUtils;

/**
 * 文本对话框
 */
public class AlertDialogText extends Dialog implements View.OnClickListener {

    public Context context;
    public boolean cancelable;
    public String title = "", message = "";
    public String positiveText;
    public String negativeText;

    public AlertDialogText(Context context) {
        super(context, R.style.MyDialog);
        this.cancelable = true;
        this.context = context;

        // The default labels come from resources, so both buttons show unless setButtons replaces
        // them with empty strings.
        this.positiveText = ResourceUtils.getString(R.string.ok);
        this.negativeText = ResourceUtils.getString(R.string.cancel);
    }

    /**
     * 设置按钮文字
     *
     * @param positive "" 代表不显示对应按钮
     */
    public void setButtons(String positive, String negative, TextDialogListener listener) {
        // All three values are only stored; they take effect in onCreate, so this must be called
        // before the first show.
        this.positiveText = positive;
        this.negativeText = negative;
        this.listener = listener;
    }

    /**
     * 属性: boolean cancelable
     * 设置对话框取消功能是否有效 即点击其他区域是否消失 按返回键是否有效
     *
     * @param cancelable true 可取消   false 不可取消
     */
    public void setCancelable2(boolean cancelable) {
        // Only records the flag; onCreate later passes it to both setCanceledOnTouchOutside and
        // setCancelable, so calling this after the first show has no effect.
        this.cancelable = cancelable;
    }

    /**
     * 设置内容信息
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * onClick calls this without a check, so any dialog that shows a button needs a listener from
     * setButtons.
     */
    public TextDialogListener listener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_positive) {
            listener.onResult(true);
        } else if (v.getId() == R.id.tv_dialog_negative) {
            listener.onResult(false);
        }
        // Both buttons close the dialog after reporting.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_text);

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        TextView titleView = findViewById(R.id.tv_dialog_title);
        TextView messageView = findViewById(R.id.tv_dialog_message);
        TextView positiveView = findViewById(R.id.tv_dialog_positive);
        TextView negativeView = findViewById(R.id.tv_dialog_negative);
        View buttonDivider = findViewById(R.id.view_dialog_bt_divider);
        View titleDivider = findViewById(R.id.view_dialog_title_divider);

        if (!ObjectUtils.isEmpty(title)) {
            titleView.setText(this.title);
        } else {
            titleView.setVisibility(View.GONE);
            // The title divider is hidden together with the title, so no stray line is left above
            // the message.
            titleDivider.setVisibility(View.GONE);
        }

        if (!ObjectUtils.isEmpty(positiveText)) {
            positiveView.setText(this.positiveText);
            positiveView.setOnClickListener(this);
        } else {
            positiveView.setVisibility(View.GONE);
            // One button missing is enough to hide the shared divider. For example,
            // setButtons("OK", "", l) shows only OK with no divider.
            buttonDivider.setVisibility(View.GONE);
        }

        if (!ObjectUtils.isEmpty(negativeText)) {
            negativeView.setText(this.negativeText);
            negativeView.setOnClickListener(this);
        } else {
            negativeView.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        messageView.setText(this.message);

        // 设置窗口居中
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // This centers the window, as in the other dialogs here.
        getWindow().setAttributes(params);
    }

    /**
     * 点击事件
     */
    public interface TextDialogListener {
        void onResult(boolean isPositive);
    }
}
