/*
 * Looks up the name text, number text and checkbox of a contacts row and stores them in the
 * holder's fields, and unbind clears them again. ButterKnife.bind in ItemHolder finds this class
 * by the holder's name plus _ViewBinding.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ContactsAdapter$ItemHolder_ViewBinding implements Unbinder {
  public ContactsAdapter.ItemHolder target;

  @UiThread
  public ContactsAdapter$ItemHolder_ViewBinding(ContactsAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, and the quoted text
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_contacts_number, "field 'tvNumber'", TextView.class);
    target.checkContacts = Utils.findRequiredViewAsType(source, R.id.checkBox_contacts, "field 'checkContacts'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ItemHolder target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.checkContacts = null;
  }
}
