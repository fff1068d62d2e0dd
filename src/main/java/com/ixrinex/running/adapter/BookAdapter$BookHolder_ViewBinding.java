/*
 * Connects a book row holder to its icon, selection image and name text, found by id in the
 * inflated row. unbind clears the three fields and the stored target and may run only once.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class BookAdapter$BookHolder_ViewBinding implements Unbinder {
  public BookAdapter.BookHolder target;

  @UiThread
  public BookAdapter$BookHolder_ViewBinding(BookAdapter.BookHolder target, View source) {
    this.target = target;
    // Fails with the quoted field description if an id is absent or the view has the wrong type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_book_item_icon, "field 'imgIcon'", ImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_book_item_select, "field 'imgSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BookAdapter.BookHolder target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.imgSelect = null;
    target.tvName = null;
  }
}
