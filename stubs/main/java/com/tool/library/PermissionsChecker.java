// Stand-in for com.tool.library.PermissionsChecker: whether the app holds a runtime permission.
package com.tool.library;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean hasPermission(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean lacksPermission(String permission) {
        return !hasPermission(permission);
    }
}
