/*
 * Binds the fragment's annotated views and its click handler. The constructor looks up the bottom
 * menu, the list, the search field and the select-all label in the inflated source view. Clicks on
 * the search field, the select row and the import row are routed to target.onViewClick. The three
 * clickable views are kept so unbind can remove their listeners and clear the fragment's fields,
 * and unbind may be called only once.
 */
package com.ixrinex.running.function.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ContactsFragment_ViewBinding implements Unbinder {
    public ContactsFragment target;

    public View viewFind;
    public View viewSelect;
    public View viewImport;

    @UiThread
    public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
        this.target = target;

        View view;
        // These lookups fail at once when an id is missing from the layout or the view has the
        // wrong type; the description string names the field in that error.
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_contacts_bottom, "field 'llBottomMenu'", LinearLayout.class);
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContacts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ed_contacts_find, "field 'edFind' and method 'onViewClick'");
        target.edFind = Utils.castView(view, R.id.ed_contacts_find, "field 'edFind'", EditText.class);
        viewFind = view;
        // A debouncing listener drops a click that comes too soon after the last one, so a quick
        // double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_contacts_select, "field 'tvAllSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_contacts_select, "method 'onViewClick'");
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contacts_import, "method 'onViewClick'");
        viewImport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBottomMenu = null;
        target.rvContacts = null;
        target.edFind = null;
        target.tvAllSelect = null;

        // Listeners are removed so the views no longer hold a reference to the fragment.
        viewFind.setOnClickListener(null);
        viewFind = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewImport.setOnClickListener(null);
        viewImport = null;
    }
}
