/*
 * Drives the parent's bus list in Robolectric, on ServerTestBase. The tests log a parent in, open
 * all buses through the drawer, tap the first row and follow the started intents into the bus info
 * and passenger names screens. tapFirstBus is the shared path: one test reads the extras of the
 * intent it returns, and the other builds the screen from that intent. A third test checks that an
 * error answer leaves the recycler with no adapter.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lorrovo.school.View.AllBusesActivity;
import com.lorrovo.school.View.BusInfoActivity;
import com.lorrovo.school.View.ChatActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** All buses (job 16) and the bus info screen its rows open (job 17). */
public class AllBusesActivityTest extends ServerTestBase {

    /** Opens all buses from the drawer, checks its rows and returns the intent a tap on bus 101 starts. */
    private static Intent tapFirstBus() {
        ParentsStudentsActivity parents = logInParent();
        ((NavigationView) parents.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.activity_all_buses, 0);
        // The drawer pick only starts the screen; the intent it started is passed to open, which
        // builds AllBusesActivity from it.
        AllBusesActivity buses = open(AllBusesActivity.class, waitForStarted(parents));
        RecyclerView rv = buses.findViewById(R.id.bus_recycler);
        TextView first = (TextView) row(rv, 0).findViewById(R.id.busId);
        // Checking rows 0 and 2 pins both ends of the three-row list, so a reordered or shortened
        // list fails here.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("bus number : 101", first.getText().toString());
        assertEquals("bus number : 103", ((TextView) row(rv, 2).findViewById(R.id.busId)).getText().toString());
        first.performClick();
        // The tap's intent is returned unopened, so a caller can check its extras or build
        // BusInfoActivity from it.
        return waitForStarted(buses);
    }

    @Test
    public void busRowOpensBusInfoWithItsDetails() {
        Intent info = tapFirstBus();
        assertEquals(BusInfoActivity.class.getName(), info.getComponent().getClassName());
        // The extras must match bus 101's row: its type, size 14, reminder 14, its number and the
        // three passenger names in order.
        assertEquals("ميكروباص", info.getStringExtra("type"));
        assertEquals("14", info.getStringExtra("size"));
        assertEquals("14", info.getStringExtra("reminder"));
        assertEquals("101", info.getStringExtra("bus_number"));
        assertArrayEquals(new String[] {"ahmed", "ali", "ibrahim"}, info.getStringArrayExtra("names"));
    }

    @Test
    public void busInfoShowsDetailsNamesAndChat() {
        BusInfoActivity info = open(BusInfoActivity.class, tapFirstBus());
        assertEquals("ميكروباص", ((TextView) info.findViewById(R.id.bus_type)).getText().toString());
        assertEquals("14", ((TextView) info.findViewById(R.id.num_passengers)).getText().toString());
        assertEquals("14", ((TextView) info.findViewById(R.id.available_num)).getText().toString());
        assertEquals("101", ((TextView) info.findViewById(R.id.toolbar_2)).getText().toString());

        // names_txt passes the names on to NamesPassengersActivity, whose list must show all three
        // in the same order, with the third at index 2.
        info.findViewById(R.id.names_txt).performClick();
        NamesPassengersActivity names = open(NamesPassengersActivity.class, shadowOf(info).getNextStartedActivity());
        ListView list = names.findViewById(R.id.names_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("ibrahim", list.getAdapter().getItem(2));

        info.findViewById(R.id.chat).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorStatusLeavesTheListEmpty() {
        logInParent();
        answerErrors();
        AllBusesActivity buses = Robolectric.buildActivity(AllBusesActivity.class).setup().get();
        waitForAnswers();
        // With an error status no adapter is ever set, so getAdapter stays null rather than
        // returning an empty adapter.
        assertNull(((RecyclerView) buses.findViewById(R.id.bus_recycler)).getAdapter());
    }
}
