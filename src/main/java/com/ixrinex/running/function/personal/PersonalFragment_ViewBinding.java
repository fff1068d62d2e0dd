package com.ixrinex.running.function.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

/**
 * Wires PersonalFragment's views from the inflated layout. The name field and the five profile
 * rows are both stored and given click listeners that call onViewClick, while the portrait image,
 * value texts and gender controls are only stored. unbind nulls all thirteen fragment fields,
 * detaches the six listeners and refuses to run twice.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  public PersonalFragment target;

  /**
   * The six view fields hold the same objects as the fragment's fields and are kept here so unbind
   * can clear their listeners after those fields are nulled.
   */
  public View viewEdName;

  public View viewPortrait;

  public View viewAge;

  public View viewHeight;

  public View viewName;

  public View viewWeight;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_personal_portrait, "field 'imgPortrait'", ImageView.class);
    // findRequiredView throws if the ID is absent, and castView throws if the view is not the
    // declared type, so the layout must provide every one of these IDs.
    view = Utils.findRequiredView(source, R.id.ed_personal_name, "field 'edName' and method 'onViewClick'");
    target.edName = Utils.castView(view, R.id.ed_personal_name, "field 'edName'", EditText.class);
    viewEdName = view;
    // The name field gets a listener of its own as well as its row, so a tap on either reaches the
    // same branch of onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_portrait, "field 'llPortrait' and method 'onViewClick'");
    target.llPortrait = Utils.castView(view, R.id.ll_personal_portrait, "field 'llPortrait'", LinearLayout.class);
    viewPortrait = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on the portrait row
    // opens PortraitActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_name, "field 'llName' and method 'onViewClick'");
    target.llName = Utils.castView(view, R.id.ll_personal_name, "field 'llName'", LinearLayout.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The age, height and weight rows follow the same pattern; through onViewClick their clicks
    // reach presenter.selectAge, selectHeight or selectWeight.
    view = Utils.findRequiredView(source, R.id.ll_personal_age, "field 'llAge' and method 'onViewClick'");
    target.llAge = Utils.castView(view, R.id.ll_personal_age, "field 'llAge'", LinearLayout.class);
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_height, "field 'llHeight' and method 'onViewClick'");
    target.llHeight = Utils.castView(view, R.id.ll_personal_height, "field 'llHeight'", LinearLayout.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_weight, "field 'llWeight' and method 'onViewClick'");
    target.llWeight = Utils.castView(view, R.id.ll_personal_weight, "field 'llWeight'", LinearLayout.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_personal_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_personal_weight, "field 'tvWeight'", TextView.class);
    // The radio group and buttons are only stored; gender changes reach the fragment through the
    // OnCheckedChangeListener it sets itself in initEvents.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_personal_gender, "field 'rgGender'", RadioGroup.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_personal_female, "field 'rbFemale'", RadioButton.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_personal_male, "field 'rbMale'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind fails with IllegalStateException instead of dereferencing the already
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.edName = null;
    target.llPortrait = null;
    target.llName = null;
    target.llAge = null;
    target.llHeight = null;
    target.llWeight = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.rgGender = null;
    target.rbFemale = null;
    target.rbMale = null;

    // Listeners are removed through the kept references because the fragment's own fields were
    // just set to null.
    viewEdName.setOnClickListener(null);
    viewEdName = null;
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
  }
}
