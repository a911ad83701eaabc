/*
 * Exercises the spin home and the link-visit task screens against the backend, and moves the main
 * looper's clock forward so timers play out. The spin tests check which slot buttons are open,
 * that only the due stage starts a spin screen, and the region check. The task tests check the
 * link download, a visit's reward and counter step, the back lock during a visit, and failed or
 * refused loads.
 */
package com.tortenex.mobilearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import data.core.app.LinkManager;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SpinTaskTest extends AppTest {

    @Test
    public void spinHomeShowsTheSlotsAndOpensOnlyTheDueSpin() throws Exception {
        logIn("rahim@example.com", 7);
        // After a Spin_3 entry the third button shows a time of about a day and takes no clicks,
        // while the others stay open.
        backend.answer("points", Map.of("email", "rahim@example.com", "points", "0", "way", "Spin_3"));
        Spin_desaing_Home home = Robolectric.buildActivity(Spin_desaing_Home.class).setup().get();
        awaitDialog(" দুঃখিত .... !");
        await(() -> " ৳ 7 ".equals(home.pointsView.getText().toString()));
        assertEquals(" স্পিন করুন ", home.spinButton1.getText().toString());
        assertTrue(home.spinButton1.isClickable() && home.spinButton2.isClickable() && home.spinButton4.isClickable());
        // A countdown of 23 or 24 hours, then minutes and seconds.
        assertTrue(home.spinButton3.getText().toString().matches("2[34]:\\d\\d:\\d\\d"));
        assertFalse(home.spinButton3.isClickable());

        home.spinButton1.performClick();
        assertEquals(Spin_Activity.class.getName(), started(home));
        // With stage "A" due, the second button shows a message and starts nothing.
        home.spinButton2.performClick();
        assertEquals("আপনার এখন ১ম স্পিনে কাজ করার সময়।", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(started(home));
        // Setting stage "D" lets the fourth button open its screen.
        preferences.edit().putString("spin", "D").commit();
        home.spinButton4.performClick();
        assertEquals(Spin_Activity4.class.getName(), started(home));

        home.onBackPressed();
        // After back, adSession.b() must hold and the screen must be finishing.
        assertTrue(home.adSession.b());
        assertTrue(home.isFinishing());
    }

    @Test
    public void spinHomeOutsideBangladeshShowsNoRegionDialog() throws Exception {
        logIn("rahim@example.com", 7);
        // With the country India, only the loading dialog appears; it must close and still be the
        // latest dialog.
        preferences.edit().putString("country", "India").commit();
        Spin_desaing_Home home = Robolectric.buildActivity(Spin_desaing_Home.class).setup().get();
        await(() -> !home.loadingDialog.isShowing());
        assertEquals(home.loadingDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private Task_Main task() {
        return Robolectric.buildActivity(Task_Main.class).setup().get();
    }

    @Test
    public void linkVisitCycleRewardsThenLocksTheVisit() throws Exception {
        logIn("rahim@example.com", 5);
        preferences.edit().putString("task", "Visit the links").commit();
        Task_Main task = task();
        LinkManager links = new LinkManager(task);
        assertEquals("Visit the links", task.taskNoticeView.getText().toString());
        // Waits for the balance and for link15 to equal the backend's fifteenth link, index 14, so
        // all 15 links have been stored.
        await(() -> " ৳ 5 ".equals(task.pointsView.getText().toString()) && links.getLink(15).equals(backend.links.get(14)));
        assertEquals(View.VISIBLE, task.visitButton2.getVisibility());

        // The second visit button opens the first link, index 0.
        task.visitButton2.performClick();
        assertEquals(backend.links.get(0), started(task));
        // Two minutes of looper time let the visit timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // After this cycle the counter stands at 15, and the balance then rises from 5 to 6.
        assertEquals(15, links.getCount());
        await(() -> " ৳ 6 ".equals(task.pointsView.getText().toString()));
        assertEquals(View.VISIBLE, task.visitButton.getVisibility());
        // Then the visit button shows a countdown of about a day and is locked.
        assertTrue(task.visitButton.getText().toString().matches("2[34]:\\d\\d:\\d\\d"));
        assertFalse(task.visitButton.isClickable());
    }

    @Test
    public void visitOpensTheCountedLinkAndLocksBackForAMinute() throws Exception {
        logIn("rahim@example.com", 5);
        // Count 15 with link15 seeded, so a visit opens that address.
        preferences.edit().putInt("count", 15).putString("link15", "https://localhost/visit/15").commit();
        Task_Main task = task();
        await(() -> " ভিজিট করুন ".equals(task.visitButton.getText().toString()));
        assertEquals(View.GONE, task.visitButton2.getVisibility());

        task.visitButton.performClick();
        assertEquals("https://localhost/visit/15", started(task));
        // At 30 s back is refused with a toast; at 61 s the counter has stepped from 15 to 14, and
        // back finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        task.onBackPressed();
        assertFalse(task.isFinishing());
        assertEquals(" কিছু সময় অপেক্ষা করুন । ", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(14, new LinkManager(task).getCount());
        task.onBackPressed();
        assertTrue(task.isFinishing());
    }

    @Test
    public void failedStatusRequestClosesTheTasksLoadingDialog() throws Exception {
        logIn("rahim@example.com", 5);
        // With no backend the status request fails, and the loading dialog must still close.
        backend.stop();
        Task_Main task = task();
        await(() -> !task.loadingDialog.isShowing());
    }

    @Test
    public void taskOutsideBangladeshWarnsAndOkCloses() throws Exception {
        logIn("rahim@example.com", 5);
        // With the country India the task screen shows a dialog, and its OK closes the screen.
        preferences.edit().putString("country", "India").commit();
        Task_Main task = task();
        clickOk(awaitDialog(" দুঃখিত .... !"));
        assertTrue(task.isFinishing());
    }
}
