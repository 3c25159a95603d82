/*
 * Read-only holder: Gson sets the private fields by reflection and the getters expose them. Any
 * key missing from the JSON leaves its field null.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad;

/**
 * One ad configuration: the network ("admob" or another for Audience Network) and its unit ids.
 * Gson fills the fields from the JSON keys of the same names.
 */
public class AdModelData {
    private String adType;
    /**
     * The AdMob group carries an app id in addition to its four unit ids.
     */
    private String admobAppId;
    private String admobBannerId;
    private String admobInterstitialId;
    private String admobNativeId;
    private String admobRewardedId;
    /**
     * The Audience Network group has no app id or rewarded unit, only banner, interstitial and
     * native.
     */
    private String fbBannerId;
    private String fbInterstitialId;
    private String fbNativeId;

    public String getAdType() {
        return adType;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public String getAdmobRewardedId() {
        return admobRewardedId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }
}
