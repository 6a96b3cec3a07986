/*
 * Checks the sports and TV channel screens against pages from the local site server: which view
 * shows, the titles listed, what a page of another shape gives, and which activity a tapped
 * channel starts. It also checks PlayActivity on its own. Each channel test starts MainActivity
 * through AppTest and then picks a drawer item.
 */
package com.cyleria.faculty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import sites.SiteServer;

public class ChannelsTest extends AppTest {

    @Test
    public void sportsItemListsItsChannelsWithCleanTitles() {
        MainActivity activity = start();
        pick(activity, R.id.nav_bein);

        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.INVISIBLE, activity.gridView.getVisibility());
        assertEquals(Arrays.asList("beIN Sports 1", "beIN Sports 2"), listed(activity.listView, MainActivity.titleKey));
    }

    @Test
    public void sportsPageOfAnotherShapeLeavesTheListEmpty() {
        // Replacing the served page with a bare list leaves the parser none of the elements it
        // looks for.
        SiteServer.serve("m.liveonlinetv247.info/espn.php", "<html><body><ul><li>ESPN</li></ul></body></html>");
        MainActivity activity = start();
        pick(activity, R.id.nav_espn);

        // The expected outcome is an empty adapter, not a crash.
        assertEquals(0, activity.listView.getAdapter().getCount());
    }

    @Test
    public void tapOnSportsChannelPlaysTheFirstStreamOfItsPageInTheInternalPlayerAndNoneWhenItHasNoLink() {
        MainActivity activity = start();
        pick(activity, R.id.nav_skysports);
        // Position 1 is the second channel. Its page is fetched before any player starts, so the
        // wait below polls for the started activity.
        activity.listView.performItemClick(null, 1, 1);

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PlayActivity.class.getName(), started[0].getComponent().getClassName());
        // The stream URL travels in the "country" extra, the key PlayActivity reads.
        assertEquals("https://streams.example/skysports2.m3u8", started[0].getStringExtra("country"));

        // The first channel's page is replaced with one that has no link, so after its fetch ends
        // no activity may have been started.
        SiteServer.serve("m.liveonlinetv247.info/skysports1.php", "<html><body><h3>Off air</h3></body></html>");
        activity.listView.performItemClick(null, 0, 0);
        waitFor(() -> activity.findViewById(R.id.progressM).getVisibility() != View.VISIBLE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tvChannelPlaysItsLinkInTheChosenPlayer() {
        MainActivity activity = start();
        // The player is chosen before the list is picked; the external player is then addressed by
        // package with ACTION_VIEW.
        shadowOf(activity).clickMenuItem(R.id.nav_mxplayer);
        pick(activity, R.id.nav_uk);
        assertEquals(Arrays.asList("BBC One", "ITV", "Channel 4"), listed(activity.listView, MainActivity.titleKey));

        activity.listView.performItemClick(null, 1, 1);
        // No wait here: unlike a sports channel, a TV channel starts its player straight from the
        // listed link.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("com.mxtech.videoplayer.ad", started.getPackage());
        assertEquals("https://streams.example/uk/itv.m3u8", started.getDataString());
    }

    @Test
    public void playActivityPlaysTheUrlItIsGiven() {
        Intent intent = new Intent().putExtra("country", "https://streams.example/espnhd.m3u8");
        // Built alone with only the extra, so no site is involved.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();

        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video));
        assertEquals("https://streams.example/espnhd.m3u8", video.getVideoURIString());
        // The START state shows that onCreate called start on the video view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
