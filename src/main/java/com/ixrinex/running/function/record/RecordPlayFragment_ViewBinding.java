/*
 * Binds RecordPlayFragment's apply icon, name text and time text. The apply icon's clicks are
 * forwarded to target.onViewClick through a debouncing listener. The icon view is kept in
 * applyView so that unbind can detach that listener once the fragment's fields are cleared.
 */
package com.ixrinex.running.function.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class RecordPlayFragment_ViewBinding implements Unbinder {
  public RecordPlayFragment target;

  public View applyView;

  @UiThread
  public RecordPlayFragment_ViewBinding(final RecordPlayFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, because the same instance both fills imgApply and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.img_record_play_apply, "field 'imgApply' and method 'onViewClick'");
    target.imgApply = Utils.castView(view, R.id.img_record_play_apply, "field 'imgApply'", ImageView.class);
    applyView = view;
    // Clicks pass through DebouncingOnClickListener, so a fast repeated tap on apply calls
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The two text views are bound after the apply icon. Any missing id throws here, during
    // binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_record_play_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_record_play_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPlayFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgApply = null;
    target.tvName = null;
    target.tvTime = null;

    // Detaching the listener releases the anonymous listener that holds the fragment. applyView is
    // nulled afterwards.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
