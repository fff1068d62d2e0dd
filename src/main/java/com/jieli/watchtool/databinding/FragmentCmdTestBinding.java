/*
 * Holds typed references to the views of the fragment_cmd_test layout, so a fragment can reach its
 * buttons, inputs, spinner and log text without repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind resolves every required child id in a fixed
 * order and hands the views to the private constructor. A binding exists only once all fourteen
 * child views were found; otherwise bind throws before any object is created. getRoot returns the
 * root LinearLayout so it can serve as the fragment's content view.
 */
package com.jieli.watchtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieli.watchtool.R;

public final class FragmentCmdTestBinding implements ViewBinding {
    /**
     * Root of the bound tree, reached through getRoot; bind casts the passed root to LinearLayout,
     * so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCleanLog;

    @NonNull
    public final Button btnExerciseCmd;

    @NonNull
    public final Button btnGetHealthCmd;

    @NonNull
    public final Button btnGetHealthSettingCmd;

    @NonNull
    public final Button btnGetSensorCmd;

    @NonNull
    public final Button btnSendWeather;

    @NonNull
    public final Button btnSetHealthSettingCmd;

    @NonNull
    public final EditText etHealthSettingLtv;

    @NonNull
    public final EditText etHealthSettingMask;

    @NonNull
    public final EditText etMask;

    @NonNull
    public final EditText etSensorType;

    @NonNull
    public final EditText etSubMask;

    @NonNull
    public final Spinner spinnerExercise;

    @NonNull
    public final TextView tvCmdLog;

    /**
     * Private, so the only way to obtain an instance is through bind, which has already checked
     * every argument for null.
     */
    private FragmentCmdTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnCleanLog,
            @NonNull Button btnExerciseCmd, @NonNull Button btnGetHealthCmd,
            @NonNull Button btnGetHealthSettingCmd, @NonNull Button btnGetSensorCmd,
            @NonNull Button btnSendWeather, @NonNull Button btnSetHealthSettingCmd,
            @NonNull EditText etHealthSettingLtv, @NonNull EditText etHealthSettingMask,
            @NonNull EditText etMask, @NonNull EditText etSensorType, @NonNull EditText etSubMask,
            @NonNull Spinner spinnerExercise, @NonNull TextView tvCmdLog) {
        this.rootView = rootView;
        this.btnCleanLog = btnCleanLog;
        this.btnExerciseCmd = btnExerciseCmd;
        this.btnGetHealthCmd = btnGetHealthCmd;
        this.btnGetHealthSettingCmd = btnGetHealthSettingCmd;
        this.btnGetSensorCmd = btnGetSensorCmd;
        this.btnSendWeather = btnSendWeather;
        this.btnSetHealthSettingCmd = btnSetHealthSettingCmd;
        this.etHealthSettingLtv = etHealthSettingLtv;
        this.etHealthSettingMask = etHealthSettingMask;
        this.etMask = etMask;
        this.etSensorType = etSensorType;
        this.etSubMask = etSubMask;
        this.spinnerExercise = spinnerExercise;
        this.tvCmdLog = tvCmdLog;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static FragmentCmdTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCmdTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built from it, but the inflater's
        // own attach flag is always false; attaching is done by hand below so that bind still
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_cmd_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id; a partially filled binding is never
     * returned.
     */
    @NonNull
    public static FragmentCmdTestBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips the
        // constructor call. Example: if et_mask is absent, the seven buttons and both
        // health-setting fields resolve, id is R.id.et_mask at the break, and the message names
        // et_mask.
        missingId: {
            id = R.id.btn_clean_log;
            Button btnCleanLog = ViewBindings.findChildViewById(rootView, id);
            if (btnCleanLog == null) {
                break missingId;
            }

            id = R.id.btn_exercise_cmd;
            Button btnExerciseCmd = ViewBindings.findChildViewById(rootView, id);
            if (btnExerciseCmd == null) {
                break missingId;
            }

            id = R.id.btn_get_health_cmd;
            Button btnGetHealthCmd = ViewBindings.findChildViewById(rootView, id);
            if (btnGetHealthCmd == null) {
                break missingId;
            }

            id = R.id.btn_get_health_setting_cmd;
            Button btnGetHealthSettingCmd = ViewBindings.findChildViewById(rootView, id);
            if (btnGetHealthSettingCmd == null) {
                break missingId;
            }

            id = R.id.btn_get_sensor_cmd;
            Button btnGetSensorCmd = ViewBindings.findChildViewById(rootView, id);
            if (btnGetSensorCmd == null) {
                break missingId;
            }

            id = R.id.btn_send_weather;
            Button btnSendWeather = ViewBindings.findChildViewById(rootView, id);
            if (btnSendWeather == null) {
                break missingId;
            }

            id = R.id.btn_set_health_setting_cmd;
            Button btnSetHealthSettingCmd = ViewBindings.findChildViewById(rootView, id);
            if (btnSetHealthSettingCmd == null) {
                break missingId;
            }

            id = R.id.et_health_setting_ltv;
            EditText etHealthSettingLtv = ViewBindings.findChildViewById(rootView, id);
            if (etHealthSettingLtv == null) {
                break missingId;
            }

            id = R.id.et_health_setting_mask;
            EditText etHealthSettingMask = ViewBindings.findChildViewById(rootView, id);
            if (etHealthSettingMask == null) {
                break missingId;
            }

            id = R.id.et_mask;
            EditText etMask = ViewBindings.findChildViewById(rootView, id);
            if (etMask == null) {
                break missingId;
            }

            id = R.id.et_sensor_type;
            EditText etSensorType = ViewBindings.findChildViewById(rootView, id);
            if (etSensorType == null) {
                break missingId;
            }

            id = R.id.et_sub_mask;
            EditText etSubMask = ViewBindings.findChildViewById(rootView, id);
            if (etSubMask == null) {
                break missingId;
            }

            id = R.id.spinner_exercise;
            Spinner spinnerExercise = ViewBindings.findChildViewById(rootView, id);
            if (spinnerExercise == null) {
                break missingId;
            }

            id = R.id.tv_cmd_log;
            TextView tvCmdLog = ViewBindings.findChildViewById(rootView, id);
            if (tvCmdLog == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded, in the order btn_clean_log through
            // tv_cmd_log.
            return new FragmentCmdTestBinding((LinearLayout) rootView, btnCleanLog, btnExerciseCmd,
                    btnGetHealthCmd, btnGetHealthSettingCmd, btnGetSensorCmd, btnSendWeather,
                    btnSetHealthSettingCmd, etHealthSettingLtv, etHealthSettingMask, etMask,
                    etSensorType, etSubMask, spinnerExercise, tvCmdLog);
        }
        // Turns the numeric id into its resource name (package, type and entry) to give a readable
        // message; this requires the id to exist in the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
