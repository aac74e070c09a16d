package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.View.BusSeatsActivity2;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.ui.NewBusActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import org.junit.Test;

public class BusOptionActivityTest extends ServerTestBase {

    @Test
    public void newAndExistingBusOpenTheirScreensWithTheChildsExtras() {
        ParentsStudentsActivity list = logInParent();
        RecyclerView rv = list.findViewById(R.id.Students_recycle);
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Edit_add_btn).performClick();
        bus_optionActivity screen = open(bus_optionActivity.class, shadowOf(list).getNextStartedActivity());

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
