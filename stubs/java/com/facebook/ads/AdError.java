package com.facebook.ads;

/**
 * Stand-in for Audience Network (its engine cannot load off a device).
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }
}
