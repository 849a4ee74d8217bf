/*
 * Drives MainActivity under Robolectric against a local portal server, which gets a new instance
 * with one known account before every test. Plain-HTTP traffic is routed to that server through
 * the proxy system properties. AsyncTask work runs on real pool threads while the test thread
 * reads and clicks views only through runOnMainSync, so results are awaited by polling or by the
 * exit latch. Each test checks the status text, the busy indicators, toasts, the saved preferences
 * and the server's sessions or request count. tearDown then removes the exit trap and stops
 * whichever server is current.
 */
package python.pro.vitwificonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.security.Permission;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Runs MainActivity as the host does, against the portal stand-in reached through http.proxyHost. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class MainActivityTest {
    /**
     * Same text the portal puts in its errorText10 element; the tests expect the activity to show
     * it unchanged.
     */
    private static final String PORTAL_ERROR = "Sorry, please check your username and password and try again.";
    /**
     * Reaches zero on the first System.exit call; a count still at 1 means the app has not exited.
     */
    private final CountDownLatch exit = new CountDownLatch(1);
    private PortalServer portal;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so sessions and request counts never carry over between tests.
        portal = new PortalServer(Map.of("21BCE1234", "secret"));
        // HttpURLConnection, which Jsoup uses for plain http URLs, sends these requests to the
        // proxy, so the portal host resolves to this server, which then sees the client as
        // 127.0.0.1.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        // Without a real executor the paused AsyncTask shadow would not run background work
        // concurrently with the blocked test thread.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // Must be the same preferences file the app reads, so values stored under "us" and "pass"
        // here appear as its saved login.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("python.pro.vitwificonnect", Context.MODE_PRIVATE);
        // The app ends itself with System.exit(0): record it and park that thread so the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so installing the manager blocks nothing but exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Counted before parking because the parked thread never returns, which keeps
                // Runtime.exit from going ahead; the loop covers spurious wakeups.
                exit.countDown();
                while (true)
                    LockSupport.park();
            }
        });
    }

    @After
    public void tearDown() {
        // Threads already parked in checkExit stay parked; only later exits are no longer trapped.
        System.setSecurityManager(null);
        portal.stop();
    }

    /**
     * In INSTRUMENTATION_TEST mode the test runs off the main thread; this blocks until the action
     * has run there, so every view access goes through it.
     */
    private static void onUi(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    private static String text(MainActivity activity, int id) {
        // One-element array because the lambda can only capture effectively final locals; it is
        // written on the main thread and read after runOnMainSync returns.
        String[] text = new String[1];
        onUi(() -> text[0] = ((TextView) activity.findViewById(id)).getText().toString());
        return text[0];
    }

    private static boolean busy(MainActivity activity) {
        boolean[] shown = new boolean[1];
        // Busy only when both the progress bar and the "as" view are visible; either one hidden
        // counts as idle.
        onUi(() -> shown[0] = activity.findViewById(R.id.progressBar2).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.as).getVisibility() == View.VISIBLE);
        return shown[0];
    }

    private static String awaitStatus(MainActivity activity, String status) throws InterruptedException {
        // Polls every 50 ms for up to 15 s and returns the current text even on timeout, so a
        // failed assertEquals shows what was actually displayed.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50))
            if (text(activity, R.id.textView).equals(status))
                break;
        return text(activity, R.id.textView);
    }

    private static MainActivity launch() {
        MainActivity[] activity = new MainActivity[1];
        // setup() takes the activity through create, start and resume on the main thread.
        onUi(() -> activity[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        return activity[0];
    }

    private static MainActivity launch(String username, String password) {
        MainActivity activity = launch();
        onUi(() -> {
            // Set after setup, so they replace any saved login the launch put into the fields.
            activity.usernameField.setText(username);
            activity.passwordField.setText(password);
        });
        return activity;
    }

    @Test
    public void launchShowsNoteOnceAndTheSavedLogin() {
        prefs.edit().putString("us", "21BCE1234").putString("pass", "secret").apply();
        MainActivity activity = launch();
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertEquals("You have to disable your Mobile Data and Connect to VIT WIFI before use",
                ((TextView) note.findViewById(android.R.id.message)).getText().toString());
        assertEquals("21BCE1234", text(activity, R.id.editText));
        assertEquals("secret", text(activity, R.id.editText2));
        assertFalse(busy(activity));

        // A second activity shows no new dialog, so the note appears once, not once per launch.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void connectLogsInSavesTheLoginAndExits() throws Exception {
        MainActivity activity = launch("21BCE1234", "secret");
        onUi(() -> activity.findViewById(R.id.connect).performClick());
        // Checked straight after the click: these are expected to be set on the main thread before
        // the background request can finish.
        assertEquals("Connecting...", text(activity, R.id.textView));
        assertTrue(busy(activity));

        assertTrue(exit.await(20, TimeUnit.SECONDS));
        assertEquals("Connected", text(activity, R.id.textView));
        assertEquals("Connected!", ShadowToast.getTextOfLatestToast());
        assertFalse(busy(activity));
        assertEquals("21BCE1234", portal.sessions().get("127.0.0.1"));

        // A fresh launch showing both values proves the successful connect saved them.
        MainActivity next = launch();
        assertEquals("21BCE1234", text(next, R.id.editText));
        assertEquals("secret", text(next, R.id.editText2));
    }

    @Test
    public void connectAfterARetryFailedConnectsAgainAndExits() throws Exception {
        MainActivity activity = launch("21BCE1234", "secret");
        onUi(() -> activity.findViewById(R.id.connect).performClick());
        // Waits for the first login to reach the portal, then stops it so the second click fails.
        for (long end = System.currentTimeMillis() + 10000; portal.sessions().isEmpty() && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        Thread.sleep(1000);
        portal.stop();
        onUi(() -> activity.findViewById(R.id.connect).performClick());
        assertEquals("Couldn't connect please try again", awaitStatus(activity, "Couldn't connect please try again"));
        // No exit within 5 s after the failed attempt, even though an earlier login reached the
        // portal.
        Thread.sleep(5000);
        assertEquals(1, exit.getCount());

        portal = new PortalServer(Map.of("21BCE1234", "secret"));
        // The new server has a different free port, so the proxy port must follow it before the
        // next click.
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        onUi(() -> activity.findViewById(R.id.connect).performClick());
        assertTrue(exit.await(20, TimeUnit.SECONDS));
        assertEquals("Connected", text(activity, R.id.textView));
    }

    @Test
    public void connectWithAWrongPasswordShowsThePortalsErrorAndPutsTheSavedLoginBack() throws Exception {
        // Saved as "secret" so the test can see that the failed attempt leaves "pass" as "secret",
        // not "wrong".
        prefs.edit().putString("us", "21BCE1234").putString("pass", "secret").apply();
        MainActivity activity = launch("21BCE1234", "wrong");
        onUi(() -> activity.findViewById(R.id.connect).performClick());

        assertEquals(PORTAL_ERROR, awaitStatus(activity, PORTAL_ERROR));
        assertFalse(busy(activity));
        assertTrue(portal.sessions().isEmpty());
        assertEquals("secret", prefs.getString("pass", ""));
        assertEquals(1, exit.getCount());
    }

    @Test
    public void connectWithAnEmptyFieldSendsNothing() {
        // A password of one space counts as empty.
        MainActivity activity = launch("21BCE1234", " ");
        onUi(() -> activity.findViewById(R.id.connect).performClick());

        assertEquals("All Fields are Mandatory", text(activity, R.id.textView));
        assertFalse(busy(activity));
        // Zero requests proves the check happens before any HTTP call; it is synchronous, so no
        // waiting is needed.
        assertEquals(0, portal.requests());
    }

    @Test
    public void connectAndDisconnectWithThePortalDownAskToTryAgain() throws Exception {
        portal.stop();
        prefs.edit().putString("us", "21BCE1234").putString("pass", "secret").apply();
        // Differs from the saved login so the test can see that a failed connect keeps "us" at the
        // saved value.
        MainActivity activity = launch("21BCE9999", "other");
        onUi(() -> activity.findViewById(R.id.connect).performClick());
        assertEquals("Couldn't connect please try again", awaitStatus(activity, "Couldn't connect please try again"));
        assertEquals("21BCE1234", prefs.getString("us", ""));
        assertFalse(busy(activity));

        onUi(() -> activity.findViewById(R.id.disconnect).performClick());
        assertEquals("Couldn't disconnect please try again", awaitStatus(activity, "Couldn't disconnect please try again"));
        assertFalse(busy(activity));
        assertEquals(1, exit.getCount());
    }

    @Test
    public void disconnectLogsOutAndExits() throws Exception {
        // Logs in from the test JVM, which goes through the same proxy and appears as the same
        // address, so the app's logout finds this session.
        Jsoup.connect("http://phc.prontonetworks.com/cgi-bin/authlogin")
                .data("userId", "21BCE1234").data("password", "secret").post();
        MainActivity activity = launch("21BCE1234", "secret");
        onUi(() -> activity.findViewById(R.id.disconnect).performClick());

        assertTrue(exit.await(10, TimeUnit.SECONDS));
        assertEquals("Disconnected!", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.sessions().isEmpty());
    }
}
