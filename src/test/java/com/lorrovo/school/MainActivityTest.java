/*
 * Checks that MainActivity shows the register-student layout, by reading the title text of the
 * first view in its content frame.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovo.school.View.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTestBase {

    @Test
    public void showsRegisterStudentLayout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The content frame's first child must be a TextView holding the title, so wrapping the
        // layout's root in another view breaks this cast.
        assertEquals("تسجيل طالب", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
