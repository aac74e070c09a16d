/*
 * Opens the dates screen for user 31 and checks that it lists that user's two dates from the test
 * server in order. Tapping a row must open the location history with the same user id and the
 * tapped date as extras.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Locations.HistoryLocationsActivity;
import com.lorrovo.school.View.DatesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatesActivityTest extends ServerTestBase {

    @Test
    public void listsTheUsersDatesAndOpensOne() {
        DatesActivity dates = open(DatesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DatesActivity.class).putExtra("userId", "31"));
        RecyclerView rv = dates.findViewById(R.id.recycler_Dates);
        View first = row(rv, 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2024-03-03", ((TextView) first.findViewById(R.id.Date)).getText().toString());
        View second = row(rv, 1);
        assertEquals("2024-03-04", ((TextView) second.findViewById(R.id.Date)).getText().toString());

        // The second row is clicked rather than the first, so the date extra is shown to come from
        // the clicked position and not from the first item.
        second.performClick();
        // The intent is read straight from the shadow without waiting, so the click must start the
        // history screen synchronously.
        Intent next = shadowOf(dates).getNextStartedActivity();
        assertEquals(HistoryLocationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("userId"));
        assertEquals("2024-03-04", next.getStringExtra("date"));
    }
}
