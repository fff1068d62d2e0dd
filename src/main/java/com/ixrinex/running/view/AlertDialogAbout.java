/*
 * Shows a centered About dialog with a title, a message, an OK button and three optional link
 * texts. Callers set the title, message and link visibility through setters before the dialog is
 * first shown, because onCreate copies those fields into the views once. Clicks go to the
 * AboutDialogListener: OK reports onPositiveClick and then dismisses, while each link reports
 * onLinkClick with code 0, 1 or 2 and leaves the dialog open.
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
 * 关于对话框
 */
public class AlertDialogAbout extends Dialog implements View.OnClickListener {

    public Context context;
    public boolean cancelable;
    /**
     * Empty defaults hide the title view and show a blank message unless the setters are called
     * first.
     */
    public String title = "", message = "";
    public String positiveText;
    public TextView titleView, messageView;
    public TextView positiveView;//确定按钮
    // 显示其他款项
    public boolean showExtraLinks;
    public TextView privacyView;
    public TextView serviceView;
    public TextView recordNumberView;

    public AlertDialogAbout(Context context) {
        super(context, R.style.MyDialog);
        this.cancelable = true;
        this.context = context;
        this.showExtraLinks = false;

        this.positiveText = ResourceUtils.getString(R.string.ok);
    }

    /**
     * 设置内容信息
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowExtraLinks(boolean showExtraLinks) {
        this.showExtraLinks = showExtraLinks;
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No null check is made in onClick, so a listener must be set before any wired view can be
     * clicked.
     */
    public AboutDialogListener listener;

    @Override
    public void onClick(View v) {
        // Only the OK button dismisses the dialog; link clicks keep it open so the user can come
        // back to it.
        if (v.getId() == R.id.tv_dialog_about_positive) {
            listener.onPositiveClick();
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_about_privacy) {
            listener.onLinkClick(0);
        } else if (v.getId() == R.id.tv_dialog_about_service) {
            listener.onLinkClick(1);
        } else if (v.getId() == R.id.tv_dialog_record_number) {
            listener.onLinkClick(2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);

        // The value comes from the constructor, which sets it to true, unless the public field is
        // changed before the first show.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        titleView = findViewById(R.id.tv_dialog_about_title);
        messageView = findViewById(R.id.tv_dialog_about_message);
        privacyView = findViewById(R.id.tv_dialog_about_privacy);
        serviceView = findViewById(R.id.tv_dialog_about_service);
        recordNumberView = findViewById(R.id.tv_dialog_record_number);
        positiveView = findViewById(R.id.tv_dialog_about_positive);

        privacyView.setOnClickListener(this);
        serviceView.setOnClickListener(this);
        recordNumberView.setOnClickListener(this);
        positiveView.setOnClickListener(this);

        // Setting the text is harmless when the view is hidden; an empty title only changes its
        // visibility.
        titleView.setVisibility(ObjectUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(this.title);
        privacyView.setVisibility(showExtraLinks ? View.VISIBLE : View.GONE);
        serviceView.setVisibility(showExtraLinks ? View.VISIBLE : View.GONE);
        recordNumberView.setVisibility(showExtraLinks ? View.VISIBLE : View.GONE);
        messageView.setText(this.message);

        // 设置窗口居中
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Gravity is changed on a copy of the window attributes and takes effect only when it is
        // written back through setAttributes.
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * 点击事件
     */
    public interface AboutDialogListener {
        void onPositiveClick();
        void onLinkClick(int type);//0隐私协议、1服务条款、2app备案
    }

    /**
     * 设置监听器 监听点击事件
     */
    public void setOnDialogClickListener(AboutDialogListener listener) {
        this.listener = listener;
    }
}
