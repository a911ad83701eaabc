/*
 * Base of every test class. Before each test it starts a new Backend, points "backend.url" at the
 * address start() returns, and gives the device an Android ID; after each test it stops the
 * backend. AppConfig and both ApiUrls classes read that property when they are built, so screens
 * created inside a test use this test's backend. The helpers idle the main looper, because under
 * Robolectric work posted to it, request callbacks included, runs only then.
 */
package com.tortenex.mobilearning;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import backend.Backend;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app under Robolectric against the backend stand-in, on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Backend backend = new Backend();
    /**
     * The same file and mode UserSession uses, so tests can seed and inspect what the app stores.
     */
    protected final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("APPS", Context.MODE_PRIVATE);

    @Before
    public void startBackend() throws Exception {
        // Must come before any screen is built, since addresses are read at construction.
        System.setProperty("backend.url", backend.start());
        // a phone has an Android ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user up at the backend with a balance, and has this phone logged in as that user. */
    protected void logIn(String email, int balance) throws Exception {
        // The backend names the user "Name of " plus the email, which PayoutTest later expects in
        // the top list.
        backend.answer("signup", Map.of("email", email, "password", "secret1", "fname", "Name of " + email));
        // The balance goes in as text through the points answer, with way "Bonus".
        backend.answer("points", Map.of("email", email, "points", "" + balance, "way", "Bonus"));
        // Sets the session keys the screens read; logged_in alone is what makes Splash open Home.
        preferences.edit().putString("email", email).putString("password", "secret1").putString("fcm", "token")
                .putString("country", "Bangladesh").putBoolean("logged_in", true).commit();
    }

    /** Runs the main looper until {@code done}, for 10 s at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline, checked on each pass, so a condition that never holds fails the
        // test after about ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // The sleep lets the backend's thread answer between looper runs.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives a request that should not have been sent the time to come back. */
    protected static void settle() throws InterruptedException {
        // A fixed 300 ms wait, then one looper run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a showing alert dialog with this title, and returns it. */
    protected static AlertDialog awaitDialog(String title) throws InterruptedException {
        // Also matches the title, so an earlier dialog still on record cannot end the wait.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The field holds an error and the focus; the error is cleared for the next check. */
    protected static void assertError(EditText field) {
        assertTrue(field.getError() != null && field.hasFocus());
        // Clearing the error lets the next assertError on the same field show that a new error was
        // set.
        field.setError(null);
    }

    /** Taps the dialog's positive button. */
    protected static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, such as the dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that {@code activity} started: its class name, or else its address; null when none. */
    protected static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // one, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent for a web address has no component, so its data string is returned, and tests
        // compare opened links that way.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }
}
