/*
 * Drives the password-change screen end to end against the test server from ServerTestBase.
 * openChange follows the real path from the login link through the forgot-password screen, so the
 * server has issued a reset code for the phone before the change screen opens. fill types the code
 * and both passwords, then taps change. The tests read the issued code back from
 * server.resetCodes(). They check that a correct code returns to login and that the new password
 * then works, and that field checks, a wrong code and an error answer each keep the user on the
 * screen.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovo.school.View.ChangePasswordActivity;
import com.lorrovo.school.View.ForgetPasswordActivity;
import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChangePasswordActivityTest extends ServerTestBase {

    /** Login -> forgot password -> forget_pass for the phone -> the change screen it opens. */
    private static ChangePasswordActivity openChange(String phone) {
        // setup() runs the activity through its lifecycle, so its views exist before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetpass).performClick();
        // Each screen is opened with the intent the previous one started, so the phone extra
        // reaches the change screen the way the app passes it.
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, waitForStarted(login));
        ((EditText) forget.findViewById(R.id.txtPhone)).setText(phone);
        forget.findViewById(R.id.send_btn).performClick();
        return open(ChangePasswordActivity.class, waitForStarted(forget));
    }

    private static void fill(ChangePasswordActivity screen, String code, String pass1, String pass2) {
        ((EditText) screen.findViewById(R.id.txtCode)).setText(code);
        ((EditText) screen.findViewById(R.id.txtPwd)).setText(pass1);
        ((EditText) screen.findViewById(R.id.txtPwd2)).setText(pass2);
        screen.findViewById(R.id.change_btn).performClick();
    }

    @Test
    public void rightCodeChangesPasswordAndOpensLogin() {
        ChangePasswordActivity screen = openChange("01000000001");
        // The code is taken from the server's own record for this phone, so the test never needs
        // to know how codes are made.
        fill(screen, server.resetCodes().get("01000000001"), "newpass9", "newpass9");
        Intent next = waitForStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging in with the new password proves the server stored it, not only that the screen
        // navigated.
        Intent children = logIn("01000000001", "newpass9");
        assertEquals(ParentsStudentsActivity.class.getName(), children.getComponent().getClassName());
    }

    @Test
    public void checksAndWrongCodeKeepTheScreen() {
        ChangePasswordActivity screen = openChange("01000000001");
        String code = server.resetCodes().get("01000000001");
        EditText codeField = screen.findViewById(R.id.txtCode);
        EditText pass1 = screen.findViewById(R.id.txtPwd);
        EditText pass2 = screen.findViewById(R.id.txtPwd2);
        // A single space must count as an empty code, so the screen has to trim the field before
        // checking it.
        fill(screen, " ", "newpass9", "newpass9");
        assertEquals("Please enter code", String.valueOf(codeField.getError()));
        fill(screen, code, "", "newpass9");
        assertEquals("Please enter your password", String.valueOf(pass1.getError()));
        fill(screen, code, "newpass9", "newpass8");
        assertEquals("Please enter correct password", String.valueOf(pass2.getError()));

        // Picks a code that always differs from the issued one: "9999", or "1111" when "9999" is
        // the real code.
        fill(screen, code.equals("9999") ? "1111" : "9999", "newpass9", "newpass9");
        TextView error = screen.findViewById(R.id.errormsg);
        waitFor(() -> "wrong or expired code".contentEquals(error.getText()));
        // Empties the queue of started intents and fails if any of them names a screen, so a wrong
        // code must not navigate.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // only the location permission request
        }
    }

    @Test
    public void errorStatusShowsItsReason() {
        answerErrors();
        // Opens the screen directly with the phone extra, because under error answers the
        // forgot-password screen stays put and never starts this one.
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("phone", "01000000001"));
        fill(screen, "1234", "newpass9", "newpass9");
        TextView error = screen.findViewById(R.id.errormsg);
        // The status text is shown in errormsg, and the screen must stay open afterwards.
        waitFor(() -> "Not Found".contentEquals(error.getText()));
        assertFalse(screen.isFinishing());
    }
}
