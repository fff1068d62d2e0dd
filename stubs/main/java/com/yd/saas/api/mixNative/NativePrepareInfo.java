// Stand-in for the yd.saas ad SDK: what a native ad needs before it is shown.
package com.yd.saas.api.mixNative;

import android.app.Activity;

public class NativePrepareInfo {
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
