/*
 * Checks the login screen against the test server. A parent's valid phone and password open the
 * children list and store the returned user JSON, id, name and phone in the MY_PREFS_NAME
 * preferences. A wrong pair and the second account each show their own Arabic text and store
 * nothing. A stored user makes a fresh login screen skip the form, and an error answer shows the
 * wrong-pair text.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void parentLogsInAndSeesChildren() {
        Intent next = logIn("01000000001", "123456");
        assertEquals(ParentsStudentsActivity.class.getName(), next.getComponent().getClassName());
        ParentsStudentsActivity list = open(ParentsStudentsActivity.class, next);
        SharedPreferences prefs = list.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // The stored user is the raw JSON string, and its admin_id field carries the same value as
        // the separate id key.
        assertTrue(prefs.getString("user", "").contains("\"admin_id\":\"12\""));
        // The extra and the stored string must match exactly, so the list screen and later
        // launches see the same user.
        assertEquals(prefs.getString("user", null), next.getStringExtra("user"));
        assertEquals("12", prefs.getString("id", null));
        assertEquals("أحمد علي", prefs.getString("name", null));
        assertEquals("01000000001", prefs.getString("phone", null));
        RecyclerView rows = list.findViewById(R.id.Students_recycle);
        // The list's adapter is set only once the children request answers, so the test waits for
        // it before counting rows.
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void wrongPairAndOtherRoleShowTheirTexts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView error = login.findViewById(R.id.errortext);
        ((EditText) login.findViewById(R.id.phone)).setText("01000000001");
        ((EditText) login.findViewById(R.id.password)).setText("000000");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "تاكد من رقم التلفون والباسورد".contentEquals(error.getText()));

        ((EditText) login.findViewById(R.id.phone)).setText("01100000003");
        ((EditText) login.findViewById(R.id.password)).setText("super123");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "ليس لديك صلاحيه".contentEquals(error.getText()));
        // Nothing is stored on a refused login, so the next launch cannot skip the form with this
        // account.
        assertNull(login.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("user", null));
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // only the location permission request
        }
    }

    @Test
    public void storedUserSkipsTheForm() {
        // logIn leaves the user stored, as the first test shows, so the new LoginActivity finds it
        // during setup.
        String user = logIn("01000000001", "123456").getStringExtra("user");
        assertNotNull(user);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = waitForStarted(again);
        assertEquals(ParentsStudentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user, next.getStringExtra("user"));
        // The skipping login screen finishes, so Back from the list does not show the form again.
        assertTrue(again.isFinishing());
    }

    @Test
    public void errorStatusShowsTheLoginErrorText() {
        answerErrors();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("01000000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        TextView error = login.findViewById(R.id.errortext);
        // An error answer reuses the wrong-pair text rather than a separate message.
        waitFor(() -> "تاكد من رقم التلفون والباسورد".contentEquals(error.getText()));
    }
}
