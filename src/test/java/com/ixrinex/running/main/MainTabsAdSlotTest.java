package com.ixrinex.running.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ObjectBoxTestRunner.class)
public class MainTabsAdSlotTest {

    @After
    public void clearSwitches() {
        System.clearProperty("agconnect.home_ad_switch");
        System.clearProperty("agconnect.device_ad_switch");
    }

    /** The remote switches turn both tabs' ad slots on; no ad is served, so both stay empty. */
    @Test
    public void homeAndDeviceTabsAdSlotsStayEmpty() {
        System.setProperty("agconnect.home_ad_switch", "true");
        System.setProperty("agconnect.device_ad_switch", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_main_install).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout home = main.findViewById(R.id.ad_fl);
        FrameLayout device = main.findViewById(R.id.install_ad_fl);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(0, home.getChildCount());
        // The device tab hides its slot when the ad network answers that it has no ad.
        assertEquals(View.GONE, device.getVisibility());
        assertEquals(0, device.getChildCount());
        assertEquals(1, main.getCurrentTab());
    }
}
