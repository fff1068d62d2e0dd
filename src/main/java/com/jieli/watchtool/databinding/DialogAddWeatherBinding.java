/*
 * Gives typed references to every view of the dialog_add_weather layout, whose root must be a
 * CardView. Both inflate methods create the layout and hand its root to bind. A view that was
 * already inflated can be passed to bind directly. bind looks up each child by id and calls the
 * private constructor only once all of them were found. A binding therefore exists only with every
 * field non-null; otherwise bind throws and no object is made.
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
 * Holds only view references and keeps no state of its own, so anything typed into the edit fields
 * lives in the views themselves.
 */
public final class DialogAddWeatherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field below is final and set once by the constructor, so a binding stays tied to
   * the one view tree it was built from; inflating again needs a new binding.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etHumidityValue;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final EditText etTemperatureValue;

  @NonNull
  public final EditText etUpdateTime;

  @NonNull
  public final EditText etWindPower;

  @NonNull
  public final Spinner spWeather;

  @NonNull
  public final Spinner spWindDirection;

  @NonNull
  public final TextView tvAddWeatherTitle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityUnit;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindPower;

  /**
   * A ConstraintLayout Guideline is a layout helper that places other views and draws nothing, yet
   * bind still requires it like any other view.
   */
  @NonNull
  public final Guideline viewMidLine;

  /**
   * Only bind calls this, after all lookups succeeded, so no argument is null; the parameter order
   * must match the call at the end of bind.
   */
  private DialogAddWeatherBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull EditText etCity,
      @NonNull EditText etHumidityValue, @NonNull EditText etProvince,
      @NonNull EditText etTemperatureValue, @NonNull EditText etUpdateTime,
      @NonNull EditText etWindPower, @NonNull Spinner spWeather, @NonNull Spinner spWindDirection,
      @NonNull TextView tvAddWeatherTitle, @NonNull TextView tvCity, @NonNull TextView tvHumidity,
      @NonNull TextView tvHumidityUnit, @NonNull TextView tvProvince, @NonNull TextView tvTemperature,
      @NonNull TextView tvTemperatureUnit, @NonNull TextView tvUpdateTime, @NonNull TextView tvWeather,
      @NonNull TextView tvWindDirection, @NonNull TextView tvWindPower,
      @NonNull Guideline viewMidLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etCity = etCity;
    this.etHumidityValue = etHumidityValue;
    this.etProvince = etProvince;
    this.etTemperatureValue = etTemperatureValue;
    this.etUpdateTime = etUpdateTime;
    this.etWindPower = etWindPower;
    this.spWeather = spWeather;
    this.spWindDirection = spWindDirection;
    this.tvAddWeatherTitle = tvAddWeatherTitle;
    this.tvCity = tvCity;
    this.tvHumidity = tvHumidity;
    this.tvHumidityUnit = tvHumidityUnit;
    this.tvProvince = tvProvince;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWeather = tvWeather;
    this.tvWindDirection = tvWindDirection;
    this.tvWindPower = tvWindPower;
    this.viewMidLine = viewMidLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // For both inflate paths this is the root of dialog_add_weather, not the parent it may have
    // been added to.
    return rootView;
  }

  @NonNull
  public static DialogAddWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the root that need a parent to resolve are
    // ignored, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attach is always
    // false here because inflating with attach true returns the parent rather than the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.dialog_add_weather, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // The view is already added to the parent before bind runs, so a missing child throws after
    // that attachment has happened.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the listed ids, whichever way it was inflated; rootView
   * must also be a CardView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static DialogAddWeatherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // and its id is reported in the exception.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_humidity_value;
      EditText etHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (etHumidityValue == null) {
        break missingId;
      }

      id = R.id.et_province;
      EditText etProvince = ViewBindings.findChildViewById(rootView, id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.et_temperature_value;
      EditText etTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (etTemperatureValue == null) {
        break missingId;
      }

      id = R.id.et_update_time;
      EditText etUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateTime == null) {
        break missingId;
      }

      id = R.id.et_wind_power;
      EditText etWindPower = ViewBindings.findChildViewById(rootView, id);
      if (etWindPower == null) {
        break missingId;
      }

      id = R.id.sp_weather;
      Spinner spWeather = ViewBindings.findChildViewById(rootView, id);
      if (spWeather == null) {
        break missingId;
      }

      id = R.id.sp_wind_direction;
      Spinner spWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (spWindDirection == null) {
        break missingId;
      }

      id = R.id.tv_add_weather_title;
      TextView tvAddWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWeatherTitle == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity_unit;
      TextView tvHumidityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityUnit == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_wind_direction;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      id = R.id.tv_wind_power;
      TextView tvWindPower = ViewBindings.findChildViewById(rootView, id);
      if (tvWindPower == null) {
        break missingId;
      }

      id = R.id.view_mid_line;
      Guideline viewMidLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMidLine == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The root cast comes after the lookups, so a
      // missing child is reported before a wrong root type could be.
      return new DialogAddWeatherBinding((CardView) rootView, btnCancel, btnConfirm, etCity,
          etHumidityValue, etProvince, etTemperatureValue, etUpdateTime, etWindPower, spWeather,
          spWindDirection, tvAddWeatherTitle, tvCity, tvHumidity, tvHumidityUnit, tvProvince,
          tvTemperature, tvTemperatureUnit, tvUpdateTime, tvWeather, tvWindDirection, tvWindPower,
          viewMidLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing et_city gives a message ending in id/et_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
