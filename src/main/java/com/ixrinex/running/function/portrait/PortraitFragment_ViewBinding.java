/*
 * Binds PortraitFragment's views from a source view: the current-portrait image, the twelve
 * portrait images as a list and as click targets, and the twelve marker images as a list. Each
 * portrait's click goes through a debouncing listener to onViewClick on the fragment. The twelve
 * portrait views are also held in fields here, so unbind can detach their listeners after it has
 * nulled the fragment's own fields. unbind may run only once.
 */
package com.ixrinex.running.function.portrait;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrinex.bmwear.R;

public class PortraitFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind is detected.
   */
  public PortraitFragment target;

  /**
   * Each of the twelve view fields keeps one portrait view, the same object that ends up in
   * imgPortraitList, so its click listener can be removed in unbind.
   */
  public View viewFemale1;

  public View viewFemale2;

  public View viewFemale3;

  public View viewFemale4;

  public View viewFemale5;

  public View viewFemale6;

  public View viewMale1;

  public View viewMale2;

  public View viewMale3;

  public View viewMale4;

  public View viewMale5;

  public View viewMale6;

  @UiThread
  public PortraitFragment_ViewBinding(final PortraitFragment target, View source) {
    // Every id below must exist in source; a missing or wrongly typed view makes the lookup throw,
    // leaving the fields set so far still assigned.
    this.target = target;

    View view;
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait_save, "field 'imgPortrait'", ImageView.class);
    // Only the click listener is attached at this point, so the view is found without a type
    // check; the typed lookup for the list happens again further down.
    view = Utils.findRequiredView(source, R.id.img_portrait_female1, "method 'onViewClick'");
    viewFemale1 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onViewClick once; every portrait gets the same handler, and onViewClick tells the
    // portraits apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_female2, "method 'onViewClick'");
    viewFemale2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_female3, "method 'onViewClick'");
    viewFemale3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_female4, "method 'onViewClick'");
    viewFemale4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_female5, "method 'onViewClick'");
    viewFemale5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_female6, "method 'onViewClick'");
    viewFemale6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Male views follow the same pattern; the order in which listeners are attached does not
    // matter, since onViewClick matches by id.
    view = Utils.findRequiredView(source, R.id.img_portrait_male1, "method 'onViewClick'");
    viewMale1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_male2, "method 'onViewClick'");
    viewMale2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_male3, "method 'onViewClick'");
    viewMale3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_male4, "method 'onViewClick'");
    viewMale4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_male5, "method 'onViewClick'");
    viewMale5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_portrait_male6, "method 'onViewClick'");
    viewMale6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The order here sets the list index the fragment relies on: female1 to female6 become 0 to 5
    // and male1 to male6 become 6 to 11, matching portraitResIds. listFilteringNull drops null
    // entries, but the required lookups throw rather than return null, so a completed bind yields
    // twelve views.
    target.imgPortraitList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_portrait_female1, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_female2, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_female3, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_female4, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_female5, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_female6, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_male1, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_male2, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_male3, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_male4, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_male5, "field 'imgPortraitList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_male6, "field 'imgPortraitList'", ImageView.class));
    // Markers are listed in the same female-then-male order, so marker i stays in step with
    // portrait i.
    target.imgOptionalList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_female1, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_female2, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_female3, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_female4, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_female5, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_female6, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_male1, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_male2, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_male3, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_male4, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_male5, "field 'imgOptionalList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_portrait_optional_male6, "field 'imgOptionalList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitFragment target = this.target;
    // A second call finds target null and throws IllegalStateException instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not use imgPortrait or either list, for example in showPortrait
    // or onViewClick, until it is bound again.
    target.imgPortrait = null;
    target.imgPortraitList = null;
    target.imgOptionalList = null;

    // Listeners are removed through the fields held here because the fragment's lists are already
    // null; each view is then released.
    viewFemale1.setOnClickListener(null);
    viewFemale1 = null;
    viewFemale2.setOnClickListener(null);
    viewFemale2 = null;
    viewFemale3.setOnClickListener(null);
    viewFemale3 = null;
    viewFemale4.setOnClickListener(null);
    viewFemale4 = null;
    viewFemale5.setOnClickListener(null);
    viewFemale5 = null;
    viewFemale6.setOnClickListener(null);
    viewFemale6 = null;
    viewMale1.setOnClickListener(null);
    viewMale1 = null;
    viewMale2.setOnClickListener(null);
    viewMale2 = null;
    viewMale3.setOnClickListener(null);
    viewMale3 = null;
    viewMale4.setOnClickListener(null);
    viewMale4 = null;
    viewMale5.setOnClickListener(null);
    viewMale5 = null;
    // The last view is handled the same way, so after unbind no portrait view keeps a listener
    // that points back to the fragment.
    viewMale6.setOnClickListener(null);
    viewMale6 = null;
  }
}
