/*
 * Gives typed access to the image and text views of the item_device_file layout. inflate builds
 * the view tree and passes its root to bind, which looks up both children, throws if either is
 * absent, and stores them with the root. bind also accepts a root inflated elsewhere.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ItemDeviceFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final TextView tvDeviceFileName;

  private ItemDeviceFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull TextView tvDeviceFileName) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.tvDeviceFileName = tvDeviceFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attachment, when asked for, happens in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_device_file_name;
      TextView tvDeviceFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFileName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // when both children exist.
      return new ItemDeviceFileBinding((ConstraintLayout) rootView, ivDeviceType, tvDeviceFileName);
    }
    // Only the first missing child is reported: with iv_device_type absent, bind never looks up
    // tv_device_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
