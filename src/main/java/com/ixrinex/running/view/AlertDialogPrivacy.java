/*
 * Shows a centered, non-cancelable privacy consent dialog. Its message is formatted with the app
 * name and has its privacy-policy and service-terms titles turned into blue clickable links. The
 * user can only close it with the accept or decline button, and each reports onResult(true or
 * false) to the listener before dismissing. Tapping a link reports onLinkClick with 0 for the
 * privacy policy or 1 for the service terms and keeps the dialog open. The text and spans are
 * built once in onCreate.
 */
package com.ixrinex.running.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrinex.bmwear.R;

import unnamed.ResourceUtils;
import unnamed.WeatherUtils;

/**
 * 隐私协议对话框
 */
public class AlertDialogPrivacy extends Dialog implements View.OnClickListener {
    public final static String TAG = AlertDialogPrivacy.class.getSimpleName();

    public Context context;
    public boolean cancelable;

    public AlertDialogPrivacy(Context context) {
        super(context, R.style.MyDialog);
        // Not cancelable, so the back key and outside touches do not close it; only the two
        // buttons do.
        this.cancelable = false;
        this.context = context;

        // Stays null until setOnDialogClickListener is called; button and link handlers call it
        // without a check.
        this.listener = null;
    }

    public PrivacyDialogListener listener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_privacy_positive) {
            listener.onResult(true);
        } else if (v.getId() == R.id.tv_dialog_privacy_negative) {
            listener.onResult(false);
        }
        // This runs after either button, because onClick is registered only on the two buttons.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        TextView messageView = findViewById(R.id.tv_dialog_privacy_message);
        TextView positiveView = findViewById(R.id.tv_dialog_privacy_positive);
        TextView negativeView = findViewById(R.id.tv_dialog_privacy_negative);

        positiveView.setOnClickListener(this);
        negativeView.setOnClickListener(this);

        // Four separate span objects are needed, because setting an object that is already
        // attached to the same text only moves its range.
        ClickableSpan firstPrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onLinkClick(0);
            }
        };
        ClickableSpan firstServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onLinkClick(1);
            }
        };
        ClickableSpan secondPrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onLinkClick(0);
            }
        };
        ClickableSpan secondServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onLinkClick(1);
            }
        };
        String appName = WeatherUtils.getAppName(context);
        // The formatted text gets the app name for both its first and second format arguments.
        String text = String.format(ResourceUtils.getString(R.string.privacy_message), appName, appName);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_privacy_policy);
        // The formatted text must contain the title, because a -1 from indexOf would give setSpan
        // a negative start, which it rejects.
        int start = text.indexOf(privacyPolicy);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(firstPrivacySpan, start, start + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.textBlue)), start, start + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String servicePrtocol = ResourceUtils.getString(R.string.privacy_service_protocol);
        int serviceStart = text.indexOf(servicePrtocol);
        style.setSpan(firstServiceSpan, serviceStart, serviceStart + servicePrtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.textBlue)), serviceStart, serviceStart + servicePrtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 另两处链接按标题第二次出现的位置标记
        int secondStart = text.indexOf(privacyPolicy, start + privacyPolicy.length());
        // The second occurrences are searched after the first ones; a missing one gets no link.
        if (secondStart >= 0) {
            // For example, a first match at 10 with a title length of 4 covers [10, 14), and the
            // second search starts at 14, so the first match cannot be found again.
            style.setSpan(secondPrivacySpan, secondStart, secondStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.textBlue)), secondStart, secondStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This uses the same offset rule as the privacy title: the search starts just past the end
        // of the first service-terms match.
        int secondServiceStart = text.indexOf(servicePrtocol, serviceStart + servicePrtocol.length());
        if (secondServiceStart >= 0) {
            style.setSpan(secondServiceSpan, secondServiceStart, secondServiceStart + servicePrtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.textBlue)), secondServiceStart, secondServiceStart + servicePrtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would be inert.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(style);

        //去除文字点击背景色
        messageView.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));

        // 设置窗口居中
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // This centers the window the same way as the other dialogs.
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * 点击事件
     */
    public interface PrivacyDialogListener {
        void onResult(boolean isPositive);
        void onLinkClick(int type);//0隐私协议、1服务条款
    }

    /**
     * 设置监听器 监听点击事件
     */
    public void setOnDialogClickListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }
}
