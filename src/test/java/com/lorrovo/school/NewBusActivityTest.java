/*
 * Checks the new-bus form for child 22, which has no bus, reached through the row's add-bus button
 * and bus_option's newbus. Bus types load from the test server into a spinner. Selecting a type
 * fills the instalment count and both prices, or the unknown string when the child's area has no
 * price for that type. Registering creates a bus on the server, links the child to it and returns
 * to the children list. A refused or failed request keeps the form open with a toast, and error
 * answers leave the spinner empty.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.ui.NewBusActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewBusActivityTest extends ServerTestBase {

    /** The new-bus form for child 22 (no bus), reached from its row's add-bus button and bus_option's newbus. */
    private static NewBusActivity openForChild22() {
        // Row 1 is child 22, whose row shows the add-bus button because it has no bus.
        bus_optionActivity option = open(bus_optionActivity.class, childRowAction(1, R.id.Edit_add_btn));
        option.findViewById(R.id.newbus).performClick();
        // The newbus click starts the form synchronously, so its intent, with the extras
        // bus_option received, is read straight from the shadow.
        return open(NewBusActivity.class, shadowOf(option).getNextStartedActivity());
    }

    @Test
    public void showsTypesMonthsAndPricesThenCreatesBusForChild() {
        NewBusActivity screen = openForChild22();
        Spinner types = screen.findViewById(R.id.bus_type);
        // Types arrive from the server, so the test waits until all three are in the spinner.
        waitFor(() -> types.getCount() == 3);
        // Idling the main looper lets the spinner's selection callback run, which fills the
        // instalments and prices for the selected type.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ميكروباص", types.getSelectedItem());
        assertEquals("عدد الاقساط 3", text(screen, R.id.numberofmunths));
        assertEquals("4500", text(screen, R.id.price1));
        assertEquals("500", text(screen, R.id.price2));
        assertEquals("دجلة", text(screen, R.id.editText_Area));
        assertEquals("لغات", text(screen, R.id.editText_type));

        // Index 2 has no price in area 12, so both fields must show the unknown string rather than
        // keep the previous numbers.
        types.setSelection(2); // no price for this type in area 12
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.unknown), text(screen, R.id.price1));
        assertEquals(screen.getString(R.string.unknown), text(screen, R.id.price2));

        // Switching back to a priced type replaces the unknown text, showing that prices are
        // recomputed on every selection.
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3780", text(screen, R.id.price1));
        assertEquals("420", text(screen, R.id.price2));

        ((EditText) screen.findViewById(R.id.editText_number)).setText("10");
        screen.findViewById(R.id.btnRigester).performClick();
        Intent next = waitForStarted(screen);
        assertEquals(ParentsStudentsActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server) {
            // The fixture holds three buses, so the one just created is at index 3.
            JsonObject bus = server.data().getAsJsonArray("buses").get(3).getAsJsonObject();
            // Spinner position 1 is stored as type "2", so type ids differ from spinner positions.
            assertEquals("2", bus.get("bu_bus_type").getAsString());
            assertEquals("10", bus.get("bu_bus_size").getAsString());
            assertEquals("12", bus.get("bu_bus_area").getAsString());
            assertEquals("1", bus.get("bu_bus_school").getAsString());
            JsonObject child = server.data().getAsJsonArray("children").get(1).getAsJsonObject();
            // The child's bus_id must now equal the new bus's id; this is what moves the child's
            // row to the with-bus buttons.
            assertEquals(bus.get("bu_bus_id").getAsString(), child.get("bus_id").getAsString());
        }
    }

    @Test
    public void refusedBookingStaysWithTheServersMessage() {
        NewBusActivity screen = openForChild22();
        Spinner types = screen.findViewById(R.id.bus_type);
        waitFor(() -> types.getCount() == 3);
        ((EditText) screen.findViewById(R.id.editText_number)).setText("0");
        screen.findViewById(R.id.btnRigester).performClick();
        waitFor(() -> "bus_size must be a number of seats".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // With the server stopped, the request fails and the screen shows its own "Error" toast
        // instead of a server message.
        server.stop();
        ((EditText) screen.findViewById(R.id.editText_number)).setText("10");
        screen.findViewById(R.id.btnRigester).performClick();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void errorStatusLeavesNoTypesAndRegisterWaits() {
        bus_optionActivity option = open(bus_optionActivity.class, childRowAction(1, R.id.Edit_add_btn));
        option.findViewById(R.id.newbus).performClick();
        // answerErrors runs after bus_option opens, so only the new-bus form's requests meet error
        // answers.
        answerErrors();
        NewBusActivity screen = open(NewBusActivity.class, shadowOf(option).getNextStartedActivity());
        waitForAnswers();
        assertEquals(0, ((Spinner) screen.findViewById(R.id.bus_type)).getCount());
        // Register with no types loaded must not finish the screen, even after its request is
        // answered.
        screen.findViewById(R.id.btnRigester).performClick();
        waitForAnswers();
        assertFalse(screen.isFinishing());
    }
}
