package com.facebook.ads;

/**
 * Stand-in for Audience Network (its engine cannot load off a device).
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
