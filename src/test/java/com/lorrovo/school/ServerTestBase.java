package com.lorrovo.school;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.RetrofitClient;
import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import schoolserver.SchoolServer;

/**
 * Starts the stub server of stubs/ for each test and points the app at it through "school.server".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(0, "3.9");
        System.setProperty("school.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("school.server");
        server.stop();
    }

    /** Points screens created from now on at a path the server does not serve: every call gets HTTP 404. */
    public void answerErrors() {
        System.setProperty("school.server", "http://127.0.0.1:" + server.port() + "/gone");
    }

    /** Waits until no call to the parent API is open, then runs the answers they handed the main looper. */
    public static void waitForAnswers() {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(ApiUtils.BASE_URL).callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With location allowed, taps the screen's location button with no fix (it asks for GPS
     * updates), then with a fix but no map yet, closes the screen and returns the GPS listeners left.
     */
    public static int gpsListenersLeftAfterEarlyLocationTaps(Class<? extends Activity> type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<? extends Activity> form = Robolectric.buildActivity(type).setup();
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        form.get().findViewById(R.id.btnloc).performClick();
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        form.get().findViewById(R.id.btnloc).performClick();
        form.destroy();
        return shadowOf(gps).getLocationUpdateListeners().size();
    }

    /** Logs in through LoginActivity as a person would; returns the screen it starts next. */
    public static Intent logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return waitForStarted(login);
    }

    /** Logs in as the seeded parent (admin id 12) and returns the children list it opens. */
    public static ParentsStudentsActivity logInParent() {
        return open(ParentsStudentsActivity.class, logIn("01000000001", "123456"));
    }

    /** Logs in the parent, clicks the button of a row of the children list and returns the intent it starts. */
    public static Intent childRowAction(int position, int buttonId) {
        ParentsStudentsActivity list = logInParent();
        row(list.findViewById(R.id.Students_recycle), position).findViewById(buttonId).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Waits for the list's adapter, lays the list out on a 1080x1920 screen and returns the row's view. */
    public static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView (or EditText) with that id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the TextView (or EditText) with that id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent waitForStarted(Activity activity) {
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
                shadowOf(activity).getNextStartedActivity(); // the location permission request
                return false;
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
