package com.cyleria.faculty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startFillsTheGridWithTheLatestMoviesAndAsksForStorage() {
        MainActivity activity = start();

        assertEquals(10, activity.gridView.getAdapter().getCount());
        assertEquals("Latest Movie 1-1", listed(activity.gridView, MainActivity.titleKey).get(0));
        assertEquals("Latest Movie 5-2", listed(activity.gridView, MainActivity.titleKey).get(9));
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertTrue(activity.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
