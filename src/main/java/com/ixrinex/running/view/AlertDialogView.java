/*
 * Shows a centered dialog that wraps a caller-supplied content view with an optional title, an
 * optional unit label and up to two buttons. Callers set the title, unit, button texts, listener,
 * colors and content view before the first show, and onCreate applies them once. A color of 0
 * keeps the layout's text color, and an empty button text hides that button and the divider.
 * Either button reports onResult(true or false) to the listener and then dismisses the dialog.
 */
package com.ixrinex.running.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrinex.bmwear.R;

import unnamed.ObjectUtils;
import unnamed.ResourceUtils;

/**
 * 自定义视图对话框
 */
public class AlertDialogView extends Dialog implements View.OnClickListener {

    public Context context;
    public boolean cancelable;
    public ViewDialogListener listener;
    /**
     * 0 means no override, so a fully transparent color with value 0 cannot be chosen.
     * negativeColor has no setter here and can only be set through the public field.
     */
    public int positiveColor = 0;
    public int negativeColor = 0;
    public String title = "", unit = "";
    /**
     * It must be set through setInflateVeiw before the first show, because onCreate adds it
     * unconditionally to the value layout.
     */
    public View contentView;
    public String positiveText;
    public String negativeText;

    public TextView titleView;
    public TextView unitView;
    public TextView positiveView;//确定按钮
    public TextView negativeView;//取消按钮
    public View deliverView;//分割视图
    public LinearLayout valueLayout;

    public AlertDialogView(Context context) {
        super(context, R.style.MyDialog);
        this.cancelable = true;
        this.context = context;

        this.positiveText = ResourceUtils.getString(R.string.ok);
        this.negativeText = ResourceUtils.getString(R.string.cancel);
    }

    /**
     * 设置按钮文字
     *
     * @param positive "" 代表不显示对应按钮
     */
    public void setButtons(String positive, String negative, ViewDialogListener listener) {
        this.positiveText = positive;
        this.negativeText = negative;
        this.listener = listener;
    }

    /**
     * Only stored; it is applied in onCreate and only when the value is nonzero.
     */
    public void setPositiveColor(int color) {
        this.positiveColor = color;
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置单位
     * @param unit
     */
    public void setUnit(String unit) {
        // An empty unit hides the unit view.
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        // The listener comes from setButtons and is called without a check.
        if (v.getId() == R.id.tv_dialog_view_positive) {
            listener.onResult(true);
        } else if (v.getId() == R.id.tv_dialog_view_negative) {
            listener.onResult(false);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_view);

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        titleView = findViewById(R.id.tv_dialog_view_title);
        unitView = findViewById(R.id.tv_dialog_view_unit);
        valueLayout = findViewById(R.id.view_dialog_view_value);
        positiveView = findViewById(R.id.tv_dialog_view_positive);
        negativeView = findViewById(R.id.tv_dialog_view_negative);
        deliverView = findViewById(R.id.view_dialog_view_deliver);

        titleView.setVisibility(!ObjectUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        titleView.setText(this.title);

        unitView.setVisibility(ObjectUtils.isEmpty(unit) ? View.GONE : View.VISIBLE);
        unitView.setText(unit);

        // The color override runs before the text and visibility handling, so it also applies to a
        // button that is later hidden.
        if (positiveColor != 0) {
            positiveView.setTextColor(positiveColor);
        }
        if (negativeColor != 0) {
            negativeView.setTextColor(negativeColor);
        }
        if (!ObjectUtils.isEmpty(positiveText)) {
            positiveView.setText(this.positiveText);
            positiveView.setOnClickListener(this);
        } else {
            positiveView.setVisibility(View.GONE);
            // Either button missing hides the shared divider, as in the text dialog.
            deliverView.setVisibility(View.GONE);
        }

        if (!ObjectUtils.isEmpty(negativeText)) {
            negativeView.setText(this.negativeText);
            negativeView.setOnClickListener(this);
        } else {
            negativeView.setVisibility(View.GONE);
            deliverView.setVisibility(View.GONE);
        }

        // The view must not already have a parent, because ViewGroup.addView throws on a child
        // that is attached elsewhere.
        valueLayout.addView(contentView);

        // 设置窗口居中
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * 点击事件
     */
    public interface ViewDialogListener {
        void onResult(boolean isPositive);
    }

    /**
     * Stores the view for onCreate; replacing it after the first show does not change the
     * displayed dialog.
     */
    public void setInflateVeiw(View view) {
        this.contentView = view;
    }
}
