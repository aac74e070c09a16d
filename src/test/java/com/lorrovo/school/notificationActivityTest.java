/*
 * Opens the notification list from the bell on the logged-in parent's children list, then checks
 * the row count and the first row's date, time and text as served by the stub.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.ui.notificationActivity;

import org.junit.Test;

public class notificationActivityTest extends ServerTestBase {

    @Test
    public void bellListsTheParentsNotifications() {
        ParentsStudentsActivity parents = logInParent();
        parents.findViewById(R.id.notify).performClick();
        notificationActivity screen = open(notificationActivity.class, waitForStarted(parents));

        RecyclerView rv = screen.findViewById(R.id.notification_recycle);
        View row = row(rv, 0); // newest first
        assertEquals(3, rv.getAdapter().getItemCount());
        // The date keeps a trailing space and the time a leading one, so the expected strings
        // include them exactly.
        assertEquals("2024-03-04 ", ((TextView) row.findViewById(R.id.notify_date)).getText().toString());
        assertEquals(" 06:55:00", ((TextView) row.findViewById(R.id.notify_time)).getText().toString());
        assertEquals("الباص 101 سيتأخر 10 دقائق", ((TextView) row.findViewById(R.id.notify_txt)).getText().toString());
    }
}
