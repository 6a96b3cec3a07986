/*
 * Checks the movie grid. A category item fills it with rows whose title, thumbnail and page link
 * come from the movie site's pages. A tap opens Blurb_Activity, which shows the title at once and
 * the page's blurb once it is fetched.
 */
package com.cyleria.faculty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoviesTest extends AppTest {

    @Test
    public void movieItemFillsTheGridWithItsCategory() {
        MainActivity activity = start();
        pick(activity, R.id.nav_animated);

        // Eight rows; the eighth, at index 7, is checked key by key.
        assertEquals(8, activity.gridView.getAdapter().getCount());
        assertEquals("Cartoon Movie 4-2", listed(activity.gridView, MainActivity.titleKey).get(7));
        assertEquals("https://bobmovies.net/thumbs/cartoon-movie-4-2.png", listed(activity.gridView, MainActivity.thumbKey).get(7));
        assertEquals("https://bobmovies.net/movie/cartoon-movie-4-2/", listed(activity.gridView, MainActivity.hrefKey).get(7));
    }

    @Test
    public void tapOnMovieShowsItsBlurb() {
        MainActivity activity = start();
        pick(activity, R.id.nav_top);
        // Position 2 is the third cell, whose title and thumbnail go to the blurb screen as
        // extras.
        activity.gridView.performItemClick(null, 2, 2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Blurb_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Top Movie 2-1", started.getStringExtra("title"));
        assertEquals("https://bobmovies.net/thumbs/top-movie-2-1.png", started.getStringExtra("thumbnail"));

        // The started intent is reused to build the activity, so its extras reach onCreate as they
        // would on a device.
        Blurb_Activity blurb = Robolectric.buildActivity(Blurb_Activity.class, started).setup().get();
        assertEquals("Top Movie 2-1", ((TextView) blurb.findViewById(R.id.title)).getText().toString());
        // The blurb arrives from a background fetch, so the wait polls until its text is
        // non-empty.
        waitFor(() -> ((TextView) blurb.findViewById(R.id.blurb)).length() > 0);
        assertEquals("Top Movie 2-1 is the story told on page 2 of this list.",
                ((TextView) blurb.findViewById(R.id.blurb)).getText().toString());
    }
}
