/*
 * Reuses VPNAbout's toolbar and up-arrow handling and changes only the layout that layout()
 * returns.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

/**
 * FAQ screen: its layout lists the questions with their answers from R.array.faqs.
 */
public class VPNFAQs extends VPNAbout {

    @Override
    protected int layout() {
        return R.layout.activity_faqs;
    }
}
