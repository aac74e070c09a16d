/*
 * Opens each map screen, hands it a MapHost map as Play services would, and checks the markers it
 * places. MapsActivity and testmap place their marker inside onMapReady, so those tests check
 * immediately. AllLocationsActivity and HistoryLocationsActivity place markers only after the test
 * server answers, so those tests wait for the marker count before checking titles and positions.
 * One test first edits the server data to add a position without coordinates.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonParser;
import com.lorrovo.school.Locations.AllLocationsActivity;
import com.lorrovo.school.Locations.HistoryLocationsActivity;
import com.lorrovo.school.Locations.MapsActivity;
import com.lorrovo.school.View.maps.testmap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The map screens once Play services hands them their map (job 22). */
public class MapsTest extends ServerTestBase {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void mapsActivityMarksTheGivenPosition() throws Exception {
        MapsActivity screen = open(MapsActivity.class, intent(MapsActivity.class)
                .putExtra("lat", "29.9760").putExtra("lng", "31.2620"));
        // ready runs after open, so the screen's views exist when onMapReady arrives, as they
        // would on a device.
        MapHost host = new MapHost().ready(screen);
        assertEquals(1, host.markers.size());
        assertEquals(new LatLng(29.9760, 31.2620), host.lastPosition());
    }

    @Test
    public void allLocationsMarksEveryTrackedUser() throws Exception {
        MapHost host = new MapHost().ready(open(AllLocationsActivity.class, intent(AllLocationsActivity.class)));
        // Each tracked user gets one marker, placed in the order of the server's list.
        waitFor(() -> host.markers.size() == 2);
        assertEquals("سائق الباص 101 - سامي", host.markers.get(0).getTitle());
        assertEquals(new LatLng(29.9760, 31.2620), host.markers.get(0).getPosition());
        assertEquals("سائق الباص 102 - رامي", host.markers.get(1).getTitle());
    }

    @Test
    public void allLocationsSkipsAUserWithoutPosition() throws Exception {
        // The edit is made under the server's lock, as every test that touches its data does, so
        // it never overlaps a request being answered.
        synchronized (server) { // user 31's last position has no latitude or longitude
            // Appended last, this becomes user 31's latest position, so the screen must skip that
            // user instead of placing a marker at a default point.
            server.data().getAsJsonArray("tracked_users").get(0).getAsJsonObject().getAsJsonArray("positions")
                    .add(JsonParser.parseString("{'date':'2024-03-05','time':'07:00:00'}"));
        }
        MapHost host = new MapHost().ready(open(AllLocationsActivity.class, intent(AllLocationsActivity.class)));
        waitFor(() -> host.markers.size() == 1);
        assertEquals("سائق الباص 102 - رامي", host.markers.get(0).getTitle());
    }

    @Test
    public void historyMarksThatDaysPositions() throws Exception {
        HistoryLocationsActivity screen = open(HistoryLocationsActivity.class, intent(HistoryLocationsActivity.class)
                .putExtra("userId", "31").putExtra("date", "2024-03-03"));
        MapHost host = new MapHost().ready(screen);
        // That day has three positions; checking the first and the last shows the markers follow
        // the server's order.
        waitFor(() -> host.markers.size() == 3);
        assertEquals(new LatLng(29.9602, 31.2569), host.markers.get(0).getPosition());
        assertEquals(new LatLng(29.9850, 31.2650), host.lastPosition());
    }

    @Test
    public void testmapMarksItsPosition() throws Exception {
        MapHost host = new MapHost().ready(Robolectric.buildActivity(testmap.class).setup().get());
        assertEquals(1, host.markers.size());
        // testmap marks its own fixed position, so no extras or server are needed.
        assertEquals(new LatLng(-34, 151), host.lastPosition());
    }
}
