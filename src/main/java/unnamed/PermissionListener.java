package unnamed;

import java.util.List;

/**
 * Told how a permission request ended.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
