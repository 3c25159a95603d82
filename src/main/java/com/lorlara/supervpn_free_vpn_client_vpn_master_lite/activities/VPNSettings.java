/*
 * Runs the settings screen. It shows a banner ad, restores two switches from stored preferences,
 * and writes each switch change back as an "on" or "off" string. The notification switch also
 * turns the OneSignal push subscription on or off, and two text rows open the about screen and the
 * privacy policy link. The ad network behind the banner follows the admob_ad flag that VPNSplash
 * sets in AdConstants.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdConstants;

public class VPNSettings extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.switch_connect_start)
    Switch mConnectOnStart;
    @BindView(R.id.switch_notific)
    Switch mAppNotification;
    @BindView(R.id.tv_aboutus)
    TextView aboutUs;
    @BindView(R.id.tv_privacy_policy)
    TextView privacyPolicy;
    @BindView(R.id.app_version)
    TextView versionName;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.adView)
    LinearLayout adContainer;

    /**
     * Holds only the com.facebook.ads banner, so onDestroy can release it; the AdMob banner made
     * in initBanner is a local and is not kept.
     */
    AdView adView;

    private void loadBanner() {
        // The banner id comes from AdConstants, which VPNSplash fills from the server response.
        adView = new AdView(this, AdConstants.banner_id, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before initBanner and the toolbar setup, because both use the bound
        // fields.
        ButterKnife.bind(this);
        initBanner();
        mToolbar.setTitle("");
        mTitle.setText("Settings");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        versionName.setText("V1.2");

        // Switches are restored before their listeners are attached, so setChecked here neither
        // writes preferences back nor changes the subscription.
        checkSwitch();


        mConnectOnStart.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Prefs.putString("connectStart", "on");

            } else {
                Prefs.putString("connectStart", "off");

            }
        });
        mAppNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Prefs.putString("noti", "on");
                OneSignal.setSubscription(true);

            } else {
                OneSignal.setSubscription(false);

                Prefs.putString("noti", "off");
            }
        });

        aboutUs.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), VPNAbout.class));
        });
        privacyPolicy.setOnClickListener(view -> {
            Uri uri = Uri.parse(getResources().getString(R.string.privacy_policy_link));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    protected void checkSwitch() {
        // A missing key leaves the switch at its layout default; any stored value other than "on"
        // unchecks it.
        String autoVpn = Prefs.getString("connectStart", null);
        if (autoVpn != null) {
            if (autoVpn.equals("on"))
                mConnectOnStart.setChecked(true);
            else
                mConnectOnStart.setChecked(false);
        }
        String noti = Prefs.getString("noti", null);
        if (noti != null) {
            if (noti.equals("on"))
                mAppNotification.setChecked(true);
            else
                mAppNotification.setChecked(false);
        }


    }


    private void initBanner() {
        // The same AdConstants.banner_id is used whichever network the flag selects.
        if (AdConstants.admob_ad) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(AdConstants.banner_id);
            adView.loadAd(new AdRequest.Builder().build());
            adContainer.addView(adView);
        } else {
            loadBanner();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, although only the up button does anything.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
