// Stand-in for XXPermissions (com.hjq.permissions, not served): asks for runtime permissions and reports the outcome.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Only what is not granted yet is asked for, through the activity's result registry; the
     * callback hears the granted ones (and whether that is all) and then the denied ones.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = getDenied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        interceptor.launchPermissionRequest(activity, denied, () -> {
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(activity.getActivityResultRegistry().register("XXPermissions@" + hashCode(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher.get(0).unregister();
                        List<String> stillDenied = getDenied(context, permissions);
                        List<String> granted = new ArrayList<>(permissions);
                        granted.removeAll(stillDenied);
                        if (!granted.isEmpty()) {
                            callback.onGranted(granted, stillDenied.isEmpty());
                        }
                        if (!stillDenied.isEmpty()) {
                            // The never flag is always false in this stub, while XXPermissions
                            // passes true when some of these permissions are denied for good and
                            // the system will no longer ask for them.
                            callback.onDenied(stillDenied, false);
                        }
                    }));
            launcher.get(0).launch(denied.toArray(new String[0]));
        });
    }

    public static List<String> getDenied(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions));
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
