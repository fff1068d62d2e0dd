/*
 * Binds the item_scan_device layout, whose only required child is the tv_scan_device_msg text view
 * inside a ConstraintLayout root. inflate builds the views and delegates to bind. bind can also
 * wrap a root inflated elsewhere, provided it has that child and the right root type.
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

public final class ItemScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScanDeviceMsg;

  private ItemScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScanDeviceMsg) {
    this.rootView = rootView;
    this.tvScanDeviceMsg = tvScanDeviceMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_device, parent, false);
    // Only reached with attachToParent true, which requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_scan_device_msg;
      TextView tvScanDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDeviceMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemScanDeviceBinding((ConstraintLayout) rootView, tvScanDeviceMsg);
    }
    // With one lookup, the message can only ever name tv_scan_device_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
