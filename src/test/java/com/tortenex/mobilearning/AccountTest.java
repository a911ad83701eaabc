/*
 * Drives the sign-up and password-reset screens through their buttons and checks the effect on the
 * running backend. signupForm fills every field with passing values, so each test spoils only what
 * it checks. known asks the backend whether an email is registered by trying a reset for it. The
 * tests cover a first sign-up, a duplicate, the field checks in order, an unreachable backend, and
 * resets for known, unknown and blank emails.
 */
package com.tortenex.mobilearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    private Singup_Activity signupForm(String email) {
        Singup_Activity signup = Robolectric.buildActivity(Singup_Activity.class).setup().get();
        signup.usernameField.setText("Rahim");
        signup.emailField.setText(email);
        signup.passwordField.setText("secret1");
        signup.confirmPasswordField.setText("secret1");
        signup.termsCheckBox.setChecked(true);
        signup.referCodeField.setText("R100");
        return signup;
    }

    private boolean known(String email) throws Exception {
        // A reset answers error false only for a registered email, so this reads registration
        // straight from the backend without going through the app.
        return !backend.answer("password_reset", Map.of("email", email)).getBoolean("error");
    }

    @Test
    public void signUpOpensLoginAndATakenEmailGetsTheServersDialog() throws Exception {
        Singup_Activity signup = signupForm("rahim@example.com");
        signup.registerButton.performClick();
        // The request completes on its own schedule, so the test waits for the next started screen
        // rather than checking at once.
        await(() -> Login_Activity.class.getName().equals(started(signup)));
        assertTrue(signup.isFinishing());
        assertTrue(known("rahim@example.com"));

        // A second form with the same email makes the backend refuse; the dialog must carry the
        // backend's message and leave the screen open.
        Singup_Activity again = signupForm("rahim@example.com");
        again.registerButton.performClick();
        AlertDialog dialog = awaitDialog(" Oops... !");
        // Asking the backend for a signup of that email again yields the same refusal message the
        // app showed.
        assertEquals(backend.answer("signup", Map.of("email", "rahim@example.com")).getString("message"), shadowOf(dialog).getMessage().toString());
        clickOk(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void fieldChecksStopAtTheFirstFailureInOrderAndSendNothing() throws Exception {
        // Begins with an empty email and a blank username, so the username check must fire first.
        Singup_Activity signup = signupForm("");
        signup.usernameField.setText(" ");
        signup.registerButton.performClick();
        assertError(signup.usernameField);
        signup.usernameField.setText("Rahim");
        signup.registerButton.performClick();
        assertError(signup.emailField);
        // An address with nothing after the at sign still fails the email check.
        signup.emailField.setText("rahim@");
        signup.registerButton.performClick();
        assertError(signup.emailField);
        signup.emailField.setText("rahim@example.com");
        // Five characters fail the password check; six pass it.
        signup.passwordField.setText("12345");
        signup.registerButton.performClick();
        assertError(signup.passwordField);
        signup.passwordField.setText("123456");
        signup.confirmPasswordField.setText("");
        signup.registerButton.performClick();
        assertError(signup.confirmPasswordField);
        // A confirmation that differs from the password fails as well as an empty one.
        signup.confirmPasswordField.setText("1234567");
        signup.registerButton.performClick();
        assertError(signup.confirmPasswordField);
        signup.confirmPasswordField.setText("123456");
        // With the terms unchecked, the failure shows as a toast rather than as a field error.
        signup.termsCheckBox.setChecked(false);
        signup.registerButton.performClick();
        assertEquals(" আমাদের নিয়ম নীতি গুলো মেনে নিন ।", ShadowToast.getTextOfLatestToast());
        signup.termsCheckBox.setChecked(true);
        signup.referCodeField.setText("");
        signup.registerButton.performClick();
        assertError(signup.referCodeField);
        // After the last failure nothing may have been sent: no screen started, and the email is
        // still unknown to the backend.
        settle();
        assertNull(started(signup));
        assertFalse(known("rahim@example.com"));

        // With the backend gone and every field valid, the failed request shows as a toast
        // containing "Error".
        backend.stop();
        signup.referCodeField.setText("R100");
        signup.registerButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().contains("Error"));
    }

    private Password_reset resetFor(String email) {
        Password_reset reset = Robolectric.buildActivity(Password_reset.class).setup().get();
        reset.emailField.setText(email);
        reset.verifyButton.performClick();
        return reset;
    }

    @Test
    public void passwordResetShowsTheServersMessageForAKnownEmail() throws Exception {
        // Registers the email first, so the reset is for a known user.
        logIn("karim@example.com", 0);
        // The spaces around the address still lead to the message for the bare address.
        resetFor(" karim@example.com ");
        AlertDialog dialog = awaitDialog(" ধন্যবাদ ।... ");
        assertEquals("A new password was sent to karim@example.com.", shadowOf(dialog).getMessage().toString());
        clickOk(dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordResetOfAnUnknownOrBlankEmail() throws Exception {
        resetFor("nobody@example.com");
        await(() -> " কিছু একটু ভুল হচ্ছে ,আবার চেস্টা করুন। । ".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast record so the blank case can show that no toast follows.
        ShadowToast.reset();
        Password_reset blank = resetFor("   ");
        assertError(blank.emailField);
        // Gives any request that went out by mistake time to answer before checking that no toast
        // came.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
