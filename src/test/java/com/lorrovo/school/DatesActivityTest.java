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
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2024-03-03", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.Date)).getText().toString());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2024-03-04", ((TextView) second.findViewById(R.id.Date)).getText().toString());

        second.performClick();
        Intent next = shadowOf(dates).getNextStartedActivity();
        assertEquals(HistoryLocationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("userId"));
        assertEquals("2024-03-04", next.getStringExtra("date"));
    }
}
