/*
 * Picks preset portrait 7, saves, and checks that the user's portrait path now names a readable
 * portrait.png and that the screen closes.
 */
package com.ixrinex.running.function.portrait;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class PortraitActivityTest {

    @Test
    public void theTappedPresetBecomesTheUsersPortraitOnSave() {
        PortraitActivity activity = Robolectric.buildActivity(PortraitActivity.class).setup().get();

        // Taps the eighth preset image in the list.
        activity.portraitFragment.imgPortraitList.get(7).performClick();
        // Butterknife takes one click per frame: let the frame pass.
        shadowOf(Looper.getMainLooper()).idle();
        activity.toolbarMenu.performClick();

        String path = SettingsStore.getInstance().getUserPortraitPath();
        // Saving writes the chosen preset to a file named portrait.png, which must decode as a
        // bitmap.
        assertTrue(path.endsWith("portrait.png"));
        assertNotNull(BitmapFactory.decodeFile(path));
        assertTrue(activity.isFinishing());
    }
}
