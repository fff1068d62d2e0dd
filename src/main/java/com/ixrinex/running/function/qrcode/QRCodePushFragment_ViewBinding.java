/*
 * ButterKnife binding for QRCodePushFragment. It assigns the image view, the three instruction
 * text views and the bind button to the fragment. It also hooks debouncing click listeners on the
 * bind button and on the cv_card_push_bg view, both forwarding to the fragment's onClick. The
 * cv_card_push_bg view is bound only for its click and is kept in pickImageView, so unbind can
 * detach the listener. The decoded image is displayed in the separate iv_business_card view.
 */
package com.ixrinex.running.function.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class QRCodePushFragment_ViewBinding implements Unbinder {
  public QRCodePushFragment target;

  public View bindButtonView;

  public View pickImageView;

  @UiThread
  public QRCodePushFragment_ViewBinding(final QRCodePushFragment target, View source) {
    this.target = target;

    target.cvCardPushBg = Utils.findRequiredViewAsType(source, R.id.iv_business_card, "field 'cvCardPushBg'", ImageView.class);
    target.bindStep1Tv = Utils.findRequiredViewAsType(source, R.id.bind_step1_tv, "field 'bindStep1Tv'", TextView.class);
    target.bindStep2Tv = Utils.findRequiredViewAsType(source, R.id.bind_step2_tv, "field 'bindStep2Tv'", TextView.class);
    target.bindStep3Tv = Utils.findRequiredViewAsType(source, R.id.bind_step3_tv, "field 'bindStep3Tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onClick'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", TextView.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description mentions only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.cv_card_push_bg, "method 'onClick'");
    pickImageView = view;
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
    QRCodePushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCardPushBg = null;
    target.bindStep1Tv = null;
    target.bindStep2Tv = null;
    target.bindStep3Tv = null;
    target.btBind = null;

    // Listeners are removed through the binding's own references, since the fragment field btBind
    // was nulled above and the picker view never had a fragment field.
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
    pickImageView.setOnClickListener(null);
    pickImageView = null;
  }
}
