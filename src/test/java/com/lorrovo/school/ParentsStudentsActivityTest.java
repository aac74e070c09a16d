/*
 * Checks the children list a logged-in parent sees: the text fields of each row from the server
 * data, and the add button that opens registration. A child with a bus shows the edit button and
 * hides add-bus, and a child without a bus shows the reverse. Edit, add-bus and follow each start
 * their screen with the child's ids and names as extras. Delete asks in a dialog: no keeps every
 * row, and yes removes the row at once and clears the child's parent_id on the server.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrovo.school.Adapters.parentStudents;
import com.lorrovo.school.View.FollowActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.RegisterStudentActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ParentsStudentsActivityTest extends ServerTestBase {

    @Test
    public void listsChildrenAndAddOpensRegistration() {
        ParentsStudentsActivity screen = logInParent();
        RecyclerView rv = screen.findViewById(R.id.Students_recycle);
        View first = row(rv, 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("يوسف أحمد", text(first, R.id.Name_val));
        assertEquals("مدرسة النور الدولية المعادي الجديدة", text(first, R.id.school_name));
        assertEquals("101", text(first, R.id.line_num));
        assertEquals("المعادي المعادي الجديدة", text(first, R.id.area_name));
        assertEquals("ميكروباص", text(first, R.id.bus_type));
        // The seat figure is two numbers joined by a slash, and the test expects exactly this
        // format.
        assertEquals("14/12", text(first, R.id.num_seats));
        assertEquals("مريم أحمد", text(row(rv, 1), R.id.Name_val));

        screen.findViewById(R.id.add_child).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterStudentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rowButtonsOpenEditAddBusAndFollow() {
        ParentsStudentsActivity screen = logInParent();
        RecyclerView rv = screen.findViewById(R.id.Students_recycle);
        // Row 0 is child 21, which has route 1 and a bus; row 1 is child 22, which has no bus.
        View withBus = row(rv, 0), noBus = row(rv, 1);
        assertEquals(View.VISIBLE, withBus.findViewById(R.id.Edit_btn).getVisibility());
        assertEquals(View.GONE, withBus.findViewById(R.id.Edit_add_btn).getVisibility());
        assertEquals(View.VISIBLE, noBus.findViewById(R.id.Edit_add_btn).getVisibility());
        assertEquals(View.GONE, noBus.findViewById(R.id.Edit_btn).getVisibility());

        withBus.findViewById(R.id.Edit_btn).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterStudentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Edit", edit.getStringExtra("activity"));
        // Edit opens registration with the mode extra "Edit" and the child's id under "Id".
        assertEquals("21", edit.getStringExtra("Id"));

        noBus.findViewById(R.id.Edit_add_btn).performClick();
        Intent addBus = shadowOf(screen).getNextStartedActivity();
        assertEquals(bus_optionActivity.class.getName(), addBus.getComponent().getClassName());
        // Add-bus passes the area, the school, the school type and the student id that bus_option
        // hands on to the new-bus form.
        assertEquals("دجلة", addBus.getStringExtra("area"));
        assertEquals("مدرسة النور الدولية", addBus.getStringExtra("school"));
        assertEquals("2", addBus.getStringExtra("SchoolType"));
        assertEquals("22", addBus.getStringExtra("student_id"));

        withBus.findViewById(R.id.follow).performClick();
        Intent follow = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), follow.getComponent().getClassName());
        // Follow passes only the route id, 1 for child 21.
        assertEquals("1", follow.getStringExtra("route_id"));

        // the row's view, recycled for the child without a bus, shows only the add button
        ((parentStudents) rv.getAdapter()).onBindViewHolder((parentStudents.MyViewHolder) rv.getChildViewHolder(withBus), 1);
        assertEquals(View.GONE, withBus.findViewById(R.id.Edit_btn).getVisibility());
        assertEquals(View.VISIBLE, withBus.findViewById(R.id.Edit_add_btn).getVisibility());
    }

    @Test
    public void deleteAsksThenRemovesChild() {
        ParentsStudentsActivity screen = logInParent();
        RecyclerView rv = screen.findViewById(R.id.Students_recycle);

        row(rv, 1).findViewById(R.id.delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        // Idling lets the dialog's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Answering no leaves all three rows in place.
        assertEquals(3, rv.getAdapter().getItemCount());

        row(rv, 1).findViewById(R.id.delete_btn).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        // The row is removed locally at once while the server update finishes later, so the test
        // polls the server data instead of checking it directly.
        assertEquals(2, rv.getAdapter().getItemCount());
        waitFor(() -> {
            synchronized (server) {
                JsonObject child = server.data().getAsJsonArray("children").get(1).getAsJsonObject();
                // Deleting unlinks the child by emptying parent_id rather than removing its
                // record, so index 1 of the server's array is still that child.
                return child.get("parent_id").getAsString().isEmpty();
            }
        });
        // After the removal, the former third child moves up to position 1.
        assertEquals("عمر أحمد", text(row(rv, 1), R.id.Name_val));
    }
}
