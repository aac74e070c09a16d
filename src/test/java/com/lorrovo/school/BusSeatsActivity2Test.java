/*
 * Covers the existing-bus screen reached from the bus choice screen. It lists one bus for the
 * child; a tap selects that bus, and the add button records it as the child's bus on the server
 * and returns to the children list. A second test checks that an error answer leaves the list with
 * no adapter.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.View.BusSeatsActivity2;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import org.junit.Test;

public class BusSeatsActivity2Test extends ServerTestBase {

    /**
     * Selection is checked only as a change of mainParent's background colour, so the cast expects
     * a plain ColorDrawable there.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.mainParent).getBackground()).getColor();
    }

    @Test
    public void childJoinsTheTappedBusLine() {
        bus_optionActivity option = open(bus_optionActivity.class, childRowAction(1, R.id.Edit_add_btn));
        option.findViewById(R.id.oldbus).performClick();
        BusSeatsActivity2 screen = open(BusSeatsActivity2.class, shadowOf(option).getNextStartedActivity());

        RecyclerView buses = screen.findViewById(R.id.bus_area);
        View line = row(buses, 0);
        assertEquals(1, buses.getAdapter().getItemCount());
        assertEquals("103", ((TextView) line.findViewById(R.id.bus_number)).getText().toString());
        assertEquals("12", ((TextView) line.findViewById(R.id.bus_size)).getText().toString());
        int before = background(line);

        // The row is looked up again after the click, because the adapter may bind the selected
        // state to a fresh view.
        line.performClick();
        line = row(buses, 0);
        assertNotEquals(before, background(line));
        // The tap saves the chosen bus's id, 3, in MY_PREFS_NAME under studebt_school_id.
        assertEquals("3", screen.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .getString("studebt_school_id", null));

        screen.findViewById(R.id.btn_add).performClick();
        Intent next = waitForStarted(screen);
        assertEquals(ParentsStudentsActivity.class.getName(), next.getComponent().getClassName());
        // The server data is read while holding the server's lock, so the read does not overlap
        // the server's own access to it. The second child's bus_id must now be 3.
        synchronized (server) {
            assertEquals("3", server.data().getAsJsonArray("children").get(1).getAsJsonObject()
                    .get("bus_id").getAsString());
        }
    }

    @Test
    public void errorStatusLeavesTheListEmpty() {
        bus_optionActivity option = open(bus_optionActivity.class, childRowAction(1, R.id.Edit_add_btn));
        option.findViewById(R.id.oldbus).performClick();
        // answerErrors is called after the option click but before the screen is built, so the
        // load that building the screen starts gets the error.
        answerErrors();
        BusSeatsActivity2 screen = open(BusSeatsActivity2.class, shadowOf(option).getNextStartedActivity());
        waitForAnswers();
        assertNull(((RecyclerView) screen.findViewById(R.id.bus_area)).getAdapter());
    }
}
