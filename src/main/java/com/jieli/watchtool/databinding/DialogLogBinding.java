/*
 * Wraps the views of the dialog_log layout so callers reach a cancel button and seven text views
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which can
 * also be called directly on a tree inflated elsewhere. bind resolves every child by ID and only
 * then calls the private constructor, so each public field is non-null once an instance exists.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class DialogLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancelTest;

  @NonNull
  public final TextView tvLogMsg;

  @NonNull
  public final TextView tvLogMsgTitle;

  @NonNull
  public final TextView tvLogTask;

  @NonNull
  public final TextView tvLogTaskPos;

  @NonNull
  public final TextView tvLogTaskPosTitle;

  @NonNull
  public final TextView tvLogTaskTitle;

  @NonNull
  public final TextView tvLogTitle;

  private DialogLogBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancelTest,
      @NonNull TextView tvLogMsg, @NonNull TextView tvLogMsgTitle, @NonNull TextView tvLogTask,
      @NonNull TextView tvLogTaskPos, @NonNull TextView tvLogTaskPosTitle,
      @NonNull TextView tvLogTaskTitle, @NonNull TextView tvLogTitle) {
    this.rootView = rootView;
    this.btnCancelTest = btnCancelTest;
    this.tvLogMsg = tvLogMsg;
    this.tvLogMsgTitle = tvLogMsgTitle;
    this.tvLogTask = tvLogTask;
    this.tvLogTaskPos = tvLogTaskPos;
    this.tvLogTaskPosTitle = tvLogTaskPosTitle;
    this.tvLogTaskTitle = tvLogTaskTitle;
    this.tvLogTitle = tvLogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached, so the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that parent only supplies layout params for the root; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so the first null result leaves id naming
    // exactly the missing view and later views are never searched. For example, if tv_log_msg is
    // absent, btn_cancel_test is found, id becomes R.id.tv_log_msg, the lookup returns null and
    // control jumps to the throw with that ID.
    missingId: {
      id = R.id.btn_cancel_test;
      AppCompatButton btnCancelTest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTest == null) {
        break missingId;
      }

      id = R.id.tv_log_msg;
      TextView tvLogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLogMsg == null) {
        break missingId;
      }

      id = R.id.tv_log_msg_title;
      TextView tvLogMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_task;
      TextView tvLogTask = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTask == null) {
        break missingId;
      }

      id = R.id.tv_log_task_pos;
      TextView tvLogTaskPos = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTaskPos == null) {
        break missingId;
      }

      id = R.id.tv_log_task_pos_title;
      TextView tvLogTaskPosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTaskPosTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_task_title;
      TextView tvLogTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_title;
      TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the tree's root to be a
      // CardView, otherwise a ClassCastException is thrown here.
      return new DialogLogBinding((CardView) rootView, btnCancelTest, tvLogMsg, tvLogMsgTitle,
          tvLogTask, tvLogTaskPos, tvLogTaskPosTitle, tvLogTaskTitle, tvLogTitle);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the exception
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
