/*
 * Runs a VPN dashboard screen whose real VPN work comes from subclasses through abstract connect,
 * disconnect, traffic, server and connection-check methods. A connect tap first asks
 * isVpnConnected, as does an auto-connect in onCreate when the connectStart preference is "on".
 * The answer leads either to a connect or to a disconnect confirmation, and then possibly to an
 * interstitial ad. updateUserInterface reads the Hydra SDK state and redraws the button, status
 * texts, flag and server name, and also starts, extends or resets a session timer. While the
 * screen is resumed and connected it repeats every 10 seconds, and dismissing an ad replays the
 * last connect or disconnect decision.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdConstants;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

/**
 * Subclasses supply the abstract VPN operations; the annotated views below are filled by
 * ButterKnife in onCreate and stay null before that call.
 */
public abstract class VPNDashboard extends AppCompatActivity {

    @BindView(R.id.image_view)
    ImageView vpnImageIndicator;
    @BindView(R.id.card_view)
    CardView vpnInfoCardView;

    @BindView(R.id.connection_status)
    TextView vpnSecurityStatus;
    @BindView(R.id.traffic_limit)
    TextView vpnTrafficLimit;
    @BindView(R.id.traffic_stats)
    TextView vpnTrafficStatus;
    @BindView(R.id.tv_timer)
    TextView vpnConnectionTotalTime;

    @BindView(R.id.connection_state)
    TextView vpnConnectionStatus;
    @BindView(R.id.connect_btn)
    ImageView vpnConnectionButton;
    @BindView(R.id.flag_image)
    ImageView vpnServerFlag;
    @BindView(R.id.flag_name)
    TextView vpnServerName;
    @BindView(R.id.animation_view)
    LottieAnimationView vpnAnimationView;

    @BindView(R.id.vpn_toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.connected_server_type)
    TextView vpnServerType;

