package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (no served version has the old InterstitialAd with LoadAdError).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
