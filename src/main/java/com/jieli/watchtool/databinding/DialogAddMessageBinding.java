/*
 * Binds the dialog_add_message layout, a CardView-rooted form with title, time and content fields,
 * an app-name spinner and cancel and confirm buttons. inflate inflates the layout and passes the
 * root to bind, which resolves every required child by id and returns one holder of typed
 * references, or throws a NullPointerException naming the first id it cannot find.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

/**
 * All view references are final, so a binding stays tied to the views it was built from; binding
 * another view tree needs a new bind call.
 */
public final class DialogAddMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText etMessageContent;

  @NonNull
  public final EditText etMessageTime;

  @NonNull
  public final EditText etMessageTitle;

  @NonNull
  public final Spinner spAppName;

  @NonNull
  public final TextView tvAddMessageTitle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final Guideline viewMidLine;

  private DialogAddMessageBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull EditText etMessageContent,
      @NonNull EditText etMessageTime, @NonNull EditText etMessageTitle,
      @NonNull Spinner spAppName, @NonNull TextView tvAddMessageTitle,
      @NonNull TextView tvAppName, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageTime, @NonNull TextView tvMessageTitle,
      @NonNull Guideline viewMidLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etMessageContent = etMessageContent;
    this.etMessageTime = etMessageTime;
    this.etMessageTitle = etMessageTitle;
    this.spAppName = spAppName;
    this.tvAddMessageTitle = tvAddMessageTitle;
    this.tvAppName = tvAppName;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.viewMidLine = viewMidLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout params only; the view is attached by hand when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_add_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup and breaks out on null, so when the block is left
    // early id holds the id of the first missing view in field order.
    missingId: {
      id = R.id.btn_cancel;
      // btn_cancel is checked first, so if several views are missing the message names this one.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_message_content;
      EditText etMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (etMessageContent == null) {
        break missingId;
      }

      id = R.id.et_message_time;
      EditText etMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (etMessageTime == null) {
        break missingId;
      }

      id = R.id.et_message_title;
      EditText etMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (etMessageTitle == null) {
        break missingId;
      }

      id = R.id.sp_app_name;
      Spinner spAppName = ViewBindings.findChildViewById(rootView, id);
      if (spAppName == null) {
        break missingId;
      }

      id = R.id.tv_add_message_title;
      TextView tvAddMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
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

      // A Guideline is a view in the hierarchy and is required like the others, so a layout
      // without view_mid_line fails binding.
      id = R.id.view_mid_line;
      Guideline viewMidLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMidLine == null) {
        break missingId;
      }

      // The root is cast to CardView rather than looked up, so a layout whose root is another type
      // fails here with ClassCastException even after all lookups passed.
      return new DialogAddMessageBinding((CardView) rootView, btnCancel, btnConfirm,
          etMessageContent, etMessageTime, etMessageTitle, spAppName, tvAddMessageTitle, tvAppName,
          tvMessageContent, tvMessageTime, tvMessageTitle, viewMidLine);
    }
    // Reached only when a lookup returned null; the resource name turns the numeric id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
