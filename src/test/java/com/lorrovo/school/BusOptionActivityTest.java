/*
 * Opens the bus choice screen from the second child's edit/add button. It checks that both choices
 * start their screens carrying that child's extras: the new-bus path gets area, school, school
 * type and student id, and the existing-bus path gets the same without the two school type extras.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrovo.school.View.BusSeatsActivity2;
import com.lorrovo.school.View.ui.NewBusActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import org.junit.Test;

public class BusOptionActivityTest extends ServerTestBase {

    @Test
    public void newAndExistingBusOpenTheirScreensWithTheChildsExtras() {
        // childRowAction(1, ...) uses the child row at index 1, whose extras give area 12, school
        // 1, school type 2 and student 22.
        bus_optionActivity screen = open(bus_optionActivity.class, childRowAction(1, R.id.Edit_add_btn));

        // The new-bus intent must carry both the ids and the display names, for area, school and
        // school type alike.
        screen.findViewById(R.id.newbus).performClick();
        Intent newBus = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewBusActivity.class.getName(), newBus.getComponent().getClassName());
        assertEquals("دجلة", newBus.getStringExtra("area"));
        assertEquals("12", newBus.getStringExtra("area_id"));
        assertEquals("مدرسة النور الدولية", newBus.getStringExtra("school"));
        assertEquals("1", newBus.getStringExtra("school_id"));
        assertEquals("2", newBus.getStringExtra("SchoolType"));
        assertEquals("لغات", newBus.getStringExtra("SchoolType_name"));
        assertEquals("22", newBus.getStringExtra("student_id"));

        // Both buttons are clicked on the same screen, so the new-bus button must leave the
        // existing-bus button usable.
        screen.findViewById(R.id.oldbus).performClick();
        Intent oldBus = shadowOf(screen).getNextStartedActivity();
        assertEquals(BusSeatsActivity2.class.getName(), oldBus.getComponent().getClassName());
        assertEquals("دجلة", oldBus.getStringExtra("area"));
        assertEquals("12", oldBus.getStringExtra("area_id"));
        assertEquals("مدرسة النور الدولية", oldBus.getStringExtra("school"));
        assertEquals("1", oldBus.getStringExtra("school_id"));
        assertEquals("22", oldBus.getStringExtra("student_id"));
    }
}
