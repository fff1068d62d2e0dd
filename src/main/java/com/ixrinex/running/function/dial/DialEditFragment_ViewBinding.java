/*
 * Butter Knife binding for DialEditFragment. It finds the icon image and the select and reset text
 * views in source and stores them in the fragment's fields. Clicks on both text views go to the
 * same onViewClick, which tells them apart by id. Each clickable view is kept in its own field so
 * unbind can detach its listener after nulling the fragment's fields.
 */
package com.ixrinex.running.function.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class DialEditFragment_ViewBinding implements Unbinder {
  public DialEditFragment target;

  public View viewSelectImage;

  public View viewRestImage;

  @UiThread
  public DialEditFragment_ViewBinding(final DialEditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an ImageView.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_dial_icon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dial_select_image, "field 'tvSelect' and method 'onViewClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_dial_select_image, "field 'tvSelect'", TextView.class);
    viewSelectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // DebouncingOnClickListener keeps one shared enabled flag, so a tap on either button also
    // blocks the other until the main thread re-enables it.
    view = Utils.findRequiredView(source, R.id.tv_dial_rest_image, "field 'tvRest' and method 'onViewClick'");
    target.tvRest = Utils.castView(view, R.id.tv_dial_rest_image, "field 'tvRest'", TextView.class);
    viewRestImage = view;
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
    DialEditFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvSelect = null;
    target.tvRest = null;

    viewSelectImage.setOnClickListener(null);
    viewSelectImage = null;
    viewRestImage.setOnClickListener(null);
    viewRestImage = null;
  }
}
