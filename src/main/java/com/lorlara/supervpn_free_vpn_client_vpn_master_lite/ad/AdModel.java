/*
 * Gson fills data from the JSON; getData gives null when the key is absent.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad;

import java.util.List;

/**
 * The ad-configuration server's answer: {"data": [ ... ]}.
 */
public class AdModel {
    private List<AdModelData> data;

    public List<AdModelData> getData() {
        return data;
    }
}
