/*
 * Robolectric tests that drive the home screen through its views and menu. They check its text,
 * the toasts and dialogs it raises, the screens it starts and the shared ad counter. The static
 * helpers build a resumed activity, press views and answer the disconnect dialog, each draining
 * the main looper afterwards so that posted work has run before the assertions; ServersTest reuses
 * them. Traffic and connectivity are set through shadows, and the looper clock is advanced to
 * drive the timer.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdConstants;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * AdConstants is static and outlives each test's activities, so ads are switched off and the
     * counter zeroed before every test; tests that want ads set them afterwards.
     */
    @Before
    public void noAds() {
        AdConstants.admob_ad = false;
        AdConstants.interstitial_id = "";
        AdConstants.interstitialAdCounter = 0;
    }

    /**
     * setup drives create, start and resume; idling then runs what onCreate posted, such as a
     * connect requested by preferences or by the intent.
     */
    static VPNHome home(Intent intent) {
        VPNHome home = Robolectric.buildActivity(VPNHome.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener synchronously; idling then runs anything it posted.
     */
    static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pressing the button while connected must raise the confirm dialog; its positive button
     * performs the disconnect.
     */
    static void disconnect(VPNHome home) {
        press(home, R.id.connect_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to disconnect?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsAndDisconnectsThroughTheDialog() {
        VPNHome home = home(null);
        assertEquals("Disconnected", text(home, R.id.connection_state));
        assertEquals("Select server", text(home, R.id.flag_name));

        // With no server picked, a press connects to the default, shown as United States.
        press(home, R.id.connect_btn);
        assertEquals("Connected", text(home, R.id.connection_state));
        assertEquals("Secure", text(home, R.id.connection_status));
        assertEquals("United States", text(home, R.id.flag_name));

        disconnect(home);
        assertEquals("VPN Disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnected", text(home, R.id.connection_state));
        assertEquals("Not Secure", text(home, R.id.connection_status));
    }

    @Test
    public void showsTimerTrafficAndRemainingTrafficWhileConnected() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // frames do not move the clock
        // Baseline totals before connecting. Usage reads 0.00 right after connect, so the session
        // counts from the totals at connect time.
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(2000);
        VPNHome home = home(null);
        press(home, R.id.connect_btn);
        assertEquals("Used 0.00Mb of 500.00Mb", text(home, R.id.traffic_limit));

        // Adds 1536 bytes sent and 3145728 received. easyRead gives 1.5 KiB and 3.0 MiB, and
        // byteCounter of the 3147264-byte sum gives 3.00.
        ShadowTrafficStats.setTotalTxBytes(1000 + 1536);
        ShadowTrafficStats.setTotalRxBytes(2000 + 3 * 1024 * 1024);
        // 65 seconds of looper time format as 00:01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));

        assertEquals("00:01:05", text(home, R.id.tv_timer));
        assertEquals("In 3.0 MiB / Out 1.5 KiB", text(home, R.id.traffic_stats));
        assertEquals("Used 3.00Mb of 500.00Mb", text(home, R.id.traffic_limit));

        disconnect(home); // a new session counts from zero
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        press(home, R.id.connect_btn);
        // Five seconds after the fresh connect; the thirty seconds spent disconnected are not
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:05", text(home, R.id.tv_timer));
    }

    @Test
    public void reportsOfflineAndExceededTraffic() {
        // Starting from zero makes the later value the whole session's usage.
        ShadowTrafficStats.setTotalTxBytes(0);
        VPNHome home = home(null);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the press is refused with a toast and the state stays
        // Disconnected; the saved info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        press(home, R.id.connect_btn);
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnected", text(home, R.id.connection_state));

        shadowOf(cm).setActiveNetworkInfo(network);
        press(home, R.id.connect_btn);
        // 501 MiB sent is past the 500.00Mb limit; one second of looper time lets the session read
        // it.
        ShadowTrafficStats.setTotalTxBytes(501 * 1024 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        disconnect(home);
        // Reconnecting after the limit has been passed is refused.
        press(home, R.id.connect_btn);
        assertEquals("Client traffic exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnected", text(home, R.id.connection_state));
    }

    @Test
    public void connectsOnCreateWhenConnectStartIsOn() {
        // connectStart "on" makes onCreate start a session without a press; the preference
        // persists for the second home in this test.
        Prefs.putString("connectStart", "on");
        assertEquals("Connected", text(home(null), R.id.connection_state)); // started once logged in

        home(null); // a second home while connected offers to disconnect
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appliesNotificationPrefOnCreate() {
        // The stored noti value is applied to OneSignal's user subscription setting each time a
        // home is created, "off" and "on" alike.
        Prefs.putString("noti", "off");
        home(null);
        assertFalse(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserSubscriptionSetting());

        Prefs.putString("noti", "on");
        home(null);
        assertTrue(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserSubscriptionSetting());
    }

    @Test
    public void menuItemsOpenTheirScreensAndLinks() {
        VPNHome home = home(null);
        // Store page expected for this package: the share text ends with it, and rating falls back
        // to it.
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        assertEquals(VPNSettings.class.getName(), open(home, R.id.nav_setting).getComponent().getClassName());
        assertEquals(VPNServers.class.getName(), open(home, R.id.nav_upgrade).getComponent().getClassName());
        assertEquals(VPNFAQs.class.getName(), open(home, R.id.nav_faq).getComponent().getClassName());
        assertEquals("https://example.com/privacy-policy", open(home, R.id.nav_policy).getDataString());
        assertEquals("market://details?id=" + home.getPackageName(), open(home, R.id.nav_rate).getDataString());

        // Share and mail go through a chooser, so the real intent is the chooser's EXTRA_INTENT.
        Intent share = open(home, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        Intent mail = open(home, R.id.nav_helpus).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Help us improve the VPN", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No store app: rating falls back to the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // page gets a resolver, so the market intent fails and the web page is started instead.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        assertEquals(store, open(home, R.id.nav_rate).getDataString());
    }

    /**
     * getNextStartedActivity removes and returns the oldest started intent, or null if there is
     * none, so each call sees only its own item's start.
     */
    private static Intent open(VPNHome home, int item) {
        shadowOf(home).clickMenuItem(item);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Runs the same sequence for AdMob and Audience Network. Press 0, at counter 0, shows the ad,
     * and closing it replays the connect and loads the next ad. Presses 1 and 2 only count,
     * leaving the counter at 3. The next press, again at a multiple of three, shows the ad.
     */
    @Test
    public void everyThirdPressShowsAnInterstitialAndReplaysTheAction() {
        AdConstants.interstitial_id = "interstitial";
        for (boolean admob : new boolean[]{true, false}) {
            AdConstants.admob_ad = admob;
            AdConstants.interstitialAdCounter = 0;
            // Reads the loaded flag of whichever network this round uses.
            BooleanSupplier loaded = () -> admob ? AdConstants.admobInterstitialAd.isLoaded() : AdConstants.fbInterstitialAd.isAdLoaded();
            VPNHome home = home(null);
            // The ad is already loaded when home is created, before any press.
            assertTrue(loaded.getAsBoolean());

            home.findViewById(R.id.connect_btn).performClick(); // press 0: connects and shows the ad
            assertFalse(loaded.getAsBoolean());
            // Disconnects directly, without the dialog, so that the action replayed when the ad
            // closes is a connect.
            home.disconnectVpn();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ad closes: connect again, load the next ad
            assertEquals("Connected", text(home, R.id.connection_state));
            assertTrue(loaded.getAsBoolean());

            press(home, R.id.connect_btn); // presses 1 and 2 show none
            press(home, R.id.connect_btn);
            assertTrue(loaded.getAsBoolean());
            assertEquals(3, AdConstants.interstitialAdCounter);
            home.findViewById(R.id.connect_btn).performClick();
            assertFalse(loaded.getAsBoolean());
            disconnect(home);
        }
    }

    /**
     * Screens opened from the menu or the card move the counter like presses do. From 1, settings
     * makes 2 and the card makes 3; at 3, opening the FAQ leaves it at 3.
     */
    @Test
    public void openingScreensMovesTheCounterUpToTheNextMultipleOfThree() {
        VPNHome home = home(null);
        AdConstants.interstitialAdCounter = 1;
        open(home, R.id.nav_setting);
        assertEquals(2, AdConstants.interstitialAdCounter);
        home.findViewById(R.id.card_view).performClick();
        assertEquals(3, AdConstants.interstitialAdCounter);
        open(home, R.id.nav_faq);
        assertEquals(3, AdConstants.interstitialAdCounter);
    }
}
