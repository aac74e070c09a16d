/*
 * Drives the child registration form against the stub server. The form opens either for a new
 * child, from the logged-in parent's add button, or for editing, from a row's Edit button; the
 * test then fills fields, taps the map and submits. Results are read from the next started intent
 * and from deep copies of the server's "children" array, taken under the server's lock. The cases
 * cover validation order, a server refusal, prefilled spinners on edit, the location button, the
 * age date picker, failed list calls, and GPS listeners left after the screen closes.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.RegisterStudentActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterStudentActivityTest extends ServerTestBase {

    /** Logs in, taps the list's add button and opens the form it starts, its spinners filled. */
    private static RegisterStudentActivity openNewChildForm() {
        ParentsStudentsActivity list = logInParent();
        list.findViewById(R.id.add_child).performClick();
        // The add button's intent is taken at once rather than through waitForStarted; open fails
        // its assertNotNull if the click started nothing.
        return filled(open(RegisterStudentActivity.class, shadowOf(list).getNextStartedActivity()));
    }

    /**
     * Blocks until the school and bus spinners both have entries, since their lists come from
     * server calls. It then idles the main looper so tasks posted by those answers run before a
     * test reads or changes the spinners.
     */
    private static RegisterStudentActivity filled(RegisterStudentActivity screen) {
        Spinner school = screen.findViewById(R.id.spinner_school), buses = screen.findViewById(R.id.bus_id);
        waitFor(() -> school.getCount() > 0 && buses.getCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static EditText field(RegisterStudentActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Copies the child at that index while holding the server's monitor, the same lock the tests
     * use whenever they read server data. A deep copy lets a test keep a before snapshot that the
     * save cannot change.
     */
    private JsonObject child(int index) {
        synchronized (server) {
            return server.data().getAsJsonArray("children").get(index).getAsJsonObject().deepCopy();
        }
    }

    @Test
    public void newChildIsSavedWithMapPointAndOpensBusOptions() throws Exception {
        RegisterStudentActivity screen = openNewChildForm();
        Spinner buses = screen.findViewById(R.id.bus_id), subArea = screen.findViewById(R.id.spinner_subArea);
        // Spinner contents come from the seeded data: the first bus is "101" of three, and the
        // stages spinner has four entries.
        assertEquals("101", buses.getItemAtPosition(0));
        assertEquals(3, buses.getCount());
        assertEquals("المعادي الجديدة", subArea.getSelectedItem());
        assertEquals(4, ((Spinner) screen.findViewById(R.id.spinner_Stages)).getCount());

        // Gives the screen a map through MapHost and taps it; the tapped point becomes the marker
        // position read back through lastPosition.
        MapHost host = new MapHost().ready(screen);
        host.clickListener.onMapClick(new LatLng(30.05, 31.25));
        assertEquals(new LatLng(30.05, 31.25), host.lastPosition());
        field(screen, R.id.txtName).setText("ليلى أحمد");
        field(screen, R.id.txt_ِAddress).setText("9 شارع 7، المعادي");
        field(screen, R.id.txt_phone).setText("01000000009");
        screen.findViewById(R.id.btnRigester).performClick();

        // Submitting saves the child and starts bus options. The extras carry the chosen area,
        // school and school type, plus the new student's id.
        Intent next = waitForStarted(screen);
        assertEquals(bus_optionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("المعادي الجديدة", next.getStringExtra("area"));
        assertEquals("11", next.getStringExtra("area_id"));
        assertEquals("مدرسة النور الدولية", next.getStringExtra("school"));
        assertEquals("1", next.getStringExtra("school_id"));
        assertEquals("1", next.getStringExtra("SchoolType"));
        assertEquals("25", next.getStringExtra("student_id"));
        // The seed holds four children at indexes 0 to 3, so the new one is appended at index 4.
        // Its user_id 25 matches the student_id extra, and its map point is stored as "lat,lng"
        // text.
        JsonObject saved = child(4);
        assertEquals("25", saved.get("user_id").getAsString());
        assertEquals("12", saved.get("parent_id").getAsString());
        assertEquals("ليلى أحمد", saved.get("user_name").getAsString());
        assertEquals("30.05,31.25", saved.get("map").getAsString());
    }

    @Test
    public void formChecksFieldsInOrderAndShowsServerRefusal() {
        RegisterStudentActivity screen = openNewChildForm();
        View send = screen.findViewById(R.id.btnRigester);
        // Each click stops at the first failing check: name, then address, then phone. Filling the
        // flagged field lets the next click reach the following check.
        send.performClick();
        assertEquals("Please enter username", field(screen, R.id.txtName).getError().toString());
        field(screen, R.id.txtName).setText("ليلى أحمد");
        send.performClick();
        assertEquals("Enter a student address", field(screen, R.id.txt_ِAddress).getError().toString());
        field(screen, R.id.txt_ِAddress).setText("التجمع");
        send.performClick();
        assertEquals("Enter a Valid Phone", field(screen, R.id.txt_phone).getError().toString());
        field(screen, R.id.txt_phone).setText("01000000009");

        // "another area" wants the area typed; left empty, the server answers status "0"
        ((Spinner) screen.findViewById(R.id.spinner_mainArea)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting main-area index 2 reveals the typed-area field, which stays empty for the
        // submit.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.spinner_Area).getVisibility());
        send.performClick();
        TextView message = screen.findViewById(R.id.addmsg);
        // The refusal text arrives asynchronously from the server, so wait for it. No screen
        // opens, and the children array keeps its seeded four.
        waitFor(() -> message.getText().length() > 0);
        assertEquals("type the area name", message.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        synchronized (server) {
            assertEquals(4, server.data().getAsJsonArray("children").size());
        }
    }

    @Test
    public void editPrefillsChildWithItsSpinnersAndUpdatesOnlyTheName() {
        // child 22: its sub-area (دجلة) and education style (لغات) are not the first entries
        RegisterStudentActivity screen = filled(open(RegisterStudentActivity.class, childRowAction(1, R.id.Edit_btn)));
        // The prefilled values appear asynchronously, so wait until the name field has text before
        // reading the form.
        waitFor(() -> field(screen, R.id.txtName).length() > 0);

        assertEquals("مريم أحمد", field(screen, R.id.txtName).getText().toString());
        assertEquals("20 شارع دجلة، المعادي", field(screen, R.id.txt_ِAddress).getText().toString());
        assertEquals("14-2-2019", field(screen, R.id.txt_Age).getText().toString());
        assertEquals(2, ((Spinner) screen.findViewById(R.id.gender)).getSelectedItemPosition());
        assertEquals("مدرسة النور الدولية", ((Spinner) screen.findViewById(R.id.spinner_school)).getSelectedItem());
        assertEquals("المعادي", ((Spinner) screen.findViewById(R.id.spinner_mainArea)).getSelectedItem());
        assertEquals("دجلة", ((Spinner) screen.findViewById(R.id.spinner_subArea)).getSelectedItem());
        assertEquals("رياض أطفال", ((Spinner) screen.findViewById(R.id.spinner_Stages)).getSelectedItem());
        assertEquals("لغات", ((Spinner) screen.findViewById(R.id.spinner_SchoolType)).getSelectedItem());

        // The snapshot before the edit lets the loop below show that school, area, level and style
        // are sent back unchanged while only the name differs.
        JsonObject before = child(1);
        field(screen, R.id.txtName).setText("مريم أحمد علي");
        screen.findViewById(R.id.btnRigester).performClick();
        Intent next = waitForStarted(screen);
        assertEquals(bus_optionActivity.class.getName(), next.getComponent().getClassName());
        // Editing keeps the child's id 22, and the array size stays four, so the save replaces the
        // record instead of appending one.
        assertEquals("22", next.getStringExtra("student_id"));
        JsonObject saved = child(1);
        assertEquals("مريم أحمد علي", saved.get("user_name").getAsString());
        for (String key : new String[]{"school_id", "student_area_id", "level", "education_style"}) {
            assertEquals(key, before.get(key), saved.get(key));
        }
        synchronized (server) {
            assertEquals(4, server.data().getAsJsonArray("children").size());
        }
    }

    @Test
    public void locationButtonMarksLastFixAndAgeOpensDatePicker() throws Exception {
        // The permission is granted before the form opens so the location button can read the
        // device's last known fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RegisterStudentActivity screen = openNewChildForm();
        MapHost host = new MapHost().ready(screen);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.96);
        fix.setLongitude(31.25);
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider's last known location is what the button places as the map marker.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        screen.findViewById(R.id.btnloc).performClick();
        assertEquals(new LatLng(29.96, 31.25), host.lastPosition());

        EditText age = field(screen, R.id.txt_Age);
        age.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so updateDate(2015, 2, 5) is 5 March. The field
        // writes it as day-month-year, giving "5-3-2015".
        picker.updateDate(2015, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-3-2015", age.getText().toString());
    }

    @Test
    public void listsAnsweredWithAnErrorKeepTheFormOpen() {
        // answerErrors makes calls from screens created afterwards get HTTP 404, so the form is
        // built directly and its list calls fail.
        answerErrors();
        RegisterStudentActivity screen = Robolectric.buildActivity(RegisterStudentActivity.class).setup().get();
        // Lets those failed calls finish and their answers run on the main looper before the form
        // is filled and submitted.
        waitForAnswers();
        field(screen, R.id.txtName).setText("ليلى أحمد");
        field(screen, R.id.txt_ِAddress).setText("التجمع");
        field(screen, R.id.txt_phone).setText("01000000009");
        screen.findViewById(R.id.btnRigester).performClick();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationButtonBeforeTheMapLoadsAndGpsUpdatesEndWithTheScreen() {
        // Zero means the GPS update request made by the first tap, before any fix existed, does
        // not outlive the destroyed screen.
        assertEquals(0, gpsListenersLeftAfterEarlyLocationTaps(RegisterStudentActivity.class));
    }

    @Test
    public void editPreselectsAMainAreaListedAfterAllLevelsAndRoutes() {
        synchronized (server) { // two levels and two routes; child 23's main area is the third
            JsonArray levels = server.data().getAsJsonArray("levels");
            // Index 3 is removed before index 2, so the second removal still hits the intended
            // entry rather than a shifted one.
            levels.remove(3);
            levels.remove(2);
            server.data().getAsJsonArray("routes").remove(2);
        }
        RegisterStudentActivity screen = filled(open(RegisterStudentActivity.class, childRowAction(2, R.id.Edit_btn)));
        // The main area must still be preselected when its position in the list comes after those
        // of the shortened level and route lists.
        assertEquals("منطقة أخرى", ((Spinner) screen.findViewById(R.id.spinner_mainArea)).getSelectedItem());
    }

    @Test
    public void editSavesTheStoredLocationNotTheDevicesFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RegisterStudentActivity screen = filled(open(RegisterStudentActivity.class, childRowAction(0, R.id.Edit_btn)));
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // The device fix is left at latitude and longitude 0, so it differs from the child's
        // stored point.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        new MapHost().ready(screen);
        screen.findViewById(R.id.btnRigester).performClick();
        waitForStarted(screen);
        // After saving, the record keeps its seeded point rather than the device's fix.
        assertEquals("29.9602,31.2569", child(0).get("map").getAsString());
    }
}
