package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network (its engine cannot load off a device). No ad server is here: there is nothing to set up.
 */
public class AudienceNetworkAds {
    /**
     * Does nothing in this stub; Audience Network starts its SDK here.
     */
    public static void initialize(Context context) {
    }
}
