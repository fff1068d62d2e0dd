/*
 * Gives typed references to every view of the dialog_config layout, whose root must be a
 * ConstraintLayout. Either inflate method creates the layout and passes its root to bind. bind can
 * also be given a view inflated elsewhere. bind resolves every listed id beneath that root and
 * builds the object only when none is missing. The switches, the edit field, the text views and
 * the layout helpers are all stored as final fields. Callers can read and change them without null
 * checks, but the binding itself reads or writes no values.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jieli.watchtool.R;

/**
 * Carries no logic beyond lookup. Checked states of the switches and the text of etBleMtu are held
 * by the views, so they last only as long as this view tree.
 */
public final class DialogConfigBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once, so it always points into the view tree that was
   * bound; replacing the layout means creating a new binding.
   */
  @NonNull
  public final AppCompatButton btnConfigCancel;

  @NonNull
  public final AppCompatButton btnConfigSure;

  /**
   * This and svConfigContainer are ordinary required children: bind looks them up like any other
   * view and adds no special handling for their being containers.
   */
  @NonNull
  public final ConstraintLayout clConfigContainer;

  @NonNull
  public final EditText etBleMtu;

  /**
   * A Guideline only positions other views and draws nothing, but its absence still makes bind
   * fail.
   */
  @NonNull
  public final Guideline glConfigMiddle;

  /**
   * A ConstraintLayout Group applies its visibility to every view the layout lists in it, so
   * changing this field's visibility shows or hides those members together.
   */
  @NonNull
  public final Group groupAdjustBleMtu;

  @NonNull
  public final ScrollView svConfigContainer;

  /**
   * These SwitchMaterial fields are Material compound buttons; their on or off state is read with
   * isChecked and changed with setChecked, and nothing here sets an initial state.
   */
  @NonNull
  public final SwitchMaterial switchBanAutoTest;

  @NonNull
  public final SwitchMaterial switchFilterDevice;

  @NonNull
  public final SwitchMaterial switchSppConnectWay;

  @NonNull
  public final SwitchMaterial switchTestFileBrowse;

  @NonNull
  public final SwitchMaterial switchTestFileTransfer;

  @NonNull
  public final SwitchMaterial switchTestMessageSync;

  @NonNull
  public final SwitchMaterial switchTestOta;

  @NonNull
  public final SwitchMaterial switchTestSmallFileTransfer;

  @NonNull
  public final SwitchMaterial switchTestWatchOp;

  @NonNull
  public final SwitchMaterial switchUseDeviceAuth;

  @NonNull
  public final SwitchMaterial switchUseOtherEncode;

  @NonNull
  public final TextView tvAdjustBleMtu;

  @NonNull
  public final TextView tvConfigTitle;

  @NonNull
  public final TextView tvLogFilePath;

  @NonNull
  public final TextView tvSppConnectWayTips;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewConfigLine;

  /**
   * Called only from bind once every lookup returned a view, so each argument is non-null; its
   * parameter order must stay aligned with the call in bind.
   */
  private DialogConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfigCancel, @NonNull AppCompatButton btnConfigSure,
      @NonNull ConstraintLayout clConfigContainer, @NonNull EditText etBleMtu,
      @NonNull Guideline glConfigMiddle, @NonNull Group groupAdjustBleMtu,
      @NonNull ScrollView svConfigContainer, @NonNull SwitchMaterial switchBanAutoTest,
      @NonNull SwitchMaterial switchFilterDevice, @NonNull SwitchMaterial switchSppConnectWay,
      @NonNull SwitchMaterial switchTestFileBrowse, @NonNull SwitchMaterial switchTestFileTransfer,
      @NonNull SwitchMaterial switchTestMessageSync, @NonNull SwitchMaterial switchTestOta,
      @NonNull SwitchMaterial switchTestSmallFileTransfer,
      @NonNull SwitchMaterial switchTestWatchOp, @NonNull SwitchMaterial switchUseDeviceAuth,
      @NonNull SwitchMaterial switchUseOtherEncode, @NonNull TextView tvAdjustBleMtu,
      @NonNull TextView tvConfigTitle, @NonNull TextView tvLogFilePath,
      @NonNull TextView tvSppConnectWayTips, @NonNull View viewConfigLine) {
    this.rootView = rootView;
    this.btnConfigCancel = btnConfigCancel;
    this.btnConfigSure = btnConfigSure;
    this.clConfigContainer = clConfigContainer;
    this.etBleMtu = etBleMtu;
    this.glConfigMiddle = glConfigMiddle;
    this.groupAdjustBleMtu = groupAdjustBleMtu;
    this.svConfigContainer = svConfigContainer;
    this.switchBanAutoTest = switchBanAutoTest;
    this.switchFilterDevice = switchFilterDevice;
    this.switchSppConnectWay = switchSppConnectWay;
    this.switchTestFileBrowse = switchTestFileBrowse;
    this.switchTestFileTransfer = switchTestFileTransfer;
    this.switchTestMessageSync = switchTestMessageSync;
    this.switchTestOta = switchTestOta;
    this.switchTestSmallFileTransfer = switchTestSmallFileTransfer;
    this.switchTestWatchOp = switchTestWatchOp;
    this.switchUseDeviceAuth = switchUseDeviceAuth;
    this.switchUseOtherEncode = switchUseOtherEncode;
    this.tvAdjustBleMtu = tvAdjustBleMtu;
    this.tvConfigTitle = tvConfigTitle;
    this.tvLogFilePath = tvLogFilePath;
    this.tvSppConnectWayTips = tvSppConnectWayTips;
    this.viewConfigLine = viewConfigLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // For the inflate paths this is the root of dialog_config, even when that root was added to a
    // parent.
    return rootView;
  }

  @NonNull
  public static DialogConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout_ attributes that depend on one are dropped, and attaching the
    // returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attach stays false because inflating with attach
    // true would return the parent, while bind needs the layout root itself.
    View root = inflater.inflate(R.layout.dialog_config, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails on this call, so a parent is required in that
      // case.
      parent.addView(root);
    }
    // Attachment happens first, so if bind then throws, the partly usable view has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the listed ids; the root itself must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogConfigBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // and its id is reported in the exception.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves the id of the view that was not
      // found.
      id = R.id.btn_config_cancel;
      AppCompatButton btnConfigCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigCancel == null) {
        break missingId;
      }

      id = R.id.btn_config_sure;
      AppCompatButton btnConfigSure = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigSure == null) {
        break missingId;
      }

      id = R.id.cl_config_container;
      ConstraintLayout clConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (clConfigContainer == null) {
        break missingId;
      }

      id = R.id.et_ble_mtu;
      EditText etBleMtu = ViewBindings.findChildViewById(rootView, id);
      if (etBleMtu == null) {
        break missingId;
      }

      id = R.id.gl_config_middle;
      Guideline glConfigMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glConfigMiddle == null) {
        break missingId;
      }

      id = R.id.group_adjust_ble_mtu;
      Group groupAdjustBleMtu = ViewBindings.findChildViewById(rootView, id);
      if (groupAdjustBleMtu == null) {
        break missingId;
      }

      id = R.id.sv_config_container;
      ScrollView svConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (svConfigContainer == null) {
        break missingId;
      }

      id = R.id.switch_ban_auto_test;
      SwitchMaterial switchBanAutoTest = ViewBindings.findChildViewById(rootView, id);
      if (switchBanAutoTest == null) {
        break missingId;
      }

      id = R.id.switch_filter_device;
      SwitchMaterial switchFilterDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchFilterDevice == null) {
        break missingId;
      }

      id = R.id.switch_spp_connect_way;
      SwitchMaterial switchSppConnectWay = ViewBindings.findChildViewById(rootView, id);
      if (switchSppConnectWay == null) {
        break missingId;
      }

      id = R.id.switch_test_file_browse;
      SwitchMaterial switchTestFileBrowse = ViewBindings.findChildViewById(rootView, id);
      if (switchTestFileBrowse == null) {
        break missingId;
      }

      id = R.id.switch_test_file_transfer;
      SwitchMaterial switchTestFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchTestFileTransfer == null) {
        break missingId;
      }

      id = R.id.switch_test_message_sync;
      SwitchMaterial switchTestMessageSync = ViewBindings.findChildViewById(rootView, id);
      if (switchTestMessageSync == null) {
        break missingId;
      }

      id = R.id.switch_test_ota;
      SwitchMaterial switchTestOta = ViewBindings.findChildViewById(rootView, id);
      if (switchTestOta == null) {
        break missingId;
      }

      id = R.id.switch_test_small_file_transfer;
      SwitchMaterial switchTestSmallFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchTestSmallFileTransfer == null) {
        break missingId;
      }

      id = R.id.switch_test_watch_op;
      SwitchMaterial switchTestWatchOp = ViewBindings.findChildViewById(rootView, id);
      if (switchTestWatchOp == null) {
        break missingId;
      }

      id = R.id.switch_use_device_auth;
      SwitchMaterial switchUseDeviceAuth = ViewBindings.findChildViewById(rootView, id);
      if (switchUseDeviceAuth == null) {
        break missingId;
      }

      id = R.id.switch_use_other_encode;
      SwitchMaterial switchUseOtherEncode = ViewBindings.findChildViewById(rootView, id);
      if (switchUseOtherEncode == null) {
        break missingId;
      }

      id = R.id.tv_adjust_ble_mtu;
      TextView tvAdjustBleMtu = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustBleMtu == null) {
        break missingId;
      }

      id = R.id.tv_config_title;
      TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_file_path;
      TextView tvLogFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvLogFilePath == null) {
        break missingId;
      }

      id = R.id.tv_spp_connect_way_tips;
      TextView tvSppConnectWayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSppConnectWayTips == null) {
        break missingId;
      }

      id = R.id.view_config_line;
      View viewConfigLine = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigLine == null) {
        break missingId;
      }

      // Runs only after all lookups succeeded; because the root cast comes last, a missing child
      // is reported before a wrong root type would be.
      return new DialogConfigBinding((ConstraintLayout) rootView, btnConfigCancel, btnConfigSure,
          clConfigContainer, etBleMtu, glConfigMiddle, groupAdjustBleMtu, svConfigContainer,
          switchBanAutoTest, switchFilterDevice, switchSppConnectWay, switchTestFileBrowse,
          switchTestFileTransfer, switchTestMessageSync, switchTestOta, switchTestSmallFileTransfer,
          switchTestWatchOp, switchUseDeviceAuth, switchUseOtherEncode, tvAdjustBleMtu,
          tvConfigTitle, tvLogFilePath, tvSppConnectWayTips, viewConfigLine);
    }
    // getResourceName maps the id to its package:type/entry name; for example, a missing
    // et_ble_mtu gives a message ending in id/et_ble_mtu.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller ever holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
