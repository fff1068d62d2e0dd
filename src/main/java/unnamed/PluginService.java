/*
 * Service lifecycle callbacks matching Android's Service methods, plus attach, which hands the
 * implementation a Plugin.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

import com.volcengine.zeus.plugin.Plugin;

public interface PluginService {
    void attach(Plugin plugin);

    void onCreate();

    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);
}
