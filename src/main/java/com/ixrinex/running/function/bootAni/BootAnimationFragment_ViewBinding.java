/*
 * Fills BootAnimationFragment's icon, select and reset view fields from its layout. Taps on the
 * select and reset texts go to one onViewClick, which tells them apart by view id, and unbind
 * reverses all of this.
 */
package com.ixrinex.running.function.bootAni;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BootAnimationFragment_ViewBinding implements Unbinder {
  public BootAnimationFragment fragment;

  public View tvSelectView;

  public View tvRestView;

  @UiThread
  public BootAnimationFragment_ViewBinding(BootAnimationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_dial_icon, "field 'imgIcon'", ImageView.class);
    View view;
    // Both clickable views are also kept in fields of this class, since unbind needs them after
    // the fragment's own fields are set to null.
    view = Utils.findRequiredView(source, R.id.tv_dial_select_image, "field 'tvSelect' and method 'onViewClick'");
    fragment.tvSelect = Utils.castView(view, R.id.tv_dial_select_image, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // Each tap goes through a debouncing listener, so quick repeated taps on one text reach
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dial_rest_image, "field 'tvRest' and method 'onViewClick'");
    fragment.tvRest = Utils.castView(view, R.id.tv_dial_rest_image, "field 'tvRest'", TextView.class);
    tvRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BootAnimationFragment fragment = this.fragment;
    // Calling unbind twice throws, because the fragment reference is cleared on the first call.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.imgIcon = null;
    fragment.tvSelect = null;
    fragment.tvRest = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvRestView.setOnClickListener(null);
    tvRestView = null;
  }
}
