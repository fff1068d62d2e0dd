/*
 * Wires TestActivity1's view fields and click handling to an inflated layout, then undoes that
 * wiring. The constructor looks up each required view in source by id, casts it to the field's
 * type and stores it on the activity. It also attaches a debouncing listener that forwards clicks
 * to onViewClick. The twelve clickable views are kept in fields here as well. unbind may run only
 * once, after construction: it clears target, nulls every activity field it set and detaches each
 * stored listener.
 */
package com.ixrinex.running.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class TestActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public TestActivity1 target;

  /**
   * The five clip views have no activity field, so these fields are the only references through
   * which unbind can remove their listeners.
   */
  public View clearTextView;

  public View compatibleView;

  public View compressView;

  public View confirmButtonView;

  public View confirmTextView;

  public View constraintView;

  public View containerView;

  public View clipHorizontalView;

  public View clipVerticalView;

  public View clockwiseView;

  public View closestView;

  public View collapseActionViewView;

  @UiThread
  public TestActivity1_ViewBinding(TestActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_mg_short_center_user_phone_id, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_mg_short_history_count, "field 'titleName'", TextView.class);
    // One local is reused for each clickable view: it is found, cast into an activity field where
    // one exists, saved in its own field here, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.clear_text, "field 'mbt_send_0x00' and method 'onViewClick'");
    target.mbt_send_0x00 = Utils.castView(view, R.id.clear_text, "field 'mbt_send_0x00'", Button.class);
    clearTextView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until it re-enables itself
    // after the previous one, so rapid repeat taps do not all reach onViewClick and send commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compatible, "field 'mbt_send_0x01' and method 'onViewClick'");
    target.mbt_send_0x01 = Utils.castView(view, R.id.compatible, "field 'mbt_send_0x01'", Button.class);
    compatibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compress, "field 'mbt_send_0x02' and method 'onViewClick'");
    target.mbt_send_0x02 = Utils.castView(view, R.id.compress, "field 'mbt_send_0x02'", Button.class);
    compressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'mbt_send_0x03' and method 'onViewClick'");
    target.mbt_send_0x03 = Utils.castView(view, R.id.confirm_button, "field 'mbt_send_0x03'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mbt_send_0x04' and method 'onViewClick'");
    target.mbt_send_0x04 = Utils.castView(view, R.id.confirm_tv, "field 'mbt_send_0x04'", Button.class);
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "field 'mbt_send_0x05' and method 'onViewClick'");
    target.mbt_send_0x05 = Utils.castView(view, R.id.constraint, "field 'mbt_send_0x05'", Button.class);
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "field 'mbt_send_0x06' and method 'onViewClick'");
    target.mbt_send_0x06 = Utils.castView(view, R.id.container, "field 'mbt_send_0x06'", Button.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These three views take no listener, so each is looked up and cast in one step.
    target.met_test = Utils.findRequiredViewAsType(source, R.id.is_pooling_container_tag, "field 'met_test'", EditText.class);
    target.mtv_test_log = Utils.findRequiredViewAsType(source, R.id.mtv_test_log, "field 'mtv_test_log'", TextView.class);
    target.mtest_scrollView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mtest_scrollView'", ScrollView.class);
    // The clip buttons are bound for clicks only and get no activity field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.clip_horizontal, "method 'onViewClick'");
    clipHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clip_vertical, "method 'onViewClick'");
    clipVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clockwise, "method 'onViewClick'");
    clockwiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closest, "method 'onViewClick'");
    closestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collapseActionView, "method 'onViewClick'");
    collapseActionViewView = view;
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
    // Copying target to a local before nulling the field lets the rest of the method still reach
    // the activity.
    TestActivity1 target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.toolbar = null;
    target.titleName = null;
    target.mbt_send_0x00 = null;
    target.mbt_send_0x01 = null;
    target.mbt_send_0x02 = null;
    target.mbt_send_0x03 = null;
    target.mbt_send_0x04 = null;
    target.mbt_send_0x05 = null;
    target.mbt_send_0x06 = null;
    target.met_test = null;
    target.mtv_test_log = null;
    target.mtest_scrollView = null;

    // Removing each listener stops clicks from reaching the activity after unbind. The field is
    // then nulled so this object holds no view either.
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    compatibleView.setOnClickListener(null);
    compatibleView = null;
    compressView.setOnClickListener(null);
    compressView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    clipHorizontalView.setOnClickListener(null);
    clipHorizontalView = null;
    clipVerticalView.setOnClickListener(null);
    clipVerticalView = null;
    clockwiseView.setOnClickListener(null);
    clockwiseView = null;
    closestView.setOnClickListener(null);
    closestView = null;
    collapseActionViewView.setOnClickListener(null);
    collapseActionViewView = null;
  }
}
