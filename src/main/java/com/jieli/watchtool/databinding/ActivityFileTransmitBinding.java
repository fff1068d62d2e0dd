/*
 * Binds the activity_file_transmit layout: the inflate overloads inflate it and hand the root to
 * bind, which looks up each required child by id and builds one holder of final, typed view
 * references. The root ConstraintLayout is exposed both by getRoot and as clMainContainer, and the
 * included top bar is wrapped in its own ViewTopbarBinding. A missing child aborts binding with a
 * NullPointerException naming the first absent id, so the layout must declare every id this class
 * looks up.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class ActivityFileTransmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSyncResource;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ConstraintLayout clMainDeviceMsg;

  @NonNull
  public final EditText etDelay;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final LinearLayout llTestDelay;

  @NonNull
  public final TextView tvMainDevAddress;

  @NonNull
  public final TextView tvMainDevAddressValue;

  @NonNull
  public final TextView tvMainDevName;

  @NonNull
  public final TextView tvMainDevNameValue;

  @NonNull
  public final TextView tvMainDevStatus;

  @NonNull
  public final TextView tvMainDevStatusValue;

  /**
   * Binding of the included top bar, built by ViewTopbarBinding.bind from the child view found
   * under view_main_topbar.
   */
  @NonNull
  public final ViewTopbarBinding viewMainTopbar;

  private ActivityFileTransmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSyncResource, @NonNull ConstraintLayout clMainContainer,
      @NonNull ConstraintLayout clMainDeviceMsg, @NonNull EditText etDelay,
      @NonNull LinearLayout llTest, @NonNull LinearLayout llTestDelay,
      @NonNull TextView tvMainDevAddress, @NonNull TextView tvMainDevAddressValue,
      @NonNull TextView tvMainDevName, @NonNull TextView tvMainDevNameValue,
      @NonNull TextView tvMainDevStatus, @NonNull TextView tvMainDevStatusValue,
      @NonNull ViewTopbarBinding viewMainTopbar) {
    this.rootView = rootView;
    this.btnSyncResource = btnSyncResource;
    this.clMainContainer = clMainContainer;
    this.clMainDeviceMsg = clMainDeviceMsg;
    this.etDelay = etDelay;
    this.llTest = llTest;
    this.llTestDelay = llTestDelay;
    this.tvMainDevAddress = tvMainDevAddress;
    this.tvMainDevAddressValue = tvMainDevAddressValue;
    this.tvMainDevName = tvMainDevName;
    this.tvMainDevNameValue = tvMainDevNameValue;
    this.tvMainDevStatus = tvMainDevStatus;
    this.tvMainDevStatusValue = tvMainDevStatusValue;
    this.viewMainTopbar = viewMainTopbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileTransmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileTransmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_transmit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileTransmitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out on the first null leaves id
    // naming that view for the error below; lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.btn_sync_resource;
      AppCompatButton btnSyncResource = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncResource == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.cl_main_device_msg;
      ConstraintLayout clMainDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMainDeviceMsg == null) {
        break missingId;
      }

      id = R.id.et_delay;
      EditText etDelay = ViewBindings.findChildViewById(rootView, id);
      if (etDelay == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      // The id name is mixed case and must match the layout exactly.
      id = R.id.ll_Test_delay;
      LinearLayout llTestDelay = ViewBindings.findChildViewById(rootView, id);
      if (llTestDelay == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_address;
      TextView tvMainDevAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevAddress == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_address_value;
      TextView tvMainDevAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_name;
      TextView tvMainDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevName == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_name_value;
      TextView tvMainDevNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevNameValue == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_status;
      TextView tvMainDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevStatus == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_status_value;
      TextView tvMainDevStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevStatusValue == null) {
        break missingId;
      }

      id = R.id.view_main_topbar;
      // Looked up as a plain View because the included layout is wrapped in its own binding just
      // below.
      View viewMainTopbar = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTopbar == null) {
        break missingId;
      }
      ViewTopbarBinding binding_viewMainTopbar = ViewTopbarBinding.bind(viewMainTopbar);

      // The binding is built only after every lookup succeeded, so callers never get a partly
      // bound instance.
      return new ActivityFileTransmitBinding((ConstraintLayout) rootView, btnSyncResource,
          clMainContainer, clMainDeviceMsg, etDelay, llTest, llTestDelay, tvMainDevAddress,
          tvMainDevAddressValue, tvMainDevName, tvMainDevNameValue, tvMainDevStatus,
          tvMainDevStatusValue, binding_viewMainTopbar);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
