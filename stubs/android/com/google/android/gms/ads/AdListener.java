// Stand-in for Google Mobile Ads' AdListener, under the names MainActivity calls; the stand-in never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
