/*
 * Gates app start on a network check and on a server call that picks the ad network and its unit
 * ids. When the device is offline, or the request fails or returns an error status, it hides the
 * loader and shows an empty view whose reload button repeats the request. On success it fills the
 * static fields in AdConstants that later screens read. It then opens the home screen if the
 * firstTime preference is set, or the wizard otherwise, and finishes itself.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pixplicity.easyprefs.library.Prefs;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdConstants;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdModel;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.MyVPNClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPNSplash extends AppCompatActivity implements View.OnClickListener {
    LinearLayout loader;
    Button reload;
    View EmptyLayout;
    TextView emptyMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        loader = findViewById(R.id.loader);
        reload = findViewById(R.id.reload);
        EmptyLayout = findViewById(R.id.empty_view);
        reload.setOnClickListener(this);

        if (!VPNUtility.isOnline(getApplicationContext())) {
            loader.setVisibility(View.GONE);

            EmptyLayout.setVisibility(View.VISIBLE);
        } else initAd();
    }


    private void initAd() {
        loader.setVisibility(View.VISIBLE);

        EmptyLayout.setVisibility(View.GONE);


        // Retrofit on Android delivers enqueue callbacks on the main thread, so the views below
        // can be changed directly.
        Call<AdModel> call = MyVPNClient.getInstance().getApi().getAdType("9");
        call.enqueue(new Callback<AdModel>() {
            @Override
            public void onResponse(Call<AdModel> call, Response<AdModel> response) {
                if (response.isSuccessful()) {
                    // Only the first entry of the data list is read; any ad type other than
                    // "admob" selects the other network's ids.
                    if (response.body().getData().get(0).getAdType().equals("admob")) {


                        AdConstants.admob_ad = true;
                        AdConstants.app_id = response.body().getData().get(0).getAdmobAppId();
                        AdConstants.banner_id = response.body().getData().get(0).getAdmobBannerId();
                        AdConstants.interstitial_id = response.body().getData().get(0).getAdmobInterstitialId();
                        AdConstants.native_id= response.body().getData().get(0).getAdmobNativeId();
                        AdConstants.rewarded_id= response.body().getData().get(0).getAdmobRewardedId();

                        // Copies the AdMob app id into the application meta-data under the key the
                        // ads library reads.
                        setAdmobMetaData();
                    } else {

                        // The app id and the rewarded id keep whatever values they had, because
                        // this branch does not set them.
                        AdConstants.admob_ad = false;

                        AdConstants.banner_id = response.body().getData().get(0).getFbBannerId();
                        AdConstants.interstitial_id = response.body().getData().get(0).getFbInterstitialId();
                        AdConstants.native_id = response.body().getData().get(0).getFbNativeId();

                    }
                    // firstTime defaults to false, so a fresh install goes to the wizard.
                    if (Prefs.getBoolean("firstTime", false)) {
                        startActivity(new Intent(VPNSplash.this, VPNHome.class));

                    } else {
                        startActivity(new Intent(VPNSplash.this, VPNWizard.class));
                    }

                    // Finishing removes the splash from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();


                } else {

                    loader.setVisibility(View.GONE);

                    EmptyLayout.setVisibility(View.VISIBLE);
                    // emptyMsg is never looked up in this screen
                    if (emptyMsg != null) {
                        emptyMsg.setText(response.message());
                    }

                }

            }

            @Override
            public void onFailure(Call<AdModel> call, Throwable t) {
                // A transport failure shows the same empty view; reload calls initAd, which shows
                // the loader again.
                loader.setVisibility(View.GONE);

                EmptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setFbTestKeys() {
        AdConstants.banner_id = "IMG_16_9_APP_INSTALL#" + AdConstants.banner_id;
        AdConstants.interstitial_id = "IMG_16_9_APP_INSTALL#" + AdConstants.interstitial_id;
        AdConstants.native_id = "IMG_16_9_APP_INSTALL#" + AdConstants.native_id;


    }

    private void setAdmobTestKeys() {
        AdConstants.app_id = "ca-app-pub-3940256099942544~3347511713";
        AdConstants.banner_id = "ca-app-pub-3940256099942544/6300978111";
        AdConstants.interstitial_id = "ca-app-pub-3940256099942544/1033173712";
        AdConstants.native_id = "ca-app-pub-3940256099942544/2247696110";
        AdConstants.rewarded_id = "";

    }

    private void setAdmobMetaData() {
        try {
            // Both a failed package lookup and a null metaData bundle are caught below and only
            // logged.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;

            bundle.putString("com.google.android.gms.ads.APPLICATION_ID", AdConstants.app_id);


        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getLocalClassName(), "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            // A null metaData bundle ends up here; the log text repeats the NameNotFound wording.
            Log.e(getLocalClassName(), "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the reload button is given this listener, so each click retries the ad request.
        initAd();
    }
}
