package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads (no served version has the old InterstitialAd with LoadAdError): a banner is an empty view of banner height.
 */
public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing in this stub, so the banner stays empty; Google Mobile Ads requests and shows
     * an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
