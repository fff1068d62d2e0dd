/*
 * Connects a scanned-device row holder to its address text, name text and signal image, each found
 * by id in the inflated row. unbind clears the three fields and the stored target, so it can run
 * only once.
 */
package com.ixrinex.running.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class ConnectDeviceAdapter$DevicesHolder_ViewBinding implements Unbinder {
  public ConnectDeviceAdapter.DevicesHolder target;

  @UiThread
  public ConnectDeviceAdapter$DevicesHolder_ViewBinding(ConnectDeviceAdapter.DevicesHolder target,
      View source) {
    this.target = target;
    // Each lookup fails with its quoted field description if the id is missing or the view type
    // differs.
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_connect_item_address, "field 'tvDeviceAddress'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_connect_item_name, "field 'tvDeviceName'", TextView.class);
    target.imgDeviceRssi = Utils.findRequiredViewAsType(source, R.id.img_connect_item_rssi, "field 'imgDeviceRssi'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ConnectDeviceAdapter.DevicesHolder target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceAddress = null;
    target.tvDeviceName = null;
    target.imgDeviceRssi = null;
  }
}
