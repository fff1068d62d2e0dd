/*
 * Binds the three views AiDIalFragment declares with BindView: the constructor looks each up by id
 * in the root view and assigns the field, and unbind nulls them again.
 */
package com.ixrinex.running.function.aiDial;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class AiDIalFragment_ViewBinding implements Unbinder {
  public AiDIalFragment target;

  @UiThread
  public AiDIalFragment_ViewBinding(AiDIalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.styleRv = Utils.findRequiredViewAsType(source, R.id.ai_dial_style_rv, "field 'styleRv'", RecyclerView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.ai_dial_history_rv, "field 'historyRv'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDIalFragment target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.styleRv = null;
    target.historyRv = null;
    target.emptyRl = null;
  }
}
