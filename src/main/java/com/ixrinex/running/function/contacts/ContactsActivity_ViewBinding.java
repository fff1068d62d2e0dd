/*
 * Finds the toolbar and its title text in source and writes them into the ContactsActivity fields.
 * unbind nulls both fields and then drops the target.
 */
package com.ixrinex.running.function.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

/** Binds the toolbar views onto the activity's fields, as the other screens' bindings do. */
public class ContactsActivity_ViewBinding implements Unbinder {
    public ContactsActivity target;

    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;
        // Either lookup throws if its id is missing from source or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_theme_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Here target is cleared last, after the views are nulled through it. A second call
        // therefore finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.toolbarTitle = null;
        target = null;
    }
}
