/*
 * Binds the item_sync_message layout, whose root is a SwipeMenuLayout from the swipemenulib
 * library. It exposes two ConstraintLayout containers, three image views with button ids and seven
 * text views. inflate builds the tree and passes the root to bind, which resolves all twelve
 * children in declaration order. The binding is built only when every lookup succeeds; the first
 * failing id ends the search and is named in the exception. bind also works on a root inflated
 * elsewhere if it has the same root type and children.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemSyncMessageBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout so getRoot returns it without a cast for callers that need its own
   * methods.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clMessageControl;

  @NonNull
  public final ConstraintLayout clMessageMain;

  @NonNull
  public final ImageView ivDeleteBtn;

  @NonNull
  public final ImageView ivRetractBtn;

  @NonNull
  public final ImageView ivSendBtn;

  @NonNull
  public final TextView tvMessageApp;

  /**
   * tvMessageApp, tvMessageContent and tvMessageTitle each have a Value-suffixed counterpart, and
   * bind requires both of each pair.
   */
  @NonNull
  public final TextView tvMessageAppValue;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageContentValue;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessageTitleValue;

  /**
   * Parameter order matches the call in bind. Swapping two same-typed arguments there, such as two
   * text views, would compile but bind the wrong views.
   */
  private ItemSyncMessageBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout clMessageControl, @NonNull ConstraintLayout clMessageMain,
      @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivRetractBtn,
      @NonNull ImageView ivSendBtn, @NonNull TextView tvMessageApp,
      @NonNull TextView tvMessageAppValue, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageContentValue, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvMessageTitleValue) {
    this.rootView = rootView;
    this.clMessageControl = clMessageControl;
    this.clMessageMain = clMessageMain;
    this.ivDeleteBtn = ivDeleteBtn;
    this.ivRetractBtn = ivRetractBtn;
    this.ivSendBtn = ivSendBtn;
    this.tvMessageApp = tvMessageApp;
    this.tvMessageAppValue = tvMessageAppValue;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageContentValue = tvMessageContentValue;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessageTitleValue = tvMessageTitleValue;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next step, where attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sync_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cl_message_control;
      // findChildViewById returns the view cast to the declared type, so a child with this id but
      // a different class fails with ClassCastException rather than null.
      ConstraintLayout clMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (clMessageControl == null) {
        break missingId;
      }

      id = R.id.cl_message_main;
      ConstraintLayout clMessageMain = ViewBindings.findChildViewById(rootView, id);
      if (clMessageMain == null) {
        break missingId;
      }

      id = R.id.iv_delete_btn;
      ImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteBtn == null) {
        break missingId;
      }

      id = R.id.iv_retract_btn;
      ImageView ivRetractBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRetractBtn == null) {
        break missingId;
      }

      id = R.id.iv_send_btn;
      ImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSendBtn == null) {
        break missingId;
      }

      id = R.id.tv_message_app;
      TextView tvMessageApp = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageApp == null) {
        break missingId;
      }

      id = R.id.tv_message_app_value;
      TextView tvMessageAppValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAppValue == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_content_value;
      TextView tvMessageContentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContentValue == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_title_value;
      TextView tvMessageTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitleValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups pass; the cast then requires the root itself to be a
      // SwipeMenuLayout.
      return new ItemSyncMessageBinding((SwipeMenuLayout) rootView, clMessageControl, clMessageMain,
          ivDeleteBtn, ivRetractBtn, ivSendBtn, tvMessageApp, tvMessageAppValue, tvMessageContent,
          tvMessageContentValue, tvMessageTime, tvMessageTitle, tvMessageTitleValue);
    }
    // For example, if the two containers and three image views are found but tv_message_app is
    // not, id was last set to tv_message_app and the message names it. Later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
