/*
 * Covers the top users screen and the withdraw screen against the backend. Balances are created
 * through logIn, which also leaves the phone signed in as the last user it was given. The withdraw
 * helper waits until the submit button shows its ready label before any request is made, and
 * request fills the number and amount and taps submit.
 */
package com.tortenex.mobilearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayoutTest extends AppTest {

    @Test
    public void topUsersListsEveryUserHighestBalanceFirst() throws Exception {
        // Users made with balances 5, 20 and 10 must list as 20, 10, 5, so the order follows the
        // balance, not the sign-up order.
        logIn("a@example.com", 5);
        logIn("b@example.com", 20);
        logIn("c@example.com", 10);
        Top_User_List list = Robolectric.buildActivity(Top_User_List.class).setup().get();
        // The list fills only after the reply is bound, so the test waits for three child rows.
        await(() -> list.userListView.getChildCount() == 3);
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = "";
            for (int id : new int[] {R.id.toprank, R.id.topname, R.id.topgmail, R.id.toppoints})
                rows[i] += ((TextView) list.userListView.getChildAt(i).findViewById(id)).getText() + "|";
        }
        assertEquals("Top :1|Name of b@example.com|b@example.com|20 tk|", rows[0]);
        assertEquals("Top :2|Name of c@example.com|c@example.com|10 tk|", rows[1]);
        assertEquals("Top :3|Name of a@example.com|a@example.com|5 tk|", rows[2]);
        // Called directly, with null in place of the tapped view.
        list.backbutton(null);
        assertTrue(list.isFinishing());
    }

    private Withdrow withdraw() throws Exception {
        Withdrow withdraw = Robolectric.buildActivity(Withdrow.class).setup().get();
        await(() -> " এগিয়ে যান ".equals(withdraw.submitButton.getText().toString()));
        return withdraw;
    }

    private static void request(Withdrow withdraw, String number, String amount) {
        withdraw.numberInput.setText(number);
        withdraw.amountInput.setText(amount);
        withdraw.submitButton.performClick();
    }

    @Test
    public void withdrawWithinTheBalanceIsTakenOffAndShownPending() throws Exception {
        logIn("rahim@example.com", 50);
        // A seeded payout notice, which the screen must show unchanged.
        preferences.edit().putString("payn", "Paid on Fridays").commit();
        Withdrow withdraw = withdraw();
        assertEquals("Paid on Fridays", withdraw.noticeView.getText().toString());
        assertEquals(" ৳ 50 ", withdraw.balanceView.getText().toString());

        // Choosing a method changes both the method label and the number hint.
        withdraw.flxiloadid(null);
        assertEquals(" পেমেন্ট ম্যাথড: ফ্লাক্সিলোড  ", withdraw.methodView.getText().toString());
        assertEquals("মোবাইল নাম্বার দিন ।", withdraw.numberInput.getHint().toString());
        // 20 out of a balance of 50 is accepted, and the balance shown then drops to 30.
        request(withdraw, "01700000000", "20");
        AlertDialog dialog = awaitDialog(" ধন্যবাদ... !");
        assertEquals("Your request of 20 tk was received.", shadowOf(dialog).getMessage().toString());
        await(() -> " ৳ 30 ".equals(withdraw.balanceView.getText().toString()));
        // The button then names the amount, method and number with the state pending, and takes no
        // more clicks.
        assertEquals("20 tk to Flxiload 01700000000: pending", withdraw.submitButton.getText().toString());
        assertFalse(withdraw.submitButton.isClickable());

        withdraw.bkashid(null);
        assertEquals(" পেমেন্ট ম্যাথড: বিকাশ  ", withdraw.methodView.getText().toString());
        assertEquals("বিকাশ নাম্বার দিন ।", withdraw.numberInput.getHint().toString());
        // The chosen method is also stored under "payment".
        assertEquals("Bkash", preferences.getString("payment", null));

        withdraw.lastpayment(null);
        assertEquals(LastPayment_Activity.class.getName(), started(withdraw));
    }

    @Test
    public void withdrawErrors() throws Exception {
        logIn("rahim@example.com", 50);
        Withdrow withdraw = withdraw();
        // An empty number stops at the number field.
        request(withdraw, "", "20");
        assertError(withdraw.numberInput);
        // A blank amount fails on the phone and never opens the progress dialog.
        request(withdraw, "01700000000", " ");
        assertError(withdraw.amountInput);
        assertFalse(withdraw.progressDialog.isShowing());

        // 51 is more than the balance of 50; the backend's refusal comes back as a dialog, and the
        // balance stays at 50.
        request(withdraw, "01700000000", "51");
        AlertDialog refused = awaitDialog(" দুঃখিত... !");
        assertEquals("The amount must be between 1 and your balance, 50.", shadowOf(refused).getMessage().toString());
        assertEquals(" ৳ 50 ", withdraw.balanceView.getText().toString());

        // a reply without the expected keys
        withdraw.api.withdrawUrl = withdraw.api.statusUrl.replace("status", "geo");
        request(withdraw, "01700000000", "20");
        await(() -> !withdraw.progressDialog.isShowing());

        // With the backend unreachable, the error dialog's OK closes the screen without starting
        // another.
        backend.stop();
        request(withdraw, "01700000000", "20");
        clickOk(awaitDialog(" Oops... !"));
        assertTrue(withdraw.isFinishing());
        assertNull(started(withdraw));
    }
}
