/*
 * Wraps a FrameLayout as a view binding's root; getRoot returns the public rootView field as it
 * stands.
 */
package com.ixrinex.running.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PermissionDescriptionPopupBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
