/*
 * Plays the stream whose URL arrives in the intent's "country" extra in a VideoView with playback
 * controls. Playback starts as soon as the activity is created.
 */
package com.cyleria.faculty;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class PlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        VideoView videoView = (VideoView) findViewById(R.id.video);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("country")));
        videoView.start();
    }
}
