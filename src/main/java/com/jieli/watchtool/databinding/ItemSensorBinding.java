/*
 * Binds the item_sensor layout: a LinearLayout root holding four text views for data, mac, name
 * and type. inflate creates the tree and passes its root to bind, which resolves the four ids one
 * after another and builds the binding only when all are present. Otherwise it throws, naming the
 * first absent id.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ItemSensorBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type rather than a generic View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the next step adds the root to parent,
    // which then must not be null.
    View root = inflater.inflate(R.layout.item_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws if the root is not a
      // LinearLayout.
      return new ItemSensorBinding((LinearLayout) rootView, tvData, tvMac, tvName, tvType);
    }
    // Lookups run data, mac, name, type, so with tv_mac and tv_type both absent the message names
    // tv_mac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
