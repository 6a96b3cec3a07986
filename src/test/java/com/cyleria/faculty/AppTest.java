/*
 * Gives the test classes shared helpers: a fresh MainActivity start, a drawer pick, a polling wait
 * that drives the main looper, and a read-out of an adapter's rows. Before each test the local
 * site server is started, only once per JVM, and pages served by earlier tests are dropped. A test
 * calls start before pick or listed.
 */
package com.cyleria.faculty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sites.SiteServer;

/** Starts MainActivity as the launcher does, against the sites' stand-in, and waits for its loaders. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startSites() throws Exception {
        SiteServer.start();
        // Without this, a page replaced by one test would still be served to the next.
        SiteServer.reset();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Done once the grid holds a GridAdapter and the progress view is no longer visible.
        waitFor(() -> activity.gridView.getAdapter() instanceof GridAdapter
                && activity.findViewById(R.id.progressM).getVisibility() != View.VISIBLE);
        // Taking it here means tests that read the next started activity see only what they caused
        // themselves.
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        return activity;
    }

    /** Picks a drawer item as a tap on it does, and waits until its loader is done. */
    static void pick(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        waitFor(() -> activity.findViewById(R.id.progressM).getVisibility() != View.VISIBLE);
    }

    static void waitFor(BooleanSupplier condition) {
        // After 20 seconds of wall-clock time the wait fails with an assertion instead of looping
        // forever.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs the work posted to the main thread, such as onPostExecute results,
            // before each check; without it, background results would never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep lets background threads move on between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What an adapter view lists under key. */
    static List<String> listed(AdapterView<?> view, String key) {
        List<String> values = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Unchecked cast: every item is taken to be a string map, as ChannelAdapter's items
            // are.
            values.add(((HashMap<String, String>) adapter.getItem(i)).get(key));
        }
        return values;
    }
}
