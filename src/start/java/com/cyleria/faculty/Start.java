/*
 * Runs as a JUnit test so it can reuse AppTest's helpers. It starts the local site server,
 * launches MainActivity and optionally picks the drawer item named by the item property. It then
 * drives the main looper for a while before printing the visible rows and drawing the window to a
 * PNG.
 */
package com.cyleria.faculty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import sites.SiteServer;

/**
 * Starts Faculty under Robolectric, its Android host here, against the sites' stand-in:
 * mvn -q test -Dtest=Start [-Ditem=nav_top]. It waits for the start-up loading, picks the drawer
 * item named by its id, prints what the screen lists and writes a screenshot to target/faculty.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        SiteServer.start();
        MainActivity activity = AppTest.start();
        // A missing or empty property skips the pick and leaves the start-up movie grid on screen.
        String item = System.getProperty("item", "");
        if (!item.isEmpty()) {
            // getIdentifier gives 0 for a name that has no id resource.
            AppTest.pick(activity, activity.getResources().getIdentifier(item, "id", activity.getPackageName()));
        }
        // Twenty rounds of 250 ms of looper time plus 100 ms of real sleep give about five seconds
        // of looper time in all.
        for (int i = 0; i < 20; i++) { // lets the thumbnails arrive: Picasso hands them over in timed batches
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }

        // Only the oldest started activity not yet taken is shown; AppTest.start has already taken
        // the permission request.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("Started: " + started + " " + started.getExtras());
        }
        // Whichever view is visible decides what is listed, and the grid is assumed whenever the
        // list is not visible.
        AdapterView<?> shown = activity.listView.getVisibility() == View.VISIBLE ? activity.listView : activity.gridView;
        System.out.println(activity.getSupportActionBar().getTitle() + (shown == activity.listView ? " list:" : " grid:"));
        for (String title : AppTest.listed(shown, MainActivity.titleKey)) {
            System.out.println("  " + title);
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since its size sets the bitmap; the NATIVE
        // graphics mode makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/faculty.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/faculty.png");
    }
}
