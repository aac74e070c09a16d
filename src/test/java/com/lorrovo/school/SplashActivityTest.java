/*
 * Checks the splash screen's start-up call against the stub server, which starts with version
 * "3.9" by default. With that version, login opens only after a three-second delay. A server
 * started with "4.0" instead leads to a dialog whose positive button opens the server's download
 * link. An unreachable server ends in an "Error" toast, and an error answer leaves the splash
 * without starting anything.
 */
package com.lorrovo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import schoolserver.SchoolServer;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void noServerShowsErrorToast() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port; once the socket closes, nothing listens there, so the
        // splash's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("school.server", "http://127.0.0.1:" + closedPort);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sameVersionOpensLoginAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Wait until a delayed task is scheduled on the main looper. Confirm nothing started
        // before the clock moves 3000 ms, then expect login.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() != Duration.ZERO);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherVersionAsksToDownload() {
        // Restarts the stub with version "4.0". The property is set again because the new server
        // listens on a different port.
        server.stop();
        server = SchoolServer.start(0, "4.0");
        System.setProperty("school.server", "http://127.0.0.1:" + server.port());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the dialog's positive button yields an ACTION_VIEW intent whose data is the
        // server's "download" value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(server.data().get("download").getAsString(), next.getDataString());
    }

    @Test
    public void errorStatusStaysOnSplash() {
        answerErrors();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the 404 call finish and its answer run, so an empty queue of started intents means
        // the splash really stayed.
        waitForAnswers();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
