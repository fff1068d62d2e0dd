/*
 * Holds an AppCompat Toolbar as a view binding's root and returns that rootView field from
 * getRoot.
 */
package com.ixrinex.running.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarThemeBinding implements ViewBinding {
  @NonNull
  public Toolbar rootView;

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

}
