/*
 * Robolectric tests of the About screen: after setup and a main looper idle, the title reads
 * "About" and the version line matches the package's versionName. After a recreate, the activity
 * holds exactly one fragment, and that fragment has its presenter.
 */
package com.ixrinex.running.function.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(ObjectBoxTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAppVersion() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Runs the work posted during setup, so the title and version text are set before they are
        // read.
        ShadowLooper.idleMainLooper();

        // The expected version comes from the package manager, so the test follows whatever
        // version the build declares.
        String versionName = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("About", activity.titleName.getText().toString());
        assertEquals("Version " + versionName, activity.fragment.tvVersion.getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentWithItsPresenter() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();

        // Recreation must not add a second fragment next to the restored one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertNotNull(activity.fragment.presenter);
    }
}
