/*
 * Connects QRCodeFragment's eleven view fields to views inside a given root view and routes taps
 * on the four import text views to its onViewClick; unbind reverses this. Every lookup is a
 * required one, so a layout lacking any of these ids makes binding throw.
 */
package com.ixrinex.running.function.qr_code;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
  public QRCodeFragment target;

  /**
   * These four hold the clickable views apart from the target's fields, so unbind can still detach
   * their listeners after the fields are nulled.
   */
  public View viewWechatCard;

  public View viewWechatPay;

  public View viewAlipayPay;

  public View viewHealthy;

  @UiThread
  public QRCodeFragment_ViewBinding(final QRCodeFragment target, View source) {
    this.target = target;

    View view;
    // The first seven views are only bound to fields; the QR image, the scroll view and the save
    // row get no listener.
    target.llSaveView = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_save, "field 'llSaveView'", LinearLayout.class);
    target.svImportView = Utils.findRequiredViewAsType(source, R.id.sv_qr_code_import, "field 'svImportView'", NestedScrollView.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code_save, "field 'imgQRCode'", ImageView.class);
    target.llHealthy = Utils.findRequiredViewAsType(source, R.id.ll_qr_healthy, "field 'llHealthy'", LinearLayout.class);
    target.llAlipayCollect = Utils.findRequiredViewAsType(source, R.id.ll_qr_alipay_collect, "field 'llAlipayCollect'", LinearLayout.class);
    target.llWechatCollect = Utils.findRequiredViewAsType(source, R.id.ll_qr_wechat_collect, "field 'llWechatCollect'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_qr_wechat, "field 'llWechat'", LinearLayout.class);
    // Each import button is looked up once, cast into its field, remembered and given a debouncing
    // listener, so a fast repeat tap is dropped instead of opening the picker twice.
    view = Utils.findRequiredView(source, R.id.tv_qr_code_wechat_card, "field 'tvImportWechatCard' and method 'onViewClick'");
    target.tvImportWechatCard = Utils.castView(view, R.id.tv_qr_code_wechat_card, "field 'tvImportWechatCard'", TextView.class);
    viewWechatCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_wechat_pay, "field 'tvImportWechatPay' and method 'onViewClick'");
    target.tvImportWechatPay = Utils.castView(view, R.id.tv_qr_code_wechat_pay, "field 'tvImportWechatPay'", TextView.class);
    viewWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_alipay_pay, "field 'tvImportAlipayPay' and method 'onViewClick'");
    target.tvImportAlipayPay = Utils.castView(view, R.id.tv_qr_code_alipay_pay, "field 'tvImportAlipayPay'", TextView.class);
    viewAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_healthy, "field 'tvImportHealthy' and method 'onViewClick'");
    target.tvImportHealthy = Utils.castView(view, R.id.tv_qr_code_healthy, "field 'tvImportHealthy'", TextView.class);
    viewHealthy = view;
    // All four listeners call the same onViewClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once they are released.
    target.llSaveView = null;
    target.svImportView = null;
    target.imgQRCode = null;
    target.llHealthy = null;
    target.llAlipayCollect = null;
    target.llWechatCollect = null;
    target.llWechat = null;
    target.tvImportWechatCard = null;
    target.tvImportWechatPay = null;
    target.tvImportAlipayPay = null;
    target.tvImportHealthy = null;

    // Listeners are removed before the references are dropped, so a late tap cannot reach the
    // unbound fragment.
    viewWechatCard.setOnClickListener(null);
    viewWechatCard = null;
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAlipayPay.setOnClickListener(null);
    viewAlipayPay = null;
    viewHealthy.setOnClickListener(null);
    viewHealthy = null;
  }
}
