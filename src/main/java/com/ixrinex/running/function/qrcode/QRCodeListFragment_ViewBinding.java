/*
 * ButterKnife binding for QRCodeListFragment. It assigns the two group containers and the four row
 * views to the fragment's fields. For each row it installs a debouncing click listener that
 * forwards to the fragment's single onClick. Each row view is also kept in a field of this
 * binding, so unbind can detach the listener after the fragment's own fields are cleared. Both the
 * constructor and unbind are marked for the UI thread, and a second unbind throws.
 */
package com.ixrinex.running.function.qrcode;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class QRCodeListFragment_ViewBinding implements Unbinder {
  public QRCodeListFragment target;

  /**
   * Held only so unbind can remove this row's listener; the same view is also stored in the
   * fragment's ll_business_card_wechat, which is cleared separately.
   */
  public View wechatCardView;

  public View qqCardView;

  public View wechatWalletView;

  public View alipayWalletView;

  @UiThread
  public QRCodeListFragment_ViewBinding(final QRCodeListFragment target, View source) {
    this.target = target;

    target.wallet_ll = Utils.findRequiredViewAsType(source, R.id.wallet_ll, "field 'wallet_ll'", LinearLayout.class);
    target.business_card_ll = Utils.findRequiredViewAsType(source, R.id.business_card_ll, "field 'business_card_ll'", LinearLayout.class);
    View view;
    // Uses findRequiredView followed by castView rather than a single typed lookup, because the
    // same view also needs a listener. The description names both the field and the method for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_business_card_wechat, "field 'll_business_card_wechat' and method 'onClick'");
    target.ll_business_card_wechat = Utils.castView(view, R.id.ll_business_card_wechat, "field 'll_business_card_wechat'", LinearLayout.class);
    wechatCardView = view;
    // DebouncingOnClickListener ignores repeated taps until the main thread has run again after
    // the first one, so a quick double tap starts QRCodePushActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_card_qq, "field 'll_business_card_qq' and method 'onClick'");
    target.ll_business_card_qq = Utils.castView(view, R.id.ll_business_card_qq, "field 'll_business_card_qq'", LinearLayout.class);
    qqCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_wechat, "field 'll_wallet_wechat' and method 'onClick'");
    target.ll_wallet_wechat = Utils.castView(view, R.id.ll_wallet_wechat, "field 'll_wallet_wechat'", LinearLayout.class);
    wechatWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_alipay, "field 'll_wallet_alipay' and method 'onClick'");
    target.ll_wallet_alipay = Utils.castView(view, R.id.ll_wallet_alipay, "field 'll_wallet_alipay'", LinearLayout.class);
    alipayWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeListFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallet_ll = null;
    target.business_card_ll = null;
    target.ll_business_card_wechat = null;
    target.ll_business_card_qq = null;
    target.ll_wallet_wechat = null;
    target.ll_wallet_alipay = null;

    // Listener removal goes through the binding's own view references, because the fragment's
    // fields were already nulled above.
    wechatCardView.setOnClickListener(null);
    wechatCardView = null;
    qqCardView.setOnClickListener(null);
    qqCardView = null;
    wechatWalletView.setOnClickListener(null);
    wechatWalletView = null;
    alipayWalletView.setOnClickListener(null);
    alipayWalletView = null;
  }
}
