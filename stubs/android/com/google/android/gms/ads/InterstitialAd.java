// Stand-in for Google Mobile Ads' InterstitialAd, under the names MainActivity calls: no ad ever loads,
// so a() (is it loaded) answers false and b() (show it) shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
