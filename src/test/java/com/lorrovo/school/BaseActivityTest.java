/*
 * Exercises the drawer and toolbar of the children list. Each drawer entry is picked on a fresh
 * children list, and the intent it started, if any, names where it leads. The tests also check the
 * share chooser, that logout clears the saved login, that back must be pressed twice to leave, and
 * that the bell leads to notifications.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.lorrovo.school.View.AllBusesActivity;
import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.ProfileActivity;
import com.lorrovo.school.View.RegisterStudentActivity;
import com.lorrovo.school.View.ui.notificationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BaseActivityTest extends ServerTestBase {

    /** Picks a drawer entry on a fresh children list and returns what it starts (null if nothing). */
    private static Intent pick(Intent childrenIntent, int entry) {
        ParentsStudentsActivity screen = open(ParentsStudentsActivity.class, childrenIntent);
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        // Idling the main looper lets any work the pick posted run before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Permission requests also appear as started intents. The loop skips each one whose action
        // ends in REQUEST_PERMISSIONS, so next is the first other intent, or null.
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS"));
        // A pick that starts a component must finish the children list. One that starts nothing,
        // or a chooser with no component, must leave it open.
        assertEquals(next != null && next.getComponent() != null, screen.isFinishing());
        return next;
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        Intent children = logIn("01000000001", "123456");
        // Home starts nothing, so pick returns null here.
        assertNull(pick(children, R.id.nav_home));
        int[] entries = {R.id.activity_all_buses, R.id.nav_registerStudent, R.id.nav_children, R.id.nav_profile};
        Class<?>[] screens = {AllBusesActivity.class, RegisterStudentActivity.class,
                ParentsStudentsActivity.class, ProfileActivity.class};
        // Each pick builds a new children list, so an entry that finished the previous screen
        // cannot affect the next one.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), pick(children, entries[i]).getComponent().getClassName());
        }

        // Share wraps an ACTION_SEND plain-text intent in a chooser, and that text must contain a
        // store link.
        Intent chooser = pick(children, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        assertEquals(LoginActivity.class.getName(), pick(children, R.id.nav_logout).getComponent().getClassName());
        // Logout must remove both the saved user and the saved id from MY_PREFS_NAME.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        assertNull(prefs.getString("user", null));
        assertNull(prefs.getString("id", null));
    }

    @Test
    public void backTwiceLeaves() {
        ParentsStudentsActivity screen = logInParent();
        // The first back press only shows the toast and keeps the screen open; the second press
        // finishes it.
        screen.onBackPressed();
        assertEquals("من فضلك اضغط عودة مرة اخرى لغلق البرنامج", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bellOpensNotifications() {
        Activity screen = logInParent();
        screen.findViewById(R.id.notify).performClick();
        Intent next = waitForStarted(screen);
        assertEquals(notificationActivity.class.getName(), next.getComponent().getClassName());
        // Like the drawer picks, the bell finishes the screen it leaves.
        assertTrue(screen.isFinishing());
    }
}
