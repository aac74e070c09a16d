/*
 * Logs in as the seeded parent, opens the profile from the children list's navigation menu and
 * checks what the profile shows for that account: name and phone in plain text, ID and password
 * masked.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;


import com.google.android.material.navigation.NavigationView;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.lorrovo.school.View.ProfileActivity;

import org.junit.Test;

public class ProfileActivityTest extends ServerTestBase {

    @Test
    public void showsStoredNamePhoneAndMaskedValues() {
        ParentsStudentsActivity children = logInParent();
        ((NavigationView) children.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = open(ProfileActivity.class, waitForStarted(children));
        assertEquals("أحمد علي", text(profile, R.id.nameVal));
        assertEquals("01000000001", text(profile, R.id.PhoneVal));
        assertEquals("***************************", text(profile, R.id.IdVal));
        assertEquals("***************************", text(profile, R.id.PasswordVal));
    }
}
