package com.cyleria.faculty;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import io.fabric.sdk.android.Fabric;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    private static String APK_URL = "https://downloads.example/faculty.apk?attredirects=0&d=1";

    //Movie Hashmap KEYS
    static ArrayList<HashMap<String, String>> movieList;
    static String titleKey = "title";
    static String hrefKey = "href";
    static String thumbKey = "thumb";

    private InterstitialAd interstitialAd;

    GridView gridView;
    GridAdapter gridAdapter;

    ListView listView;
    ChannelAdapter channelAdapter;

    //Variables
    String category;
    String channelUrl;
    String streamPageUrl;
    String streamUrl;
    String gitVersion;
    String appVersion;

    private ProgressDialog progressDialog;

    private AdView adView;

    String changelogUrl = "https://updates.example/faculty/master/changelog.html";

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_skysports) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "SKYSPORTS";
            channelUrl = "https://m.liveonlinetv247.info/skysports.php";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_btsports) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "BTSPORTS";
            channelUrl = "https://m.liveonlinetv247.info/btsport.php";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_bein) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "BEIN";
            channelUrl = "https://m.liveonlinetv247.info/beinsports.php";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_espn) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "ESPN";
            channelUrl = "https://m.liveonlinetv247.info/espn.php";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_eurosport) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "EUROSPORT";
            channelUrl = "https://m.liveonlinetv247.info/eurosport.php";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_uk) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "UK";
            channelUrl = "https://autoiptv.net/playlistxml.php?c=uk";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_us) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            category = "UK";
            channelUrl = "https://autoiptv.net/playlistxml.php?c=us";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new ChannelLoader().execute();

        } else if (id == R.id.nav_latest) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            category = "MOVIESLATEST";
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new CategoryLoader().execute();

        } else if (id == R.id.nav_top) {
            category = "MOVIESTOPIMDB";
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new CategoryLoader().execute();

        } else if (id == R.id.nav_animated) {
            category = "ANIMATED";
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            new CategoryLoader().execute();

        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Faculty - Free Media App");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://updates.example/faculty/releases/download/v1.0.0/faculty.apk");
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        } else if (id == R.id.nav_twitter) {
            try {
                PackageManager pm = getPackageManager();
                pm.getPackageInfo("com.twitter.android", 0);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "twitter://user?screen_name=example_user"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Intent v = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_user"));
                startActivity(v);
            }
        } else if (id == R.id.nav_changelog) {
            gridView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            new ChangelogLoader().execute();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Prefs.init(getApplicationContext());

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.setItemIconTintList(null);

        System.setProperty("jsse.enableSNIExtension", "false");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) +
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(findViewById(R.id.drawer_layout), "Storage permission is needed to download updates",
                        Snackbar.LENGTH_INDEFINITE).setAction("Allow", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    123);
                        }
                    }
                }).show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);
                }
            }
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
            }
        });

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLeftApplication() {
                adView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onAdOpened() {
                adView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {

            }
        });

        gridView = (GridView) findViewById(R.id.GridViewM);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                try {
                    HashMap<String, String> movieEntry = movieList.get(position);

                    Intent intent = new Intent(MainActivity.this, Blurb_Activity.class);

                    intent.putExtra("title", movieEntry.get(titleKey));
                    intent.putExtra("link", movieEntry.get(hrefKey));
                    intent.putExtra("thumbnail", movieEntry.get(thumbKey));
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        listView = (ListView) findViewById(R.id.ListViewM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                if (category.equals("BTSPORTS")) {
                    HashMap<String, String> movieEntry = movieList.get(position);
                    streamPageUrl = movieEntry.get(hrefKey);
                    new StreamLoader().execute();
                } else if (category.equals("SKYSPORTS")) {
                    HashMap<String, String> movieEntry = movieList.get(position);
                    streamPageUrl = movieEntry.get(hrefKey);
                    new StreamLoader().execute();
                } else if (category.equals("BEIN")) {
                    HashMap<String, String> movieEntry = movieList.get(position);
                    streamPageUrl = movieEntry.get(hrefKey);
                    new StreamLoader().execute();
                } else if (category.equals("ESPN")) {
                    HashMap<String, String> movieEntry = movieList.get(position);
                    streamPageUrl = movieEntry.get(hrefKey);
                    new StreamLoader().execute();
                } else if (category.equals("EUROSPORT")) {
                    HashMap<String, String> movieEntry = movieList.get(position);
                    streamPageUrl = movieEntry.get(hrefKey);
                    new StreamLoader().execute();
                } else if (category.equals("UK")) {
                    HashMap<String, String> movieEntry = movieList.get(position);

                    String selectedPlayer = Prefs.read("PLAYER", null);

                    if (TextUtils.isEmpty(selectedPlayer)) {
                        Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                        intent.putExtra("country", movieEntry.get(hrefKey));
                        startActivity(intent);
                    } else if (selectedPlayer.equals("INTERNAL")) {
                        Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                        intent.putExtra("country", movieEntry.get(hrefKey));
                        startActivity(intent);
                    } else if (selectedPlayer.equals("MXPLAYER")) {
                        Intent playerIntent = new Intent(Intent.ACTION_VIEW);
                        playerIntent.setData(Uri.parse(movieEntry.get(hrefKey)));
                        playerIntent.setDataAndType(Uri.parse(movieEntry.get(hrefKey)), "video/*");
                        playerIntent.putExtra("title", movieEntry.get(titleKey));
                        playerIntent.putExtra("secure_uri", true);
                        playerIntent.setPackage("com.mxtech.videoplayer.ad");
                        startActivity(playerIntent);
                    } else if (selectedPlayer.equals("MXPLAYERPRO")) {
                        Intent playerIntent = new Intent(Intent.ACTION_VIEW);
                        playerIntent.setData(Uri.parse(movieEntry.get(hrefKey)));
                        playerIntent.setDataAndType(Uri.parse(movieEntry.get(hrefKey)), "video/*");
                        playerIntent.putExtra("title", movieEntry.get(titleKey));
                        playerIntent.putExtra("secure_uri", true);
                        playerIntent.setPackage("com.mxtech.videoplayer.pro");
                        startActivity(playerIntent);
                    } else if (selectedPlayer.equals("VLCPLAYER")) {
                        Uri vlcurl = Uri.parse(movieEntry.get(hrefKey));
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setPackage("org.videolan.vlc");
                        i.setDataAndTypeAndNormalize(vlcurl, "video/*");
                        i.putExtra("title", movieEntry.get(titleKey));
                        i.putExtra("from_start", true);
                        startActivityForResult(i, 42);
                    }
                }
            }
        });

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        assert info != null;
        appVersion = info.versionName;
        new VersionChecker().execute();
    }

    private class ChannelLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                listView = (ListView) findViewById(R.id.ListViewM);
                channelAdapter = new ChannelAdapter(MainActivity.this, movieList);
                movieList.clear();
                listView.setAdapter(channelAdapter);
                ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
                progressbar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            movieList = new ArrayList<>();

            if (category.equals("BTSPORTS")) {
                try {

                    Document doc = Jsoup.connect(channelUrl).get();

                    for (Element li : Jsoup.parse(String.valueOf(doc.select("div[id^=channel]").first())).select("ul").get(1).select("li")) {
                        HashMap<String, String> movie = new HashMap<>();

                        Element element = li.select("a").first();
                        String title = element.text();
                        title = title.replace("[HQ] ", "");
                        title = title.replace(" - Android/iOS", "");
                        String href = element.attr("href");

                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);

                        movieList.add(movie);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("SKYSPORTS")) {
                try {

                    Document doc = Jsoup.connect(channelUrl).get();

                    for (Element li : Jsoup.parse(String.valueOf(doc.select("div[id^=channel]").first())).select("ul").get(1).select("li")) {
                        HashMap<String, String> movie = new HashMap<>();

                        Element element = li.select("a").first();
                        String title = element.text();
                        title = title.replace("[HQ] ", "");
                        title = title.replace(" - Android/iOS", "");
                        String href = element.attr("href");

                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);

                        movieList.add(movie);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("BEIN")) {
                try {

                    Document doc = Jsoup.connect(channelUrl).get();

                    for (Element li : Jsoup.parse(String.valueOf(doc.select("div[id^=channel]").first())).select("ul").get(1).select("li")) {
                        HashMap<String, String> movie = new HashMap<>();

                        Element element = li.select("a").first();
                        String title = element.text();
                        title = title.replace("[HQ] ", "");
                        title = title.replace(" - Android/iOS", "");
                        String href = element.attr("href");

                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);

                        movieList.add(movie);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("ESPN")) {
                try {

                    Document doc = Jsoup.connect(channelUrl).get();

                    for (Element li : Jsoup.parse(String.valueOf(doc.select("div[id^=channel]").first())).select("ul").get(1).select("li")) {
                        HashMap<String, String> movie = new HashMap<>();

                        Element element = li.select("a").first();
                        String title = element.text();
                        title = title.replace("[HQ] ", "");
                        title = title.replace(" - Android/iOS", "");
                        String href = element.attr("href");

                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);

                        movieList.add(movie);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("EUROSPORT")) {
                try {

                    Document doc = Jsoup.connect(channelUrl).get();

                    for (Element li : Jsoup.parse(String.valueOf(doc.select("div[id^=channel]").first())).select("ul").get(1).select("li")) {
                        HashMap<String, String> movie = new HashMap<>();

                        Element element = li.select("a").first();
                        String title = element.text();
                        title = title.replace("[HQ] ", "");
                        title = title.replace(" - Android/iOS", "");
                        String href = element.attr("href");

                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);

                        movieList.add(movie);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("UK")) {
                try {
                    Document doc = Jsoup.connect(channelUrl).ignoreContentType(true).get();
                    for (Element item : doc.select("item")) {
                        HashMap<String, String> movie = new HashMap<>();
                        String title = item.selectFirst("title").text();
                        String href = item.selectFirst("link").text();
                        href = href.replaceAll("plugin.*?url=", "");
                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);
                        movieList.add(movie);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            listView = (ListView) findViewById(R.id.ListViewM);
            channelAdapter = new ChannelAdapter(MainActivity.this, movieList);
            listView.setAdapter(channelAdapter);

            ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
            progressbar.setVisibility(View.INVISIBLE);
        }
    }

    private class StreamLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
            progressbar.setVisibility(View.VISIBLE);
            streamUrl = null;

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Document doc = Jsoup.connect(streamPageUrl).get();

                Element element = doc.select("h3").first().select("a").first();
                streamUrl = element.attr("href");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void args) {
            ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
            progressbar.setVisibility(View.INVISIBLE);
            if (streamUrl == null) return;

            String selectedPlayer = Prefs.read("PLAYER", null);

            if (TextUtils.isEmpty(selectedPlayer)) {
                Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                intent.putExtra("country", streamUrl);
                startActivity(intent);
            } else if (selectedPlayer.equals("INTERNAL")) {
                Intent intent = new Intent(MainActivity.this, PlayActivity.class);
                intent.putExtra("country", streamUrl);
                startActivity(intent);
            } else if (selectedPlayer.equals("MXPLAYER")) {
                Intent playerIntent = new Intent(Intent.ACTION_VIEW);
                playerIntent.setData(Uri.parse(streamUrl));
                playerIntent.setDataAndType(Uri.parse(streamUrl), "video/*");
                playerIntent.putExtra("title", "Faculty Sports");
                playerIntent.putExtra("secure_uri", true);
                playerIntent.setPackage("com.mxtech.videoplayer.ad");
                startActivity(playerIntent);
            } else if (selectedPlayer.equals("MXPLAYERPRO")) {
                Intent playerIntent = new Intent(Intent.ACTION_VIEW);
                playerIntent.setData(Uri.parse(streamUrl));
                playerIntent.setDataAndType(Uri.parse(streamUrl), "video/*");
                playerIntent.putExtra("title", streamUrl);
                playerIntent.putExtra("secure_uri", true);
                playerIntent.setPackage("com.mxtech.videoplayer.pro");
                startActivity(playerIntent);
            } else if (selectedPlayer.equals("VLCPLAYER")) {
                Uri vlcurl = Uri.parse(streamUrl);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setPackage("org.videolan.vlc");
                i.setDataAndTypeAndNormalize(vlcurl, "video/*");
                i.putExtra("title", "Faculty Sports");
                i.putExtra("from_start", true);
                startActivityForResult(i, 42);
            }
        }
    }

    private class MovieLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                gridView = (GridView) findViewById(R.id.GridViewM);
                gridAdapter = new GridAdapter(MainActivity.this, movieList);
                movieList.clear();
                gridView.setAdapter(gridAdapter);
                gridView.setVisibility(View.VISIBLE);
                ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
                progressbar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            movieList = new ArrayList<>();
            try {
                String[] pageUrls = new String[]{"https://bobmovies.net/page/1/", "https://bobmovies.net/page/2/", "https://bobmovies.net/page/3/", "https://bobmovies.net/page/4/", "https://bobmovies.net/page/5/"};
                for (String pageUrl : pageUrls) {

                    Document doc = Jsoup.connect(pageUrl).get();

                    for (Element div : doc.select("div[class^=nnoo]")) {

                        HashMap<String, String> movie = new HashMap<>();

                        String title;
                        title = div.select("p").text();
                        String href = div.select("a").first().attr("href");
                        String thumb = "https://bobmovies.net" + div.select("img").first().attr("src");

                        movie.put(titleKey, title);
                        movie.put(hrefKey, href);
                        movie.put(thumbKey, thumb);

                        movieList.add(movie);

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            gridView = (GridView) findViewById(R.id.GridViewM);
            gridAdapter = new GridAdapter(MainActivity.this, movieList);
            gridView.setAdapter(gridAdapter);

            ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
            progressbar.setVisibility(View.INVISIBLE);
        }
    }

    private class CategoryLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                gridView = (GridView) findViewById(R.id.GridViewM);
                gridAdapter = new GridAdapter(MainActivity.this, movieList);
                movieList.clear();
                gridView.setAdapter(gridAdapter);
                gridView.setVisibility(View.VISIBLE);
                ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
                progressbar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            movieList = new ArrayList<>();

            if (category.equals("MOVIESLATEST")) {
                try {
                    String[] pageUrls = new String[]{"https://bobmovies.net/page/1/", "https://bobmovies.net/page/2/", "https://bobmovies.net/page/3/", "https://bobmovies.net/page/4/", "https://bobmovies.net/page/5/"};
                    for (String pageUrl : pageUrls) {

                        Document doc = Jsoup.connect(pageUrl).get();

                        for (Element div : doc.select("div[class^=nnoo]")) {

                            HashMap<String, String> movie = new HashMap<>();

                            String title;
                            title = div.select("p").text();
                            String href = div.select("a").first().attr("href");
                            String thumb = "https://bobmovies.net" + div.select("img").first().attr("src");

                            movie.put(titleKey, title);
                            movie.put(hrefKey, href);
                            movie.put(thumbKey, thumb);

                            movieList.add(movie);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("MOVIESTOPIMDB")) {
                try {
                    String[] pageUrls = new String[]{"https://bobmovies.net/top-imdb/page/1/", "https://bobmovies.net/top-imdb/page/2/", "https://bobmovies.net/top-imdb/page/3/", "https://bobmovies.net/top-imdb/page/4/", "https://bobmovies.net/top-imdb/page/5/"};
                    for (String pageUrl : pageUrls) {

                        Document doc = Jsoup.connect(pageUrl).get();

                        for (Element div : doc.select("div[class^=nnoo]")) {

                            HashMap<String, String> movie = new HashMap<>();

                            String title;
                            title = div.select("p").text();
                            String href = div.select("a").first().attr("href");
                            String thumb = "https://bobmovies.net" + div.select("img").first().attr("src");

                            movie.put(titleKey, title);
                            movie.put(hrefKey, href);
                            movie.put(thumbKey, thumb);

                            movieList.add(movie);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (category.equals("ANIMATED")) {
                try {
                    String[] pageUrls = new String[]{"https://bobmovies.net/cartoons/page/1/", "https://bobmovies.net/cartoons/page/2/", "https://bobmovies.net/cartoons/page/3/", "https://bobmovies.net/cartoons/page/4/"};
                    for (String pageUrl : pageUrls) {

                        Document doc = Jsoup.connect(pageUrl).get();

                        for (Element div : doc.select("div[class^=nnoo]")) {

                            HashMap<String, String> movie = new HashMap<>();

                            String title;
                            title = div.select("p").text();
                            String href = div.select("a").first().attr("href");
                            String thumb = "https://bobmovies.net" + div.select("img").first().attr("src");

                            movie.put(titleKey, title);
                            movie.put(hrefKey, href);
                            movie.put(thumbKey, thumb);

                            movieList.add(movie);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            gridView = (GridView) findViewById(R.id.GridViewM);
            gridAdapter = new GridAdapter(MainActivity.this, movieList);
            gridView.setAdapter(gridAdapter);

            ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
            progressbar.setVisibility(View.INVISIBLE);
        }
    }

    class ApkDownloader extends AsyncTask {
        private String downloadApk(String... link) {
            try {

                URL url = new URL(link[0]);

                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                String downloadDirectory = String.valueOf(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS.toString() + "/"));
                File downloadDir = new File(downloadDirectory);
                downloadDir.mkdirs();
                File apkFile = new File(downloadDir, "faculty.apk");
                if (apkFile.exists()) apkFile.delete();
                OutputStream output = new FileOutputStream(apkFile);

                byte data[] = new byte[1024];

                long total = 0L;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(new String[]{"" + (int) ((total * 100) / lenghtOfFile)});

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return apkFile.getName();

            } catch (Exception ignored) {
            }
            return null;
        }

        protected void updateProgress(String... progress) {
            //noinspection deprecation
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        protected void installApk(String apkName) {
            MainActivity.this.dismissDialog(0);
            if (apkName == null) return;

            String downloadDirectory = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS.toString() + "/"));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(downloadDirectory + "/faculty.apk")), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainActivity.this.startActivity(intent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] args) {
            return downloadApk((String[]) args);
        }

        @Override
        protected void onProgressUpdate(Object[] progress) {
            updateProgress((String[]) progress);
        }

        @Override
        protected void onPostExecute(Object args) {
            installApk((String) args);
        }
    }

    private class VersionChecker extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            movieList = new ArrayList<>();

            try {

                Document doc = Jsoup.connect("https://updates.example/faculty/master/version").get();
                gitVersion = doc.text();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            System.out.println(" GITVERSION : " + gitVersion);
            System.out.println(" OSVERSION : " + appVersion);
            if (gitVersion == null || appVersion.equals(gitVersion)) {
                new MovieLoader().execute();
            } else {
                new ApkDownloader().execute(new String[]{APK_URL});
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading Updates. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
        }
        return null;
    }

    private class ChangelogLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                listView = (ListView) findViewById(R.id.ListViewM);
                channelAdapter = new ChannelAdapter(MainActivity.this, movieList);
                movieList.clear();
                listView.setAdapter(channelAdapter);
                category = "CHANGELOG";
                ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
                progressbar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            movieList = new ArrayList<>();

            try {

                Document doc = Jsoup.connect(changelogUrl).get();
                for (Element p : Jsoup.parse(String.valueOf(doc)).select("p")) {
                    HashMap<String, String> movie = new HashMap<>();
                    movie.put(titleKey, p.text());

                    movieList.add(movie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            listView = (ListView) findViewById(R.id.ListViewM);
            channelAdapter = new ChannelAdapter(MainActivity.this, movieList);
            listView.setAdapter(channelAdapter);

            ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressM);
            progressbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_intplayer) {
            Prefs.write("PLAYER", "INTERNAL");
        } else if (id == R.id.nav_mxplayer) {
            Prefs.write("PLAYER", "MXPLAYER");
        } else if (id == R.id.nav_mxplayerpro) {
            Prefs.write("PLAYER", "MXPLAYERPRO");
        } else if (id == R.id.nav_vlcplayer) {
            Prefs.write("PLAYER", "VLCPLAYER");
        }

        return super.onOptionsItemSelected(item);
    }
}
