package com.lorrovo.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lorrovo.school.View.ParentsStudentsActivity;

import org.junit.Test;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void parentLogsInAndSeesChildren() {
        Intent next = logIn("01000000001", "123456");
        assertEquals(ParentsStudentsActivity.class.getName(), next.getComponent().getClassName());
    }
}
