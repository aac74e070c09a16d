/*
 * Tests parent sign-up. Each test opens the registration screen from the login screen's register
 * button, fills the form and submits to the stub server. A success is checked through the next
 * started intent, the shared preferences the screen writes, and the last entry of the server's
 * "users" array. A failure is checked through field errors, the error text, and no screen having
 * been opened. Intents that only request location permission are skipped by both waitForStarted
 * and assertNothingOpened.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.RegisterStudentActivity;
import com.lorrovo.school.View.RegisterationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RegisterationActivityTest extends ServerTestBase {

    /** Opens the registration the way LoginActivity's register button does. */
    private static RegisterationActivity openRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnregister).performClick();
        return open(RegisterationActivity.class, waitForStarted(login));
    }

    /**
     * Sets the text and returns the field, so a test can read its error afterwards.
     */
    private static EditText field(RegisterationActivity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }

    private static void assertNothingOpened(RegisterationActivity screen) {
        // Empties the queue of started intents and fails on any intent that names a component,
        // meaning a real screen was opened.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // only the location permission request
        }
    }

    /**
     * Fills every checked field with values that pass validation. The phone is a parameter because
     * one test needs the number already registered.
     */
    private static void fillValid(RegisterationActivity screen, String phone) {
        field(screen, R.id.txtName, "سارة محمد");
        field(screen, R.id.txtEmail, "sara@example.com");
        field(screen, R.id.txtPwd, "pass77");
        field(screen, R.id.txtConfirmPwd, "pass77");
        field(screen, R.id.txt_Area, "الزمالك");
        field(screen, R.id.txt_phone, phone);
    }

    @Test
    public void mapTapAndRegistrationOpenChildRegistration() throws Exception {
        RegisterationActivity screen = openRegistration();
        MapHost host = new MapHost().ready(screen);
        host.clickListener.onMapClick(new LatLng(30.05, 31.25));
        // One tap leaves exactly one marker, placed at the tapped point.
        assertEquals(1, host.markers.size());
        assertEquals(new LatLng(30.05, 31.25), host.lastPosition());

        fillValid(screen, "01000000009");
        screen.findViewById(R.id.btnSignup).performClick();
        Intent next = waitForStarted(screen);
        assertEquals(RegisterStudentActivity.class.getName(), next.getComponent().getClassName());
        // A successful sign-up starts child registration and finishes this screen.
        assertTrue(screen.isFinishing());
        // The new account's id, name and phone are saved under "MY_PREFS_NAME", and the stored
        // "user" value is the one passed on to the child form.
        SharedPreferences prefs = screen.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        assertEquals(prefs.getString("user", null), next.getStringExtra("user"));
        assertEquals("15", prefs.getString("id", null));
        assertEquals("سارة محمد", prefs.getString("name", null));
        assertEquals("01000000009", prefs.getString("phone", null));
        synchronized (server) {
            JsonArray users = server.data().getAsJsonArray("users");
            // The new parent is the last user in the server data; its parent_map holds the tapped
            // point as "lat,lng" text.
            JsonObject parent = users.get(users.size() - 1).getAsJsonObject().getAsJsonObject("parent");
            assertEquals("01000000009", parent.get("parent_phone").getAsString());
            assertEquals("30.05,31.25", parent.get("parent_map").getAsString());
        }
    }

    @Test
    public void formChecksRunInOrder() {
        RegisterationActivity screen = openRegistration();
        // The confirmation is checked before anything else: an empty one and then a different one
        // both flag the confirm field.
        EditText confirm = field(screen, R.id.txtConfirmPwd, "");
        screen.findViewById(R.id.btnSignup).performClick();
        assertEquals("Your password and confirmation password do not match", confirm.getError().toString());
        field(screen, R.id.txtPwd, "pass77");
        field(screen, R.id.txtConfirmPwd, "pass78");
        screen.findViewById(R.id.btnSignup).performClick();
        assertEquals("Your password and confirmation password do not match", confirm.getError().toString());

        Object[][] steps = { // fill this field, then the next check flags that one
                {R.id.txtConfirmPwd, "pass77", R.id.txtName, "Please enter username"},
                {R.id.txtName, "سارة محمد", R.id.txtEmail, "Please enter your email"},
                {R.id.txtEmail, "sara@", R.id.txtEmail, "Enter a valid email"},
                {R.id.txtEmail, "sara@example.com", R.id.txt_Area, "Enter a Valid Area"},
                {R.id.txt_Area, "الزمالك", R.id.txt_phone, "Enter a Valid Phone"},
        };
        // Each step fixes the field that just failed, clicks again, and expects the next check to
        // set its error and take focus. This shows the order of checks: confirmation, name, email
        // presence, email format, area, phone.
        for (Object[] step : steps) {
            field(screen, (int) step[0], (String) step[1]);
            screen.findViewById(R.id.btnSignup).performClick();
            EditText flagged = screen.findViewById((int) step[2]);
            assertEquals(step[3], String.valueOf(flagged.getError()));
            assertTrue(flagged.hasFocus());
        }
        // Runs pending tasks before checking that no screen started and that the server still
        // holds its three seeded users.
        shadowOf(Looper.getMainLooper()).idle();
        assertNothingOpened(screen);
        synchronized (server) {
            assertEquals(3, server.data().getAsJsonArray("users").size());
        }
    }

    @Test
    public void takenPhoneShowsServerMessage() {
        RegisterationActivity screen = openRegistration();
        // This is the seeded parent's phone. The server rejects it as taken, its message lands in
        // the error text, and nothing opens.
        fillValid(screen, "01000000001");
        screen.findViewById(R.id.btnSignup).performClick();
        TextView error = screen.findViewById(R.id.errortext);
        waitFor(() -> "this phone is already registered".contentEquals(error.getText()));
        assertNothingOpened(screen);
    }

    @Test
    public void locationButtonMarksLastKnownLocation() throws Exception {
        RegisterationActivity screen = openRegistration();
        MapHost host = new MapHost().ready(screen);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.97);
        fix.setLongitude(31.26);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is delivered through simulateLocation with the GPS provider enabled, stamped
        // with the current time, rather than set as the last known location.
        shadowOf(manager).simulateLocation(fix);
        screen.findViewById(R.id.btnloc).performClick();
        assertEquals(new LatLng(29.97, 31.26), host.lastPosition());
    }

    @Test
    public void errorStatusShowsError() {
        // Calls from screens created after this point get HTTP 404, so the submit ends with
        // "Error" in the error text and no screen opened.
        answerErrors();
        RegisterationActivity screen = openRegistration();
        fillValid(screen, "01000000009");
        screen.findViewById(R.id.btnSignup).performClick();
        waitFor(() -> "Error".equals(text(screen, R.id.errortext)));
        assertNothingOpened(screen);
    }

    @Test
    public void registrationSendsTheTypedAddressAndLink() {
        RegisterationActivity screen = openRegistration();
        fillValid(screen, "01000000009");
        // Address and social link are not set by fillValid; they must reach the server as
        // parent_location and parent_social_media.
        field(screen, R.id.txt_ِAddress, "12 شارع البرازيل");
        field(screen, R.id.txt_FaceLink, "facebook.com/sara.m");
        screen.findViewById(R.id.btnSignup).performClick();
        waitForStarted(screen);
        synchronized (server) {
            JsonArray users = server.data().getAsJsonArray("users");
            JsonObject parent = users.get(users.size() - 1).getAsJsonObject().getAsJsonObject("parent");
            assertEquals("12 شارع البرازيل", parent.get("parent_location").getAsString());
            assertEquals("facebook.com/sara.m", parent.get("parent_social_media").getAsString());
        }
    }

    @Test
    public void locationButtonBeforeTheMapLoadsAndGpsUpdatesEndWithTheScreen() {
        // Same check as for the child form: no GPS listener stays registered once the screen is
        // destroyed.
        assertEquals(0, gpsListenersLeftAfterEarlyLocationTaps(RegisterationActivity.class));
    }
}
