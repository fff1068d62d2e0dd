/*
 * Binds the item_small_file layout: a LinearLayout root with delete, read and update buttons and
 * an id text view. Both inflate overloads end in bind, which resolves the four children in a fixed
 * order and stores them with the root, or throws naming the first one it could not find.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ItemSmallFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are only exposed here; any click listeners have to be set by the holder of
   * the binding.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvId;

  private ItemSmallFileBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnRead, @NonNull Button btnUpdate, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRead = btnRead;
    this.btnUpdate = btnUpdate;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_small_file, parent, false);
    // attachToParent true with a null parent throws here, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSmallFileBinding((LinearLayout) rootView, btnDelete, btnRead, btnUpdate, tvId);
    }
    // Order is delete, read, update, id. If only btn_update is absent, the first two lookups pass
    // and the message names btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
