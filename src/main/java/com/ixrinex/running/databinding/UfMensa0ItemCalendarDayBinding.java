/*
 * View binding whose whole layout is one TextView, kept in rootView and returned as is by getRoot.
 */
package com.ixrinex.running.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UfMensa0ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
