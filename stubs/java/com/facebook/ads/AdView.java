package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network (its engine cannot load off a device): a banner is an empty view of banner height.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * Does nothing in this stub, so the banner stays empty; Audience Network requests and shows an
     * ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
