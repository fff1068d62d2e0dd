/*
 * Binding that stores a LinearLayout in the public rootView field and returns exactly that object
 * from getRoot.
 */
package com.ixrinex.running.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UfMensa1DialogBottomTimePickerBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
