/*
 * Keeps only a message, with no code or domain as in the SDK.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (no served version has the old InterstitialAd with LoadAdError).
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
