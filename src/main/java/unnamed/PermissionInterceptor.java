package unnamed;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;

import java.util.List;

/**
 * Tells the user why the permissions are needed before the system asks for them.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final String description;

    public PermissionInterceptor(String description) {
        this.description = description;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        ToastUtils2.show(activity, description);
        request.run();
    }
}
