package unnamed;

import java.util.List;

/**
 * Hears the result of BaseActivity.checkPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
