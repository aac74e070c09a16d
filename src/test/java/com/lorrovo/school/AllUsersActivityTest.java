/*
 * Checks the users screen. After a parent login it shows two rows, and each row's buttons start
 * the map with that row's position and the history screen with its user id. A second test checks
 * that a screen destroyed before its answer arrives leaves its list untouched.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Locations.MapsActivity;
import com.lorrovo.school.View.AllUsersActivity;
import com.lorrovo.school.View.DatesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AllUsersActivityTest extends ServerTestBase {

    @Test
    public void rowsOpenLocationAndHistory() {
        logInParent();
        AllUsersActivity users = open(AllUsersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllUsersActivity.class));
        RecyclerView rv = users.findViewById(R.id.recycler_View);
        View row = row(rv, 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("سائق الباص 101 - سامي", ((TextView) row.findViewById(R.id.username)).getText().toString());
        assertEquals("سائق الباص 102 - رامي", ((TextView) row(rv, 1).findViewById(R.id.username)).getText().toString());

        row.findViewById(R.id.location_btn).performClick();
        Intent map = shadowOf(users).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The position goes on as the strings the answer holds, so the trailing zeros in 29.9760
        // and 31.2620 must survive unchanged.
        assertEquals("29.9760", map.getStringExtra("lat"));
        assertEquals("31.2620", map.getStringExtra("lng"));

        row.findViewById(R.id.history_btn).performClick();
        Intent history = shadowOf(users).getNextStartedActivity();
        assertEquals(DatesActivity.class.getName(), history.getComponent().getClassName());
        // The history screen gets only the row's user id, 31, and not its position.
        assertEquals("31", history.getStringExtra("userId"));
    }

    @Test
    public void closedScreenTakesNoAnswer() throws Exception {
        ActivityController<AllUsersActivity> screen = Robolectric.buildActivity(AllUsersActivity.class).create();
        RecyclerView rv = screen.get().findViewById(R.id.recycler_View);
        // The screen is destroyed right after create, before the main looper has run any answer
        // callback.
        screen.destroy();
        // The sleep gives the request time to finish. Idling the main looper then runs any
        // callback it posted, since RetrofitClient delivers callbacks on the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // A null adapter shows that the late answer was dropped for the destroyed screen.
        assertNull(rv.getAdapter());
    }
}
