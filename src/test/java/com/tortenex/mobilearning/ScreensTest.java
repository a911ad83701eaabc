/*
 * Opens screens on their own: every activity the manifest lists, the privacy policy with its two
 * ways back, and the welcome screen's video and skip.
 */
package com.tortenex.mobilearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        // Signs in first, so screens that read the session find one.
        logIn("rahim@example.com", 0);
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.tortenex.mobilearning", PackageManager.GET_ACTIVITIES).activities;
        // Exactly 16 declared activities; adding or removing one means changing this count.
        assertEquals(16, activities.length);
        for (ActivityInfo info : activities) {
            // setup takes each screen through create, start and resume, so a crash in any of them
            // fails the test.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertNotNull(activity.getWindow().getDecorView());
        }
    }

    @Test
    public void privacyPolicyShowsItsAdAndBothBacksCloseIt() {
        Privacy_Policy policy = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        assertNotNull(policy.startAppAd);
        policy.findViewById(R.id.privacyback).performClick();
        assertTrue(policy.isFinishing());
        // A second instance is needed because the first is already finishing.
        Privacy_Policy again = Robolectric.buildActivity(Privacy_Policy.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void welcomeLoadsTheVideoAndSkipOpensLogin() {
        Welcome1_Activity welcome = Robolectric.buildActivity(Welcome1_Activity.class).setup().get();
        // The address must be the one the web view was last asked to load.
        assertEquals("https://www.youtube.com/watch?v=s6z-JwK-tTA", shadowOf(welcome.webView).getLastLoadedUrl());
        welcome.findViewById(R.id.skip).performClick();
        assertEquals(Login_Activity.class.getName(), started(welcome));
    }
}
