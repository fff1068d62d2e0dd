/*
 * Finds WeChatFragment's image, text and save views in the inflated layout and sends clicks on the
 * save view to onViewClick. unbind nulls these fields and removes the click listener. A binding
 * can be unbound only once.
 */
package com.ixrinex.running.function.wechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class WeChatFragment_ViewBinding implements Unbinder {
  public WeChatFragment target;

  public View saveView;

  @UiThread
  public WeChatFragment_ViewBinding(final WeChatFragment target, View source) {
    this.target = target;

    target.imgWeChat = Utils.findRequiredViewAsType(source, R.id.img_wechat_code, "field 'imgWeChat'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_wechat_text, "field 'tvText'", TextView.class);
    // The save view is looked up once and used for both the btSave field and the click handler.
    // Its reference is kept so unbind can remove the listener later.
    View view = Utils.findRequiredView(source, R.id.tv_wechat_save, "field 'btSave' and method 'onViewClick'");
    target.btSave = Utils.castView(view, R.id.tv_wechat_save, "field 'btSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so one tap
    // starts a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWeChat = null;
    target.tvText = null;
    target.btSave = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous click handler.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
