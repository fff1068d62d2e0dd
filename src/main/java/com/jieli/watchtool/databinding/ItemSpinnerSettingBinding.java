/*
 * Binds the item_spinner_setting layout, a ConstraintLayout root with the tv_setting_name text
 * view. inflate creates the views and passes the root to bind, which either returns a binding
 * holding both or throws when the text view is missing.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ItemSpinnerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSettingName;

  private ItemSpinnerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSettingName) {
    this.rootView = rootView;
    this.tvSettingName = tvSettingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_setting, parent, false);
    // Reached only when the caller asks to attach, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_setting_name;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemSpinnerSettingBinding((ConstraintLayout) rootView, tvSettingName);
    }
    // With a single child to check, id here is always tv_setting_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
