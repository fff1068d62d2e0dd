/*
 * Looks up BookFragment's six view fields in the inflated root, failing with the field name if an
 * id is missing or has the wrong type. Clicks on the add button and on the delete icon both go to
 * the single onViewClick, which tells them apart by view id. unbind clears the fields and both
 * listeners, and it may be called only once.
 */
package com.ixrinex.running.function.e_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BookFragment_ViewBinding implements Unbinder {
  public BookFragment target;

  public View viewBookAdd;

  public View viewBookDelete;

  @UiThread
  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    target.rlBookAdd = Utils.findRequiredViewAsType(source, R.id.rl_book_add, "field 'rlBookAdd'", RelativeLayout.class);
    // The add view is fetched untyped first so that the same view can both fill tvAdd and receive
    // the click listener; viewBookAdd keeps it so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.bt_book_add, "field 'tvAdd' and method 'onViewClick'");
    target.tvAdd = Utils.castView(view, R.id.bt_book_add, "field 'tvAdd'", TextView.class);
    viewBookAdd = view;
    // Debouncing drops quick repeat taps, so a burst of taps opens the file picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.rvBookSend = Utils.findRequiredViewAsType(source, R.id.rv_book_send, "field 'rvBookSend'", RecyclerView.class);
    target.imgNot = Utils.findRequiredViewAsType(source, R.id.img_book_not, "field 'imgNot'", ImageView.class);
    // The delete icon follows the same pattern, so a quick double tap opens only one delete
    // dialog.
    view = Utils.findRequiredView(source, R.id.img_book_delete, "field 'imgDelete' and method 'onViewClick'");
    target.imgDelete = Utils.castView(view, R.id.img_book_delete, "field 'imgDelete'", ImageView.class);
    viewBookDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBookAdd = null;
    target.tvAdd = null;
    target.rvBook = null;
    target.rvBookSend = null;
    target.imgNot = null;
    target.imgDelete = null;

    // Listeners are removed through the kept views because the fields on target are already null
    // at this point.
    viewBookAdd.setOnClickListener(null);
    viewBookAdd = null;
    viewBookDelete.setOnClickListener(null);
    viewBookDelete = null;
  }
}
