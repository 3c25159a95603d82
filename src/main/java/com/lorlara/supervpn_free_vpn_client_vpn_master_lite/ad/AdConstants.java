/*
 * Mutable static state shared by all activities without synchronization. Until a configuration is
 * stored, the defaults select Audience Network with empty unit ids.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The ad configuration that VPNSplash reads from the server, and the interstitials that the home
 * screen shares across its instances.
 */
public class AdConstants {
    /**
     * true selects AdMob; false selects Audience Network.
     */
    public static boolean admob_ad = false;
    public static String app_id = "";
    public static String banner_id = "";
    public static String interstitial_id = "";
    public static String native_id = "";
    public static String rewarded_id = "";

    /** Counts connect and disconnect presses; every third one may show an interstitial. */
    public static int interstitialAdCounter = 0;
    /**
     * Null until assigned; which of the two is used follows admob_ad.
     */
    public static InterstitialAd admobInterstitialAd;
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
}
