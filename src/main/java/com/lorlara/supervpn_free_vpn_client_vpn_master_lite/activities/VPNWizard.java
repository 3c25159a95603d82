/*
 * Shows the first-run layout; its start button records that the wizard has run and moves on to the
 * home screen.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pixplicity.easyprefs.library.Prefs;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

/**
 * First-run screen, opened by the splash while "firstTime" is not set. Its button sets it and
 * opens the home screen.
 */
public class VPNWizard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        findViewById(R.id.start).setOnClickListener(view -> {
            // Written before leaving, so later launches skip this screen.
            Prefs.putBoolean("firstTime", true);
            startActivity(new Intent(VPNWizard.this, VPNHome.class));
            // Finishing removes the wizard from the back stack, so pressing back on home does not
            // return here.
            finish();
        });
    }
}
