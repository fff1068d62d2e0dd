package unnamed;

import android.os.Build;

import com.volcengine.zeus.flipped.FlippedV2Impl;

public final class HiddenApiBypass {

    /**
     * Picks the implementation by platform level, treating a preview build of a level as the next
     * level.
     */
    public static void bypass() {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && Build.VERSION.PREVIEW_SDK_INT > 0)
                ? new FlippedV2Impl()
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                || (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && Build.VERSION.PREVIEW_SDK_INT > 0)
                ? new PieHiddenApiBypass()
                : new LegacyHiddenApiBypass()).invokeHiddenApiRestrictions();
    }
}
