/*
 * Checks the follow screen reached from a child row's follow button on the parent list. When the
 * child's route has a tracking account, the screen shows the account details, hides the message
 * block, and its link button starts a view intent for the tracking page. When there is no account,
 * or the answer is an error, it shows the message block and hides the details. The answer arrives
 * asynchronously, so each test waits for one block to become visible before checking the other.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrovo.school.View.FollowActivity;

import org.junit.Test;

public class FollowActivityTest extends ServerTestBase {

    /** Logs in, then taps the follow button of the given child row and opens the screen it starts. */
    private static FollowActivity followRow(int position) {
        return open(FollowActivity.class, childRowAction(position, R.id.follow));
    }

    @Test
    public void followShowsTrackingAccountAndOpensLink() {
        FollowActivity follow = followRow(0); // child 21, route 1
        View details = follow.findViewById(R.id.details);
        // Waiting on visibility rather than text works because the details block stays hidden
        // until the answer fills it.
        waitFor(() -> details.getVisibility() == View.VISIBLE);
        assertEquals("route1.tracker", ((TextView) follow.findViewById(R.id.usernameaccount)).getText().toString());
        assertEquals("trk-1001", ((TextView) follow.findViewById(R.id.passwordaccount)).getText().toString());
        assertEquals(View.GONE, follow.findViewById(R.id.message).getVisibility());

        follow.findViewById(R.id.followlink).performClick();
        Intent link = shadowOf(follow).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://tracking-site.example/map1/logout.php", link.getDataString());
    }

    @Test
    public void routeWithoutAccountShowsMessage() {
        FollowActivity follow = followRow(2); // child 23, route 3 has no tracking account
        View message = follow.findViewById(R.id.message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.findViewById(R.id.details).getVisibility());
    }

    @Test
    public void errorStatusShowsTheMessageBlock() {
        // The row action runs before answerErrors, so login and the list load get normal answers
        // and only the follow screen's own request meets the error.
        Intent row = childRowAction(0, R.id.follow);
        answerErrors();
        FollowActivity follow = open(FollowActivity.class, row);
        View message = follow.findViewById(R.id.message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.findViewById(R.id.details).getVisibility());
    }
}
