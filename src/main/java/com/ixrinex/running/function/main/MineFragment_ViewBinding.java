/*
 * Binds a MineFragment to its inflated layout using Butter Knife. The constructor looks up each
 * view in the source hierarchy, stores it in the fragment's fields and, for the 13 clickable ones,
 * attaches a debouncing listener that sends every click to the fragment's single onViewClick
 * handler. The binding keeps its own reference to each clickable view so that unbind can detach
 * those listeners later. unbind must be called once, after the constructor. It clears the
 * fragment's 23 view fields and all 13 listeners, and a second call throws.
 */
package com.ixrinex.running.function.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind nulls it, and that null is how a repeated unbind
   * is detected.
   */
  public MineFragment target;

  /**
   * Raw view held only so unbind can remove its listener; each of the other ...View fields below
   * does the same for its own clickable view.
   */
  public View imgPortraitView;

  public View tvUserInfoView;

  public View llDormantView;

  public View llTimeView;

  public View llMetricView;

  public View llFirmwareView;

  public View llUIView;

  public View llRestoreView;

  public View llAboutView;

  public View llWeChatView;

  public View llQRCodeView;

  public View btRaiseHandView;

  public View btGooglefitView;

  /**
   * Every lookup is required. If an id is missing from source, Butter Knife's Utils throws
   * IllegalStateException naming the quoted field, and a view of another class fails the cast. So
   * the layout must hold all 23 ids with matching widget types, or the fragment cannot be bound at
   * all.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the fragment's field, kept in
    // the matching ...View field, and then given a listener.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.toolbar_main_title, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_mine_portrait, "field 'imgPortrait' and method 'onViewClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_mine_portrait, "field 'imgPortrait'", ImageView.class);
    imgPortraitView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, and this flag is shared by all such listeners, so a quick double tap reaches
    // onViewClick once. The anonymous class captures target, which keeps the fragment reachable
    // from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so onViewClick must tell the 13 sources
        // apart from the view it receives.
        target.onViewClick(clicked);
      }
    });
    // Display-only views are found and cast in one call, and no ...View field is kept because
    // there is no listener to remove later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'tvName'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_mine_gender, "field 'imgGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_user_info, "field 'tvUserInfo' and method 'onViewClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tv_mine_user_info, "field 'tvUserInfo'", TextView.class);
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // These two rows are bound only as fields, with no click handler here, unlike the rows that
    // follow.
    target.llRaiseHand = Utils.findRequiredViewAsType(source, R.id.ll_mine_raise_hand, "field 'llRaiseHand'", LinearLayout.class);
    target.llGoogleFit = Utils.findRequiredViewAsType(source, R.id.ll_mine_googlefit, "field 'llGoogleFit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_dormant, "field 'llDormant' and method 'onViewClick'");
    target.llDormant = Utils.castView(view, R.id.ll_mine_dormant, "field 'llDormant'", LinearLayout.class);
    llDormantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_time, "field 'llTime' and method 'onViewClick'");
    target.llTime = Utils.castView(view, R.id.ll_mine_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_metric, "field 'llMetric' and method 'onViewClick'");
    target.llMetric = Utils.castView(view, R.id.ll_mine_metric, "field 'llMetric'", LinearLayout.class);
    llMetricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_firmware, "field 'llFirmware' and method 'onViewClick'");
    target.llFirmware = Utils.castView(view, R.id.ll_mine_firmware, "field 'llFirmware'", LinearLayout.class);
    llFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_ui, "field 'llUI' and method 'onViewClick'");
    target.llUI = Utils.castView(view, R.id.ll_mine_ui, "field 'llUI'", LinearLayout.class);
    llUIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_restore, "field 'llRestore' and method 'onViewClick'");
    target.llRestore = Utils.castView(view, R.id.ll_mine_restore, "field 'llRestore'", LinearLayout.class);
    llRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "field 'llAbout' and method 'onViewClick'");
    target.llAbout = Utils.castView(view, R.id.ll_mine_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_wechat, "field 'llWeChat' and method 'onViewClick'");
    target.llWeChat = Utils.castView(view, R.id.ll_mine_wechat, "field 'llWeChat'", LinearLayout.class);
    llWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_qr_code, "field 'llQRCode' and method 'onViewClick'");
    target.llQRCode = Utils.castView(view, R.id.ll_mine_qr_code, "field 'llQRCode'", LinearLayout.class);
    llQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Text views that show the current values for the rows above; they are plain fields with no
    // listener.
    target.tvDormant = Utils.findRequiredViewAsType(source, R.id.tv_mine_dormant, "field 'tvDormant'", TextView.class);
    target.tvTimeMode = Utils.findRequiredViewAsType(source, R.id.tv_mine_time_mode, "field 'tvTimeMode'", TextView.class);
    target.tvMetricMode = Utils.findRequiredViewAsType(source, R.id.tv_mine_metric_mode, "field 'tvMetricMode'", TextView.class);
    target.tvFirmware = Utils.findRequiredViewAsType(source, R.id.tv_mine_firmware, "field 'tvFirmware'", TextView.class);
    target.tvUI = Utils.findRequiredViewAsType(source, R.id.tv_mine_ui, "field 'tvUI'", TextView.class);
    // Both buttons use the same pattern as the rows and share the onViewClick handler.
    view = Utils.findRequiredView(source, R.id.bt_mine_raise_hand, "field 'btRaiseHand' and method 'onViewClick'");
    target.btRaiseHand = Utils.castView(view, R.id.bt_mine_raise_hand, "field 'btRaiseHand'", Button.class);
    btRaiseHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_googlefit, "field 'btGooglefit' and method 'onViewClick'");
    target.btGooglefit = Utils.castView(view, R.id.bt_mine_googlefit, "field 'btGooglefit'", Button.class);
    btGooglefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this one, or the fields and
   * listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call, or one made after an earlier call has finished, fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the guard above trips on any later call, even one
    // made while views are still being reset.
    this.target = null;

    // Nulling the fragment's references lets the destroyed view tree be garbage-collected while
    // the fragment instance itself lives on.
    target.titleName = null;
    target.imgPortrait = null;
    target.tvName = null;
    target.imgGender = null;
    target.tvUserInfo = null;
    target.llRaiseHand = null;
    target.llGoogleFit = null;
    target.llDormant = null;
    target.llTime = null;
    target.llMetric = null;
    target.llFirmware = null;
    target.llUI = null;
    target.llRestore = null;
    target.llAbout = null;
    target.llWeChat = null;
    target.llQRCode = null;
    target.tvDormant = null;
    target.tvTimeMode = null;
    target.tvMetricMode = null;
    target.tvFirmware = null;
    target.tvUI = null;
    target.btRaiseHand = null;
    target.btGooglefit = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; the stored view is then dropped too.
    imgPortraitView.setOnClickListener(null);
    imgPortraitView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    llDormantView.setOnClickListener(null);
    llDormantView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llMetricView.setOnClickListener(null);
    llMetricView = null;
    llFirmwareView.setOnClickListener(null);
    llFirmwareView = null;
    llUIView.setOnClickListener(null);
    llUIView = null;
    llRestoreView.setOnClickListener(null);
    llRestoreView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llWeChatView.setOnClickListener(null);
    llWeChatView = null;
    llQRCodeView.setOnClickListener(null);
    llQRCodeView = null;
    btRaiseHandView.setOnClickListener(null);
    btRaiseHandView = null;
    btGooglefitView.setOnClickListener(null);
    btGooglefitView = null;
  }
}
