/*
 * Walks the bus seats overview. It lists three buses, a tapped bus opens the students screen with
 * the bus id in the Id extra, and each screen's buttons start their own targets. A second test
 * checks that an error answer, set before either screen loads, leaves both recyclers with no
 * adapter.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.View.AllUsersActivity;
import com.lorrovo.school.View.BusSeatsActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.RegisterStudentActivity;
import com.lorrovo.school.View.StudentsSeatsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BusSeatsActivityTest extends ServerTestBase {

    /**
     * Clicks a button and returns the class name of the screen it started; if nothing was started,
     * getComponent is called on null and throws a NullPointerException.
     */
    private static String clickOpens(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void busRowsOpenTheirStudentsAndButtonsTheirScreens() {
        // setup takes the screen through create, start and resume, and this test logs no one in
        // first.
        BusSeatsActivity seats = Robolectric.buildActivity(BusSeatsActivity.class).setup().get();
        RecyclerView buses = seats.findViewById(R.id.report_recycle);
        View bus = row(buses, 0);
        assertEquals(3, buses.getAdapter().getItemCount());
        // The row reuses these view ids for bus data: emp_attend shows the number, emp_departure
        // the type, emp_discount the size 14, emp_borrow the value 11 and emp_extra the school.
        assertEquals("101", text(bus, R.id.emp_attend));
        assertEquals("ميكروباص", text(bus, R.id.emp_departure));
        assertEquals("14", text(bus, R.id.emp_discount));
        assertEquals("11", text(bus, R.id.emp_borrow));
        assertEquals("مدرسة النور الدولية", text(bus, R.id.emp_extra));

        bus.performClick();
        Intent next = shadowOf(seats).getNextStartedActivity();
        // The first row, bus 101, passes Id "1", and the students list built from that intent must
        // show two pupils with their phone numbers, in order.
        assertEquals("1", next.getStringExtra("Id"));
        StudentsSeatsActivity students = open(StudentsSeatsActivity.class, next);
        RecyclerView pupils = students.findViewById(R.id.Students_recycle);
        View first = row(pupils, 0), second = row(pupils, 1);
        assertEquals(2, pupils.getAdapter().getItemCount());
        assertEquals("يوسف أحمد", text(first, R.id.Name_val));
        assertEquals("01000000001", text(first, R.id.PhoneNum_val));
        assertEquals("سارة محمود", text(second, R.id.Name_val));
        assertEquals("01000000002", text(second, R.id.PhoneNum_val));

        // ShowStudents_btn leads to the children list from both screens; add_child and map_btn are
        // checked only on the bus list.
        assertEquals(ParentsStudentsActivity.class.getName(), clickOpens(students, R.id.ShowStudents_btn));
        assertEquals(ParentsStudentsActivity.class.getName(), clickOpens(seats, R.id.ShowStudents_btn));
        assertEquals(RegisterStudentActivity.class.getName(), clickOpens(seats, R.id.add_child));
        assertEquals(AllUsersActivity.class.getName(), clickOpens(seats, R.id.map_btn));
    }

    @Test
    public void errorStatusLeavesBothListsEmpty() {
        answerErrors();
        BusSeatsActivity seats = Robolectric.buildActivity(BusSeatsActivity.class).setup().get();
        // The students screen is given Id "1" directly, the same extra a tap on the first bus row
        // passes.
        StudentsSeatsActivity students = open(StudentsSeatsActivity.class,
                new Intent(seats, StudentsSeatsActivity.class).putExtra("Id", "1"));
        waitForAnswers();
        assertNull(((RecyclerView) seats.findViewById(R.id.report_recycle)).getAdapter());
        assertNull(((RecyclerView) students.findViewById(R.id.Students_recycle)).getAdapter());
    }
}
