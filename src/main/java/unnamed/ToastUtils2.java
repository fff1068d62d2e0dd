/*
 * Builds a styled Toast from one layout and a ToastConfig. makeToast creates one static Toast on
 * first use, inflates a fresh layout on every call, keeps its text, icon and background views in
 * static fields, sets that view on the shared Toast, then applies icon, text colour, rounded
 * bordered background, text, duration and position. showToast and show use the default config and
 * Toast.LENGTH_SHORT.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrinex.bmwear.R;

/**
 * 描述：自定义Toast工具类。
 */
public class ToastUtils2 {
    /**
     * Never cleared, so the application context of the first call backs every later toast.
     */
    public static Toast toast = null;
    /**
     * These point at the views of the most recently inflated layout; each makeToast call replaces
     * them.
     */
    public static TextView textView;
    public static ImageView iconView;
    public static LinearLayout backgroundView;

    /**
     * 按配置创建toast，配置为空时使用默认配置。
     *
     * @param context 上下文
     * @param text    显示的内容
     */
    public static Toast makeToast(ToastConfig toastConfig, @NonNull Context context, @NonNull CharSequence text, int duration) {
        // One Toast object is shared by every call and is built on the application context, so it
        // keeps no screen alive. Later calls restyle and return that same instance.
        Context appContext = context.getApplicationContext();
        if (toast == null) {
            toast = new Toast(appContext);
        }
        LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.mn_toast_layout, null);
        textView = view.findViewById(R.id.tvShowToast);
        iconView = view.findViewById(R.id.ivStartShow);
        backgroundView = view.findViewById(R.id.toastBackgroundView);
        toast.setView(view);
        // A null config takes the builder's defaults for colours, radius, stroke and position.
        if (null == toastConfig) {
            toastConfig = new ToastConfig.ToastConfigBuilder().build();
        }
        ToastConfig.ToastPosition position = toastConfig.position;
        int textColor = toastConfig.textColor;
        int backgroundColor = toastConfig.backgroundColor;
        float cornerRadius = toastConfig.cornerRadius;
        Drawable icon = toastConfig.icon;
        int strokeColor = toastConfig.strokeColor;
        float strokeWidth = toastConfig.strokeWidth;

        //图标显示
        if (null == icon) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon);
        }

        // 字体颜色显示
        textView.setTextColor(textColor);
        // 设置显示内容背景样式
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置圆角
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        //背景色
        gradientDrawable.setColor(backgroundColor);
        //边框，宽度以dp为单位
        gradientDrawable.setStroke(DisplayUtils.dpToPx(context, strokeWidth), strokeColor);
        // The radius and stroke width above are given in dp and converted to pixels with the
        // caller's context, not the application context used for the Toast and inflater.
        backgroundView.setBackground(gradientDrawable);


        textView.setText(text);
        toast.setDuration(duration);
        // Only CENTRE centres the toast; every other position, including a null one, sits at the
        // bottom.
        if (position == ToastConfig.ToastPosition.CENTRE) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            //设置下边距80dp
            toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(context, (float) 80));
        }
        return toast;
    }


    /**
     * Default styling and short duration every time; show simply forwards here.
     */
    public static void showToast(@NonNull Context context, @NonNull CharSequence text) {
        ToastUtils2.makeToast(null, context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(@NonNull Context context, @NonNull CharSequence text) {
        showToast(context, text);
    }


}
