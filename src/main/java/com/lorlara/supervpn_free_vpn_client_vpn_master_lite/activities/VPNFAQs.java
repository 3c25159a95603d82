package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

/**
 * FAQ screen: its layout lists the questions with their answers from R.array.faqs.
 */
public class VPNFAQs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
