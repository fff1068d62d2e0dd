/*
 * Binds RecordPlayActivity's toolbar, title, menu text and share icon from the layout. The share
 * icon's clicks are forwarded to target.onViewClick through a debouncing listener. The icon view
 * is also kept in shareView, so that unbind can remove that listener after clearing the activity's
 * fields.
 */
package com.ixrinex.running.function.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class RecordPlayActivity_ViewBinding implements Unbinder {
  public RecordPlayActivity target;

  public View shareView;

  @UiThread
  public RecordPlayActivity_ViewBinding(final RecordPlayActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_menu, "field 'toolbarMenu'", TextView.class);
    // findRequiredView is used here instead of the typed lookup, because the same untyped view is
    // needed both for the field cast and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_theme_icon, "field 'shareIv' and method 'onViewClick'");
    target.shareIv = Utils.castView(view, R.id.toolbar_theme_icon, "field 'shareIv'", ImageView.class);
    shareView = view;
    // The DebouncingOnClickListener passes a click to onViewClick only if no other click was just
    // handled, so rapid double taps do not act twice.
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
    RecordPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarMenu = null;
    target.shareIv = null;

    // Removing the listener drops the anonymous listener's reference to the activity. shareView is
    // then nulled as well.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
