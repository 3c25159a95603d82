package com.facebook.ads;

/**
 * Stand-in for Audience Network (its engine cannot load off a device).
 */
public interface Ad {
}
