/*
 * Binds the item_sync_weather layout, whose root is a SwipeMenuLayout, to typed fields for a
 * control container, delete and send icons, and the weather text views. Both inflate overloads end
 * in bind, which can also take a root that is already inflated. bind looks up every required child
 * and returns a binding only when all of them are found. The private constructor sets the fields
 * once, so a binding keeps pointing at one fixed view tree.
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

public final class ItemSyncWeatherBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; smlWeather holds this same object.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout clControl;

    @NonNull
    public final ImageView ivDeleteBtn;

    @NonNull
    public final ImageView ivSendBtn;

    /**
     * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
     * the same SwipeMenuLayout instance.
     */
    @NonNull
    public final SwipeMenuLayout smlWeather;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvHumidityValue;

    @NonNull
    public final TextView tvProvince;

    @NonNull
    public final TextView tvTemperatureValue;

    @NonNull
    public final TextView tvUpdateTime;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindPower;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
     */
    private ItemSyncWeatherBinding(@NonNull SwipeMenuLayout rootView, @NonNull ConstraintLayout clControl,
            @NonNull ImageView ivDeleteBtn, @NonNull ImageView ivSendBtn,
            @NonNull SwipeMenuLayout smlWeather, @NonNull TextView tvCity,
            @NonNull TextView tvHumidity, @NonNull TextView tvHumidityValue,
            @NonNull TextView tvProvince, @NonNull TextView tvTemperatureValue,
            @NonNull TextView tvUpdateTime, @NonNull TextView tvWeather,
            @NonNull TextView tvWindDirection, @NonNull TextView tvWindPower) {
        this.rootView = rootView;
        this.clControl = clControl;
        this.ivDeleteBtn = ivDeleteBtn;
        this.ivSendBtn = ivSendBtn;
        this.smlWeather = smlWeather;
        this.tvCity = tvCity;
        this.tvHumidity = tvHumidity;
        this.tvHumidityValue = tvHumidityValue;
        this.tvProvince = tvProvince;
        this.tvTemperatureValue = tvTemperatureValue;
        this.tvUpdateTime = tvUpdateTime;
        this.tvWeather = tvWeather;
        this.tvWindDirection = tvWindDirection;
        this.tvWindPower = tvWindPower;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSyncWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes from XML are not turned into layout
        // parameters until the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSyncWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because it would then return the parent instead
        // of the layout root that bind needs. Passing parent still lets the root's layout
        // parameters be built for that container.
        View root = inflater.inflate(R.layout.item_sync_weather, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in the order written below and throws NullPointerException
     * naming the first one missing. For example, if both tv_city and tv_weather are absent, the
     * message names only tv_city.
     */
    @NonNull
    public static ItemSyncWeatherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.cl_control;
            // findChildViewById searches only the root's descendants, never the root itself, and
            // returns null when the root is not a ViewGroup.
            ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
            if (clControl == null) {
                break missingId;
            }

            id = R.id.iv_delete_btn;
            ImageView ivDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteBtn == null) {
                break missingId;
            }

            id = R.id.iv_send_btn;
            ImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivSendBtn == null) {
                break missingId;
            }

            // The root is cast rather than found by id, because findChildViewById skips the root.
            // A root of another type throws ClassCastException here, after the first three
            // lookups, instead of the missing-id exception.
            SwipeMenuLayout smlWeather = (SwipeMenuLayout) rootView;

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

            id = R.id.tv_humidity_value;
            TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityValue == null) {
                break missingId;
            }

            id = R.id.tv_province;
            TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
            if (tvProvince == null) {
                break missingId;
            }

            id = R.id.tv_temperature_value;
            TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureValue == null) {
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

            return new ItemSyncWeatherBinding((SwipeMenuLayout) rootView, clControl, ivDeleteBtn,
                    ivSendBtn, smlWeather, tvCity, tvHumidity, tvHumidityValue, tvProvince,
                    tvTemperatureValue, tvUpdateTime, tvWeather, tvWindDirection, tvWindPower);
        }
        // Reached only through a break, with id still holding the resource that was not found; the
        // name comes back in the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
