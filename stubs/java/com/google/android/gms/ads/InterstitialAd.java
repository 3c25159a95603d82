package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (no served version has the old InterstitialAd with LoadAdError). No ad server is here: loading with an ad unit id fills a blank ad at once, without one the
 * listener hears an error; showing opens the blank ad and closes it a second later, as a user would.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the result before loadAd returns here, unlike Google Mobile Ads, which
     * loads in the background and calls back later.
     */
    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdClosed, 1000);
        }
    }
}
