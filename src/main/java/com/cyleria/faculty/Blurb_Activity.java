/*
 * Shows one movie's title and thumbnail from the launching intent straight away. It then fetches
 * the page at the intent's link off the main thread and fills the blurb view with that page's
 * div.blurb text when the fetch ends.
 */
package com.cyleria.faculty;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.jsoup.Jsoup;

public class Blurb_Activity extends AppCompatActivity {

    String link;
    TextView blurbView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blurb);
        link = getIntent().getStringExtra("link");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        Picasso.with(this).load(getIntent().getStringExtra("thumbnail")).into((ImageView) findViewById(R.id.thumb));
        blurbView = (TextView) findViewById(R.id.blurb);
        new BlurbLoader().execute();
    }

    private class BlurbLoader extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // text() joins the text of every matching div, so a page with no div.blurb gives
                // an empty string rather than an error.
                return Jsoup.connect(link).get().select("div.blurb").text();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure ends here, a network error or a null link alike, and onPostExecute then
            // hands null to the blurb view.
            return null;
        }

        @Override
        protected void onPostExecute(String blurb) {
            blurbView.setText(blurb);
        }
    }
}
