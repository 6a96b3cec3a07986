/*
 * Checks MainActivity beyond the channel and movie lists: the start-up grid and permission
 * request, and the update check that downloads and installs a new APK. It also covers the
 * changelog, share and Twitter items, the double back press and the storage rationale snackbar.
 * Pages come from the local site server, and some tests replace them with SiteServer.serve.
 */
package com.cyleria.faculty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sites.SiteServer;

public class MainActivityTest extends AppTest {

    @Test
    public void startFillsTheGridWithTheLatestMoviesAndAsksForStorage() {
        MainActivity activity = start();

        // Ten start-up rows; the first and tenth titles pin the order in which they are added.
        assertEquals(10, activity.gridView.getAdapter().getCount());
        assertEquals("Latest Movie 1-1", listed(activity.gridView, MainActivity.titleKey).get(0));
        assertEquals("Latest Movie 5-2", listed(activity.gridView, MainActivity.titleKey).get(9));
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertTrue(activity.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // Both storage permissions are asked for in one request at start-up.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void newVersionDownloadsTheApkAndStartsTheInstaller() throws Exception {
        // Serving 1.0.1 as the remote version leads to the download served below, whose query must
        // match exactly.
        SiteServer.serve("updates.example/faculty/master/version", "1.0.1");
        SiteServer.serve("downloads.example/faculty.apk?attredirects=0&d=1", "new apk");
        // Built directly rather than with start(), so the wait below sees every started activity
        // itself.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent[] started = new Intent[1];
        // Started activities are taken one by one until a VIEW intent turns up, which skips the
        // permission request started before it.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The APK must land as faculty.apk in the public Downloads folder, the very file the
        // installer intent points at.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "faculty.apk");
        assertEquals(Uri.fromFile(apk), started[0].getData());
        assertEquals("new apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedVersionFetchLoadsTheMoviesAndFailedDownloadStartsNoInstaller() {
        // null makes the server answer 404, so the version fetch fails and the movies still load.
        SiteServer.serve("updates.example/faculty/master/version", null);
        assertEquals(10, start().gridView.getAdapter().getCount());

        SiteServer.serve("updates.example/faculty/master/version", "1.0.1");
        SiteServer.serve("downloads.example/faculty.apk?attredirects=0&d=1", null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A progress dialog that has been shown and then closed marks the download attempt as
        // over.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the storage permission request, and no installer after it", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void changelogShowsItsLinesInTheVisibleList() {
        MainActivity activity = start();
        pick(activity, R.id.nav_changelog);

        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.INVISIBLE, activity.gridView.getVisibility());
        // The changelog lines fill the list view under the same title key that channels use.
        assertEquals(Arrays.asList("1.0.0: movies, sports and TV channels", "0.9.0: the players to choose from", "0.8.0: first release"),
                listed(activity.listView, MainActivity.titleKey));
    }

    @Test
    public void shareSendsTheDownloadLinkInAChooser() {
        MainActivity activity = start();
        pick(activity, R.id.nav_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the release APK link, which carries the app's own version.
        assertEquals("https://updates.example/faculty/releases/download/v1.0.0/faculty.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void twitterOpensTheAppWhenInstalledElseTheWebPage() {
        MainActivity activity = start();
        pick(activity, R.id.nav_twitter);
        // Without the Twitter app installed, the web profile opens.
        assertEquals("https://twitter.com/example_user", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Once the package manager knows the package, the same pick opens the app's own URI
        // instead.
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        pick(activity, R.id.nav_twitter);
        assertEquals("twitter://user?screen_name=example_user", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing the looper two seconds lets the first press lapse, so the next press only
        // prompts again and the third, inside the window, finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rationaleSnackbarActionRequestsStorage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Set on the controller's activity before setup, so onCreate already sees the rationale
        // flag and shows the snackbar instead of asking.
        shadowOf(controller.get().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity activity = controller.setup().get();
        // No request yet: it waits for the snackbar's action.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The design library's id for the snackbar's action button.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
