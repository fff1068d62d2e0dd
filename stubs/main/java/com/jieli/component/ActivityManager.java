// Stand-in for the JieLi component library's activity manager; the app only hands it the
// application.
package com.jieli.component;

import android.app.Application;

public class ActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
