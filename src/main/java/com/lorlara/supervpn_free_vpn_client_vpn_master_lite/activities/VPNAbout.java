/*
 * Shows a fixed layout under a toolbar whose up arrow closes the screen. Subclasses choose the
 * layout through layout(), which onCreate reads before anything else.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

/**
 * About screen: the app's name, version and description, all from its layout, under a toolbar
 * whose up arrow finishes. VPNFAQs is the same screen with its own layout.
 */
public class VPNAbout extends AppCompatActivity {

    /**
     * Hook read once in onCreate; VPNFAQs overrides it to reuse this toolbar setup.
     */
    protected int layout() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        // The layout must hold a Toolbar with id toolbar.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen opened this one; true marks the up event as
        // handled.
        finish();
        return true;
    }
}
