/*
 * Robolectric tests of the privacy policy screen, checked through its title and the last URL its
 * web view loaded. Without extras it opens the online privacy page, and it requires that the
 * running App instance is Robolectric's application. With the "type" extra set to 1 it shows the
 * service agreement from the bundled assets.
 */
package com.ixrinex.running.function.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.main.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(ObjectBoxTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void opensThePrivacyPolicyPageAfterTheApplicationStarts() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();

        // App.getInstance() must be the application Robolectric created, so that setting up the
        // screen started the application.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertEquals("Privacy Policy", activity.titleName.getText().toString());
        // The manifest's channel is not "google": the default-language page.
        assertEquals("https://www.vendor.example/Android/PrivacyPolicy.html",
                shadowOf(activity.wvPrivacy).getLastLoadedUrl());
    }

    @Test
    public void typeOneShowsTheBundledServiceAgreement() {
        // The extra is passed at build time because the screen picks its page and title from the
        // starting intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class)
                .putExtra("type", 1);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();

        assertEquals("Service Agreement", activity.titleName.getText().toString());
        assertEquals("file:///android_asset/ServicePolicy.html", shadowOf(activity.wvPrivacy).getLastLoadedUrl());
    }
}