    /**
     * Written by the state callback in updateUserInterface and read by loadVpnStateIcons and by
     * the background loop in showConnectProgress, hence volatile.
     */
    volatile VPNState vpnState;
    /**
     * Set false on reaching CONNECTED and back to true when a disconnect is confirmed; no other
     * shown code reads it.
     */
    boolean vpn_toast_check = true;
    /**
     * Counts 300 ms steps of the background loop in showConnectProgress while a connection is in
     * progress.
     */
    int progressBarProgress = 0;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity; the
     * progress loop posts to it.
     */
    private Handler mHandler = new Handler();
    /**
     * Carries the once-a-second session timer tick, kept apart from the 10 second UI refresh on
     * mUIHandler.
     */
    private Handler customHandler = new Handler();
    /**
     * startTime is the uptime at the last timer() call. timeSwapBuffer holds the milliseconds from
     * the session's earlier spans.
     */
    private long startTime = 0L;
    /**
     * Milliseconds of the current span, from startTime to the latest tick.
     */
    private long timeInMS = 0L;
    private long timeSwapBuffer = 0L;
    /**
     * Total shown on the timer label: earlier spans plus the current one.
     */
    private long updatedTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main);
        // Must follow setContentView, since it looks the annotated views up in that layout, and
        // must precede any use of them, including the auto-connect callback below.
        ButterKnife.bind(this);
        // Creates and starts loading the interstitial ad before the auto-connect path can call
        // showInterstitial.
        initInterstitial();

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.bringToFront();

        // The server card opens the server list and nudges the ad counter toward its next showing.
        vpnInfoCardView.setOnClickListener(view -> {
            startActivity(new Intent(this, VPNServers.class));
            incrementCount();
        });

        // Auto-connect runs only when the stored value is exactly "on"; it follows the same
        // decision as a tap on the connect button.
        if (Prefs.contains("connectStart") && Prefs.getString("connectStart", "").equals("on")) {

            isVpnConnected(new Callback<Boolean>() {
                @Override
                public void success(Boolean isConnected) {

                    if (isConnected) {
                        vpnSTATUS = "Disconnect";
                        disconnectAlert();
                        is_disconnect_shows = true;
                    } else {
                        vpnSTATUS = "Connect";
                        updateUserInterface();
                        connectVpn();
                    }
                    showInterstitial();
                }

                @Override
                public void failure(HydraException e) {
                    Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        // Only a stored "on" subscribes to push notifications; "off", any other value or no value
        // unsubscribes.
        if (Prefs.contains("noti") && Prefs.getString("noti", "off").equals("off")) {
            OneSignal.setSubscription(false);
        } else if(Prefs.contains("noti") && Prefs.getString("noti", "off").equals("on")){
            OneSignal.setSubscription(true);
        } else {
            OneSignal.setSubscription(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the 10 second refresh only when a VPN session is live; a failed check leaves
        // the refresh stopped.
        isVpnConnected(new Callback<Boolean>() {
            @Override
            public void success(Boolean isConnected) {
                if (isConnected) {
                    startUserInterfaceUpdateTask();
                }
            }

            @Override
            public void failure(HydraException e) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh chain while the screen is hidden; the stop call also redraws the UI
        // once.
        stopUserInterfaceUpdateTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the button, auto-connect and ad-dismiss paths; checkRemainingTraffic runs on
     * each 10 second refresh, and getCurrentServer and isVpnConnected answer through callbacks.
     */
    protected abstract void connectVpn();

    protected abstract void disconnectVpn();

    protected abstract void loginVpn();

    protected abstract void checkRemainingTraffic();

    protected abstract void getCurrentServer(Callback<String> callback);

    protected abstract void isVpnConnected(Callback<Boolean> isConnectedCallback);

    /**
     * Set right after the click path opens its own disconnect dialog, so an ad dismissal that
     * follows does not open a second one.
     */
    boolean is_disconnect_shows = false;
    /**
     * Holds the last decision, "Connect" or "Disconnect", so the ad-dismiss listeners can repeat
     * it; it stays null until the first connection check succeeds.
     */
    private String vpnSTATUS;

    @OnClick(R.id.connect_btn)
    public void onConnectBtnClick(View view) {

        // When connected, the tap only asks for confirmation; when not connected, it connects at
        // once. In both cases showInterstitial runs afterward.
        isVpnConnected(new Callback<Boolean>() {
            @Override
            public void success(Boolean isConnected) {

                if (isConnected) {
                    vpnSTATUS = "Disconnect";
                    disconnectAlert();
                    is_disconnect_shows = true;
                } else {
                    vpnSTATUS = "Connect";
                    // Redraws from the current SDK state before the subclass starts connecting, so
                    // the screen reflects that state without waiting for the next refresh.
                    updateUserInterface();
                    connectVpn();
                }
                // Runs after either branch, so the ad counter advances on every successful check
                // whether or not an ad appears.
                showInterstitial();
            }

            @Override
            public void failure(HydraException e) {
                Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Bound to the main looper, so the refresh always touches views on the UI thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Redraws and asks for fresh traffic figures, then reposts itself, so one chain repeats every
     * 10 seconds until it is removed.
     */
    final Runnable mUIUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateUserInterface();
            checkRemainingTraffic();
            mUIHandler.postDelayed(mUIUpdateRunnable, 10000L);
        }
    };

    protected void startUserInterfaceUpdateTask() {
        // Removing before posting keeps at most one pending chain even if start is called twice in
        // a row.
        stopUserInterfaceUpdateTask();
        mUIHandler.post(mUIUpdateRunnable);
    }

    protected void stopUserInterfaceUpdateTask() {
        mUIHandler.removeCallbacks(mUIUpdateRunnable);
        updateUserInterface();
    }

    protected void updateUserInterface() {

        // Traffic views are shown only while connected. States not listed in the switch leave the
        // rest of the UI unchanged.
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(VPNState vpnState) {
                // Traffic texts are hidden but keep their space in every state other than
                // CONNECTED.
                vpnTrafficStatus.setVisibility(vpnState == VPNState.CONNECTED ? View.VISIBLE : View.INVISIBLE);
                vpnTrafficLimit.setVisibility(vpnState == VPNState.CONNECTED ? View.VISIBLE : View.INVISIBLE);

                // Stored before the switch because loadVpnStateIcons and the progress thread read
                // the field, not this parameter.
                VPNDashboard.this.vpnState = vpnState;

                switch (VPNDashboard.this.vpnState) {
                    case IDLE: {
                        loadVpnStateIcons();
                        vpnConnectionButton.setEnabled(true);
                        Glide.with(VPNDashboard.this).load(R.drawable.power_on).into(vpnConnectionButton);
                        Glide.with(VPNDashboard.this).load(R.drawable.unhappy).into(vpnImageIndicator);
                        vpnConnectionStatus.setText(R.string.disconnected);
                        vpnConnectionTotalTime.setVisibility(View.GONE);
                        // The session is over: the next one is timed from zero.
                        customHandler.removeCallbacks(updateTimerRunnable);
                        startTime = timeInMS = timeSwapBuffer = 0L;

                        // Leaves the status text visible in the idle state.
                        hideConnectProgress();
                        break;
                    }
                    // Disables the button so a second connect cannot start while this one is in
                    // progress; unlike the next case, it does not start the progress loop.
                    case CONNECTING_VPN: {
                        vpnServerName.setText("Connecting...");
                        vpnConnectionButton.setEnabled(false);
                        Glide.with(VPNDashboard.this).load(R.drawable.power_on).into(vpnConnectionButton);
                        Glide.with(VPNDashboard.this).load(R.drawable.unhappy).into(vpnImageIndicator);
                        vpnConnectionStatus.setText(R.string.connecting);
                        break;
                    }
                    // Both of these states disable the button and start the progress loop. For
                    // CONNECTING_PERMISSIONS, however, the loop's condition fails at once and
                    // loadVpnStateIcons matches no branch.
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_PERMISSIONS: {
                        loadVpnStateIcons();
                        vpnServerName.setText("Connecting...");
                        vpnConnectionButton.setEnabled(false);
                        Glide.with(VPNDashboard.this).load(R.drawable.power_on).into(vpnConnectionButton);
                        Glide.with(VPNDashboard.this).load(R.drawable.unhappy).into(vpnImageIndicator);
                        vpnConnectionStatus.setText(R.string.connecting);
                        vpnConnectionTotalTime.setVisibility(View.GONE);

                        showConnectProgress();

                        break;
                    }
                    // The paused state keeps the button usable and marks the link as partly secure
                    // with the platform icon, without touching the timer.
                    case PAUSED: {
                        vpnConnectionButton.setEnabled(true);
                        Glide.with(VPNDashboard.this).load(R.drawable.power_on).into(vpnConnectionButton);
                        Glide.with(VPNDashboard.this).load(R.drawable.unhappy).into(vpnImageIndicator);
                        vpnSecurityStatus.setText("Not Secure");
                        vpnConnectionStatus.setText(R.string.paused);

                        vpnSecurityStatus.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_partial_secure, 0, 0, 0);
                        break;
                    }
                    case CONNECTED: {
                        loadVpnStateIcons();
                        vpnConnectionButton.setEnabled(true);
                        Glide.with(VPNDashboard.this).load(R.drawable.power_off).into(vpnConnectionButton);
                        Glide.with(VPNDashboard.this).load(R.drawable.happy).into(vpnImageIndicator);
                        vpnConnectionStatus.setText(R.string.connected);

                        // Each 10 second refresh in CONNECTED calls timer() again, which folds the
                        // span just ended into timeSwapBuffer, so the total keeps growing instead
                        // of restarting.
                        timer();
                        vpnConnectionTotalTime.setVisibility(View.VISIBLE);

                        hideConnectProgress();
                        break;
                    }
                }
            }

            @Override
            public void failure(HydraException e) {

            }
        });

        // Current server info
        getCurrentServer(new Callback<String>() {
            @Override
            public void success(String country) {
                // The callback may arrive off the UI thread, so the view changes are posted to it;
                // null or empty means no server is chosen.
                runOnUiThread(() -> {
                    if (country != null && !country.equals("")) {
                        // The drawable name is the lowercased country code, so "US" looks up
                        // drawable/us in this package; a missing drawable yields id 0.
                        int flagId = getResources().getIdentifier("drawable/" + country.toLowerCase(Locale.ROOT), null, getPackageName());
                        VPNDashboard.this.vpnServerFlag.setImageResource(flagId);

                        // A Locale with an empty language and this region gives the country's
                        // display name in the device language, e.g. "DE" gives "Germany" on an
                        // English device.
                        Locale locale = new Locale("", country);
                        VPNDashboard.this.vpnServerName.setText(locale.getDisplayCountry());
                    } else {
                        VPNDashboard.this.vpnServerFlag.setImageResource(R.mipmap.icon);
                        VPNDashboard.this.vpnServerName.setText("Select server");
                    }

                });
            }

            @Override
            public void failure(HydraException error) {
                // On failure the app icon and a fixed label replace the flag and name.
                VPNDashboard.this.vpnServerFlag.setImageResource(R.mipmap.icon);
                VPNDashboard.this.vpnServerName.setText("UNKNOWN Server");
            }
        });
    }

    protected void updateTrafficStats(long bytesIn, long bytesOut) {
        // Both byte counts are turned into text by VPNUtility.easyRead and fill the two slots of
        // the traffic_stats string, inbound first.
        String speedIn = VPNUtility.easyRead(bytesIn, false);
        String speedOut = VPNUtility.easyRead(bytesOut, false);

        vpnTrafficStatus.setText(this.getResources().getString(R.string.traffic_stats, speedIn, speedOut));
    }

    protected void updateRemainingTraffic(RemainingTraffic remainingTraffic) {
        // An unlimited plan shows a fixed word; otherwise the used and limit values pass through
        // VPNUtility.byteCounter and get "Mb" appended.
        if (remainingTraffic.isUnlimited()) {
            vpnTrafficLimit.setText("UNLIMITED");
        } else {
            String tUsed = VPNUtility.byteCounter(remainingTraffic.getTrafficUsed()) + "Mb";
            String tLimit = VPNUtility.byteCounter(remainingTraffic.getTrafficLimit()) + "Mb";

            vpnTrafficLimit.setText(this.getResources().getString(R.string.traffic_limit, tUsed, tLimit));
        }
    }

    protected void showConnectProgress() {

        new Thread(() -> {
            // The loop polls the shared state every 300 ms and ends once the state leaves both
            // connecting states; each call starts a new thread.
            while (vpnState == VPNState.CONNECTING_VPN || vpnState == VPNState.CONNECTING_CREDENTIALS) {
                progressBarProgress = progressBarProgress + 1;

                mHandler.post(() -> {
                });

                // Sleep for 300 milliseconds.
                try {
                    Thread.sleep(300);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    protected void hideConnectProgress() {
        // Only restores the status text's visibility; nothing in the shown code hides it.
        vpnConnectionStatus.setVisibility(View.VISIBLE);
    }

    protected void showMessage(String message) {
        Toast.makeText(VPNDashboard.this, message, Toast.LENGTH_SHORT).show();
    }

    protected void rateApp() {
        // Tries the store app's market scheme first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store page from the back stack once left; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // With no app for the market scheme, the same listing opens in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    private Runnable updateTimerRunnable = new Runnable() {
        public void run() {
            // Elapsed time is measured with uptimeMillis since startTime and added to the earlier
            // spans.
            timeInMS = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuffer + timeInMS;
            // Splits the total into hours, minutes and seconds: 3725000 ms gives 3725 s, 62 min, 1
            // h, then 2 min and 5 s, shown as 01:02:05.
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            int hours = mins / 60;
            mins = mins % 60;
            secs = secs % 60;
            vpnConnectionTotalTime.setText(
                    String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs)
            );
            // Reposts itself every second, so the label refreshes once a second. timer() removes
            // it to start it again at once; the idle state removes it.
            customHandler.postDelayed(this, 1000);
        }
    };


    protected void timer() {
        // The last span is measured up to now, as the last tick may be up to a second old.
        if (startTime != 0L) {
            timeInMS = SystemClock.uptimeMillis() - startTime;
        }
        startTime = SystemClock.uptimeMillis();
        customHandler.removeCallbacks(updateTimerRunnable);
        customHandler.postDelayed(updateTimerRunnable, 0);
        // Runs after startTime moves, yet the tick posted with zero delay only runs after this
        // method returns on the same thread, so it sees the updated buffer.
        timeSwapBuffer += timeInMS;
    }


    protected void loadVpnStateIcons() {

        // Red icons and "Not Secure" for idle, the animation for the two connecting states and
        // green icons for connected; any other state leaves everything as it is.
        if (vpnState == VPNState.IDLE) {
            Glide.with(this).load(R.drawable.power_on).into(vpnConnectionButton);
            Glide.with(this).load(R.drawable.unhappy).into(vpnImageIndicator);
            vpnSecurityStatus.setText("Not Secure");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the existing compound drawables are tinted in place.
                vpnConnectionStatus.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
                vpnSecurityStatus.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red)));
            } else {
                // Older releases get a fresh icon; mutate keeps the color filter off other users
                // of the same drawable.
                Drawable secureDrawable = getResources().getDrawable(android.R.drawable.ic_secure).mutate();
                secureDrawable.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                vpnSecurityStatus.setCompoundDrawablesWithIntrinsicBounds(secureDrawable, null, null, null);

                Drawable wifiDrawable = getResources().getDrawable(R.drawable.ic_wifi).mutate();
                wifiDrawable.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                vpnConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(wifiDrawable, null, null, null);
            }

        } else if (vpnState == VPNState.CONNECTING_VPN || vpnState == VPNState.CONNECTING_CREDENTIALS) {
            Glide.with(this).load(R.drawable.power_on).into(vpnConnectionButton);
            Glide.with(this).load(R.drawable.unhappy).into(vpnImageIndicator);

            vpnConnectionButton.setVisibility(View.VISIBLE);
            // The animation is visible only during these connecting states and is hidden again on
            // CONNECTED.
            vpnAnimationView.setVisibility(View.VISIBLE);

        } else if (vpnState == VPNState.CONNECTED) {
            Glide.with(this).load(R.drawable.power_off).into(vpnConnectionButton);
            Glide.with(this).load(R.drawable.happy).into(vpnImageIndicator);

            vpnConnectionButton.setVisibility(View.VISIBLE);
            vpnSecurityStatus.setText("Secure");
            vpnAnimationView.setVisibility(View.INVISIBLE);

            // The flag is only cleared here; disconnectAlert sets it back.
            if (vpn_toast_check) {
                vpn_toast_check = false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vpnConnectionStatus.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
                vpnSecurityStatus.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.green)));
            } else {
                Drawable secureDrawable = getResources().getDrawable(android.R.drawable.ic_secure).mutate();
                secureDrawable.setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                vpnSecurityStatus.setCompoundDrawablesWithIntrinsicBounds(secureDrawable, null, null, null);

                Drawable wifiDrawable = getResources().getDrawable(R.drawable.ic_wifi).mutate();
                wifiDrawable.setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                vpnConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(wifiDrawable, null, null, null);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opening settings, the server list or the FAQ counts toward the next ad, as the server
        // card does; rate, share, email and policy do not.
        switch (item.getItemId()) {
            case R.id.nav_setting:
                startActivity(new Intent(VPNDashboard.this, VPNSettings.class));
                incrementCount();
                return true;
            case R.id.nav_upgrade:
                startActivity(new Intent(VPNDashboard.this, VPNServers.class));
                incrementCount();
                return true;
            case R.id.nav_rate:
                rateApp();
                return true;
            case R.id.nav_share:
                shareApp();
                return true;
            case R.id.nav_helpus:
                sendEmail();
                return true;
            case R.id.nav_policy:
                viewPrivacyPolicy();
                return true;
            case R.id.nav_faq:
                startActivity(new Intent(VPNDashboard.this, VPNFAQs.class));
                incrementCount();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void viewPrivacyPolicy() {
        // The policy address comes from string resources and opens in whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(getResources().getString(R.string.privacy_policy_link));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browserIntent);
    }

    private void shareApp() {

        try {
            // Plain-text share through a chooser; any exception while starting it is caught and
            // ignored.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "I'm using this Free VPN App, it provides all Free and VIP servers as free https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    private void sendEmail() {
        // ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps; the recipient,
        // subject and body come from resources.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_id)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_text));
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail"));
        } catch (ActivityNotFoundException e) {
            // A missing mail app and any other launch error each get their own short toast instead
            // of a crash.
            Toast.makeText(this, "No mail app found!!!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Unexpected Error!!!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void disconnectAlert() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Do you want to disconnect?");
        // Confirming calls the subclass to disconnect, resets vpn_toast_check and reports success
        // right away, without waiting for the SDK state to change.
        alert.setPositiveButton("Disconnect", (di, i) -> {
            disconnectVpn();
            vpn_toast_check = true;
            Toasty.success(this, "VPN Disconnected", Toast.LENGTH_SHORT).show();
        });
        // Cancel only closes the dialog; the VPN stays connected.
        alert.setNegativeButton("Cancel", (di, i) -> di.cancel());
        alert.show();
    }

    //interstitial
    private void showInterstitial() {
        // The ad network is chosen by AdConstants.admob_ad. An ad shows only when the device is
        // online, the shared counter is a multiple of 3 and an ad has finished loading.
        if (AdConstants.admob_ad) {
            if (VPNUtility.isOnline(this) && ((AdConstants.interstitialAdCounter % 3) == 0) &&
                    AdConstants.admobInterstitialAd.isLoaded()) {
                AdConstants.admobInterstitialAd.show();
            }
        } else {
            if (VPNUtility.isOnline(this) && ((AdConstants.interstitialAdCounter % 3) == 0) &&
                    AdConstants.fbInterstitialAd.isAdLoaded()) {
                AdConstants.fbInterstitialAd.show();
            }
        }
        // Increments on every call, shown or not. Without navigation an ad is eligible on the 1st,
        // 4th and 7th calls (counter 0, 3, 6).
        AdConstants.interstitialAdCounter++;
    }


    private void initInterstitial() {
        // Builds one interstitial for the chosen network, stores it in AdConstants for
        // showInterstitial and starts its first load.
        if (AdConstants.admob_ad) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, initializationStatus -> {
            });

            AdConstants.admobInterstitialAd = new InterstitialAd(this);
            AdConstants.admobInterstitialAd.setAdUnitId(AdConstants.interstitial_id);
            // The load starts before the listener is set, so callbacks for this first load may be
            // missed.
            AdConstants.admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            AdConstants.admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                    // Repeats the tap's decision once the ad closes: another connect for
                    // "Connect", or the confirmation for "Disconnect" unless the tap path already
                    // showed one.
                    if (vpnSTATUS.equals("Connect")) {
                        updateUserInterface();
                        connectVpn();
                    } else if (vpnSTATUS.equals("Disconnect")) {
                        if (!is_disconnect_shows) {
                            disconnectAlert();
                        }
                    }

                    // Loads the next ad at once, so a later eligible call can find one ready.
                    AdConstants.admobInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        } else {
            AudienceNetworkAds.initialize(this);

            // The same id constant serves as the placement for this network.
            AdConstants.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConstants.interstitial_id);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback

                    if (vpnSTATUS.equals("Connect")) {
                        // As in the AdMob listener, the stored decision is replayed when the ad is
                        // dismissed.
                        updateUserInterface();
                        connectVpn();
                    } else if (vpnSTATUS.equals("Disconnect")) {
                        if (!is_disconnect_shows) {
                            disconnectAlert();
                        }
                    }

                    // Reloading here keeps an ad ready for the next eligible call.
                    AdConstants.fbInterstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            // This network takes its listener through the load configuration, not through a
            // setter.
            AdConstants.fbInterstitialAd.loadAd(
                    AdConstants.fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    private void incrementCount() {
        // Moves the counter toward the next multiple of 3 but never past it. From 1, two screen
        // openings give 2 and then 3, a third leaves it at 3, and the next connect tap is then
        // eligible for an ad.
        if ((AdConstants.interstitialAdCounter % 3) != 0) {
            AdConstants.interstitialAdCounter++;
        }
    }
}
