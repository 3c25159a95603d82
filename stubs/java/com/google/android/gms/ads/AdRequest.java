package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no served version has the old InterstitialAd with LoadAdError).
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
