/*
 * Launches Splash with the launcher intent, waits for its first visible outcome, a started screen
 * or a showing dialog, and prints it. peekNextStartedActivity leaves the intent in place, and a
 * started screen is chosen over a dialog when both are present.
 */
package com.tortenex.mobilearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, not one of the tests: the backend stand-in on a free loopback port, then the app opened as a
 * phone's launcher opens it. Prints the screen that Splash opened, or the dialog that it shows.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tortenex.mobilearning");
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // A one-element array, because the lambda cannot assign a local variable.
        String[] shown = new String[1];
        await(() -> {
            Intent next = shadowOf(splash).peekNextStartedActivity();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (next != null) shown[0] = "Splash opened " + next.getComponent().getShortClassName();
            else if (dialog != null && dialog.isShowing()) shown[0] = "Splash shows: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage();
            return shown[0] != null;
        });
        System.out.println(shown[0]);
    }
}
