/*
 * Binds the dialog_result layout: an inner ConstraintLayout, an image, a result text, a second
 * text used as a button and a plain line view. inflate creates the tree and passes it to bind,
 * which looks up the five children by ID in a fixed order and throws on the first one that is
 * absent. The resulting instance holds the root and the five children and never changes them.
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

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResultMain;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultBtn;

  @NonNull
  public final View viewResultLine;

  private DialogResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultMain, @NonNull ImageView ivResultImg,
      @NonNull TextView tvResult, @NonNull TextView tvResultBtn, @NonNull View viewResultLine) {
    this.rootView = rootView;
    this.clResultMain = clResultMain;
    this.ivResultImg = ivResultImg;
    this.tvResult = tvResult;
    this.tvResultBtn = tvResultBtn;
    this.viewResultLine = viewResultLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root; attaching happens through addView, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the ID that was not found; when a lookup fails, no later ID is tried.
    missingId: {
      id = R.id.cl_result_main;
      // This container is a child found inside rootView and is a different view from the root
      // returned by getRoot.
      ConstraintLayout clResultMain = ViewBindings.findChildViewById(rootView, id);
      if (clResultMain == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_btn;
      TextView tvResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvResultBtn == null) {
        break missingId;
      }

      id = R.id.view_result_line;
      View viewResultLine = ViewBindings.findChildViewById(rootView, id);
      if (viewResultLine == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogResultBinding((ConstraintLayout) rootView, clResultMain, ivResultImg,
          tvResult, tvResultBtn, viewResultLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example ending in id/tv_result
    // when that text view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
