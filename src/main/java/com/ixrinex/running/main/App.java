package com.ixrinex.running.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.ixrinex.running.bean.EventMainService;
import com.jieli.watchtool.JLBluetoothHelper;
import com.ixrinex.running.service.MainService;
import com.pelmebex.start.LanmeLorFeedVideoAD;
import com.pelmebex.start.MgspSdkImpl;

import org.greenrobot.eventbus.EventBus;

import io.objectbox.BoxStore;
import unnamed.HealthModelSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: keeps the activity stack and whether the app is in front, and starts what
 * nothing else starts.
 */
public class App extends Application {
    private static App instance;
    /**
     * One store per process, as HealthDataStore keeps the store it first gets: a later App in the
     * same process (Robolectric makes one per test) reuses it.
     */
    private static BoxStore boxStore;

    private final List<Activity> activities = new ArrayList<>();
    private int startedActivities;
    private Activity resumedActivity;
    private MainService mainService;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof MainService.LocalBinder) {
                mainService = ((MainService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mainService = null;
        }
    };

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The utility library starts itself from its manifest's provider, which is not merged here.
        Utils.init(this);
        JLBluetoothHelper.getInstance().init(this);
        // The Discovery tab shows the channel lists that the short-play start-up fetches.
        new MgspSdkImpl().init(this, new LanmeLorFeedVideoAD.Builder().build(), () -> { });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The watch link runs in MainService, a started foreground service; binding gives its instance.
        Intent service = new Intent(this, MainService.class);
        ContextCompat.startForegroundService(this, service);
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The running MainService once it is bound, else null.
     */
    public MainService getMainService() {
        return mainService;
    }

    /**
     * The health store, opened on first use.
     */
    public BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = HealthModelSchema.createBoxStoreBuilder().androidContext(this).build();
        }
        return boxStore;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * True while one of the app's activities is started (visible).
     */
    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    /**
     * True while one of the app's activities is resumed, on top of the screen.
     */
    public boolean isAppTop() {
        return resumedActivity != null;
    }

    /**
     * The user granted the Bluetooth and location permissions: the service checks them again.
     */
    public void onPermissionsGranted() {
        EventBus.getDefault().post(new EventMainService(EventMainService.ACTION_LOCATION_PERMISSIONS));
    }
}
