/*
 * Checks the forgot-password screen opened from the login link. A known phone, even with spaces
 * around it, makes the server record a reset code; the screen then starts the change screen with
 * the trimmed phone and finishes itself. A blank phone gets a field error, an unknown phone shows
 * the server's text, and an error answer shows its reason; in each of these the screen stays open.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovo.school.View.ChangePasswordActivity;
import com.lorrovo.school.View.ForgetPasswordActivity;
import com.lorrovo.school.View.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPasswordActivityTest extends ServerTestBase {

    /** Opens the screen the way LoginActivity's "forgot password" link does. */
    private static ForgetPasswordActivity openForget() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetpass).performClick();
        return open(ForgetPasswordActivity.class, waitForStarted(login));
    }

    @Test
    public void knownPhoneOpensChangePassword() {
        ForgetPasswordActivity screen = openForget();
        ((EditText) screen.findViewById(R.id.txtPhone)).setText(" 01000000001 ");
        screen.findViewById(R.id.send_btn).performClick();
        Intent next = waitForStarted(screen);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01000000001", next.getStringExtra("phone"));
        assertTrue(server.resetCodes().containsKey("01000000001"));
        // The screen finishes, so Back from the change screen does not return to the phone form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrUnknownPhoneIsRefused() {
        ForgetPasswordActivity screen = openForget();
        EditText phone = screen.findViewById(R.id.txtPhone);
        phone.setText("  ");
        screen.findViewById(R.id.send_btn).performClick();
        // A blank phone is refused on the field itself, before any request is made.
        assertEquals("please enter your phone", String.valueOf(phone.getError()));

        phone.setText("01999999999");
        screen.findViewById(R.id.send_btn).performClick();
        TextView error = screen.findViewById(R.id.errormsg);
        waitFor(() -> "no account with this phone".contentEquals(error.getText()));
        // Fails if any started intent names a screen, so an unknown phone must not navigate.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // only the location permission request
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void errorStatusShowsItsReason() {
        answerErrors();
        ForgetPasswordActivity screen = openForget();
        ((EditText) screen.findViewById(R.id.txtPhone)).setText("01000000001");
        screen.findViewById(R.id.send_btn).performClick();
        TextView error = screen.findViewById(R.id.errormsg);
        // The error's reason text replaces the form's usual messages, and the screen must stay
        // open afterwards.
        waitFor(() -> "Not Found".contentEquals(error.getText()));
        assertFalse(screen.isFinishing());
    }
}
