/*
 * Binds the item_file_selector layout: a ConstraintLayout root, a message text view and a plain
 * View with id view_file_line. inflate creates the tree and passes the root to bind, which
 * resolves both children in order and builds the binding only when both are found.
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

public final class ItemFileSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileMsg;

  /**
   * Typed as View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View viewFileLine;

  private ItemFileSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFileMsg, @NonNull View viewFileLine) {
    this.rootView = rootView;
    this.tvFileMsg = tvFileMsg;
    this.viewFileLine = viewFileLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step; there, attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.item_file_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileSelectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_file_msg;
      TextView tvFileMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMsg == null) {
        break missingId;
      }

      id = R.id.view_file_line;
      // Any view type matches here, so this check fails only when no child has the id at all.
      View viewFileLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFileLine == null) {
        break missingId;
      }

      return new ItemFileSelectorBinding((ConstraintLayout) rootView, tvFileMsg, viewFileLine);
    }
    // If tv_file_msg is present and view_file_line is not, id was last set to view_file_line and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
