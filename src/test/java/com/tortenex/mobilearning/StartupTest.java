/*
 * Checks the app's start: the application class and the push ids, then Splash's paths, namely
 * storing the notices and country and opening login, a failed notice request, a logged-in user
 * going home, maintenance, and a different version.
 */
package com.tortenex.mobilearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.common.data.UserSession;

import d.h.g1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartupTest extends AppTest {

    @Test
    public void appHandsThePushSdkTheManifestIds() {
        // The manifest's application class must be the one Robolectric built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YourAppClass);
        assertEquals("00000000-0000-0000-0000-000000000000", g1.appId);
        assertEquals("000000000000", g1.senderId);
    }

    @Test
    public void splashStoresTheNoticesAndCountryThenOpensLoginAndFinishes() throws Exception {
        // The backend's geo answer becomes India, so the stored country shows that the reply was
        // written.
        backend.country = "India";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        await(() -> Login_Activity.class.getName().equals(started(splash)));
        // The notices land under "task" and "payn", which the task and withdraw screens show.
        assertEquals("Visit each link and wait a minute.", preferences.getString("task", null));
        assertEquals("Payouts are sent within 24 hours.", preferences.getString("payn", null));
        assertEquals("India", new UserSession(splash).getCountry());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsAFailedNoticeRequest() throws Exception {
        // With the backend stopped the notice request fails; String.valueOf turns a missing toast
        // into "null" so the check cannot throw.
        backend.stop();
        Robolectric.buildActivity(Splash.class).setup();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Error"));
    }

    @Test
    public void loggedInSplashOpensHomeAndFinishes() throws Exception {
        // logged_in alone, with no email, is enough for Splash to open Home.
        preferences.edit().putBoolean("logged_in", true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        await(() -> Home_Activity.class.getName().equals(started(splash)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceDialogOkClosesSplash() throws Exception {
        // A maintan value of "1" makes Splash show a dialog whose OK finishes it without starting
        // a screen.
        backend.notice.put("maintan", "1");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        clickOk(awaitDialog(" এপ্সটিতে কাজ করা হচ্ছে । !"));
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void otherVersionDialogOkOpensTheDownloadLink() throws Exception {
        // A version other than the app's makes Splash show a dialog whose OK opens the download
        // address.
        backend.notice.put("version", "4");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        clickOk(awaitDialog("এপ্সটি আপডেট করুন । !"));
        assertEquals("https://localhost/download", started(splash));
    }
}
