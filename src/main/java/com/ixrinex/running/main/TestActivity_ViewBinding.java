/*
 * Wires TestActivity's toolbar, title and eight buttons to an inflated layout, and removes that
 * wiring in unbind. The constructor finds each required view in source by id and casts it into the
 * matching activity field. Every button also gets a debouncing listener that calls onViewClick
 * with the clicked view, and is kept here so unbind can detach it. unbind may run only once, after
 * construction: it nulls target, every activity field the constructor set, and each listener and
 * stored view.
 */
package com.ixrinex.running.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null there means the bindings are gone.
   */
  public TestActivity target;

  /**
   * Each holds the same view as one of the activity's button fields, so unbind can still detach
   * the listener after those fields are nulled.
   */
  public View bindButton;

  public View unbindButton;

  public View findButton;

  public View notifyButton;

  public View setHourButton;

  public View setSynchButton;

  public View requestDataButton;

  public View testButton;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type; the quoted text names
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'titleName'", TextView.class);
    View view;
    // Each button is found once, cast into its activity field, stored here and given a listener,
    // with the shared local view carrying it through those steps.
    view = Utils.findRequiredView(source, R.id.bt_home_bind, "field 'btBind' and method 'onViewClick'");
    target.btBind = Utils.castView(view, R.id.bt_home_bind, "field 'btBind'", Button.class);
    bindButton = view;
    // Debounced, so quick repeat taps do not all reach onViewClick. Every button calls the same
    // onViewClick and passes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_home_unbind, "field 'btUnbind' and method 'onViewClick'");
    target.btUnbind = Utils.castView(view, R.id.bt_home_unbind, "field 'btUnbind'", Button.class);
    unbindButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_home_find, "field 'btFind' and method 'onViewClick'");
    target.btFind = Utils.castView(view, R.id.bt_home_find, "field 'btFind'", Button.class);
    findButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_home_notify, "field 'btNotify' and method 'onViewClick'");
    target.btNotify = Utils.castView(view, R.id.bt_home_notify, "field 'btNotify'", Button.class);
    notifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_set_hour, "field 'btSetHour' and method 'onViewClick'");
    target.btSetHour = Utils.castView(view, R.id.bt_set_hour, "field 'btSetHour'", Button.class);
    setHourButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_set_synch_data, "field 'btSetSynch' and method 'onViewClick'");
    target.btSetSynch = Utils.castView(view, R.id.bt_set_synch_data, "field 'btSetSynch'", Button.class);
    setSynchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_request_data, "field 'btRequestData' and method 'onViewClick'");
    target.btRequestData = Utils.castView(view, R.id.bt_request_data, "field 'btRequestData'", Button.class);
    requestDataButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test, "field 'btTest' and method 'onViewClick'");
    target.btTest = Utils.castView(view, R.id.bt_test, "field 'btTest'", Button.class);
    testButton = view;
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
    TestActivity target = this.target;
    // Guards against a second call, which would otherwise reach setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; the listener removal below uses this class's own view
    // references, not these.
    target.toolbar = null;
    target.titleName = null;
    target.btBind = null;
    target.btUnbind = null;
    target.btFind = null;
    target.btNotify = null;
    target.btSetHour = null;
    target.btSetSynch = null;
    target.btRequestData = null;
    target.btTest = null;

    // Each listener is detached before its reference is dropped.
    bindButton.setOnClickListener(null);
    bindButton = null;
    unbindButton.setOnClickListener(null);
    unbindButton = null;
    findButton.setOnClickListener(null);
    findButton = null;
    notifyButton.setOnClickListener(null);
    notifyButton = null;
    setHourButton.setOnClickListener(null);
    setHourButton = null;
    setSynchButton.setOnClickListener(null);
    setSynchButton = null;
    requestDataButton.setOnClickListener(null);
    requestDataButton = null;
    testButton.setOnClickListener(null);
    testButton = null;
  }
}
