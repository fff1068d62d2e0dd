/*
 * Looks up the section title text of a contacts title row and stores it in the holder's tvTitle.
 * unbind nulls it, and a second unbind throws because target was already cleared.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ContactsAdapter$TitleHolder_ViewBinding implements Unbinder {
  public ContactsAdapter.TitleHolder target;

  @UiThread
  public ContactsAdapter$TitleHolder_ViewBinding(ContactsAdapter.TitleHolder target, View source) {
    this.target = target;

    // Throws if tv_contacts_title is absent or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_contacts_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
