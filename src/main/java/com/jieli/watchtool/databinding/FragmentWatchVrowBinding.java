/*
 * Gives typed access to the views of the fragment_watch_vrow layout. Both inflate overloads end in
 * bind, which finds each required child under the root and hands them, with the root, to the
 * private constructor. Callers that already hold an inflated view can call bind directly.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentWatchVrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWatchBrow;

  @NonNull
  public final TextView tvTitle;

  private FragmentWatchVrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWatchBrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llWatchBrow = llWatchBrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentWatchVrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchVrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control, while a non-null parent still
    // shapes the root's layout params. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_watch_vrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchVrowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ll_watch_brow;
      LinearLayout llWatchBrow = ViewBindings.findChildViewById(rootView, id);
      if (llWatchBrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentWatchVrowBinding((ConstraintLayout) rootView, llWatchBrow, tvTitle);
    }
    // Children are checked in field order. If ll_watch_brow is found but tv_title is not, id still
    // holds tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
