/*
 * Robolectric tests of the settings screen and the two screens it opens. Switch clicks must write
 * "on" or "off" to the preferences, and the notification switch must also set OneSignal; a new
 * settings screen must restore both through checkSwitch. Other tests check the banner network
 * chosen by AdConstants.admob_ad, the version text, the About and policy starts, that About's up
 * arrow finishes, and that the FAQ layout lists three entries.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import static com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdConstants;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each call builds a new resumed activity, which reads the preferences again.
     */
    private static VPNSettings settings() {
        return Robolectric.buildActivity(VPNSettings.class).setup().get();
    }

    private static boolean checked(VPNSettings settings, int id) {
        return ((Switch) settings.findViewById(id)).isChecked();
    }

    @Test
    public void switchesPersistOnOffAndAreRestored() {
        VPNSettings settings = settings();
        // With empty preferences both switches start unchecked, so one click each turns them on.
        settings.findViewById(R.id.switch_connect_start).performClick();
        settings.findViewById(R.id.switch_notific).performClick();
        assertEquals("on", Prefs.getString("connectStart", null));
        assertEquals("on", Prefs.getString("noti", null));
        assertTrue(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserSubscriptionSetting());

        // A second screen reads the stored "on" values back into both switches.
        settings = settings();
        assertTrue(checked(settings, R.id.switch_connect_start));
        assertTrue(checked(settings, R.id.switch_notific));
        // Clicking again writes "off" and clears the OneSignal subscription setting.
        settings.findViewById(R.id.switch_notific).performClick();
        assertEquals("off", Prefs.getString("noti", null));
        assertFalse(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserSubscriptionSetting());
    }

    @Test
    public void checkSwitchUnchecksForOtherValuesAndLeavesUnsetSwitchesAlone() {
        VPNSettings settings = settings();
        ((Switch) settings.findViewById(R.id.switch_connect_start)).setChecked(true);
        ((Switch) settings.findViewById(R.id.switch_notific)).setChecked(true);
        // Any stored value other than "on" unchecks its switch; a removed key leaves the switch as
        // it was, checked here.
        Prefs.putString("connectStart", "yes");
        Prefs.remove("noti");

        settings.checkSwitch();
        assertFalse(checked(settings, R.id.switch_connect_start));
        assertTrue(checked(settings, R.id.switch_notific));
    }

    @Test
    public void bannerComesFromTheChosenNetwork() {
        // The banner container's first child is the chosen network's own ad view, so admob_ad must
        // be set before the screen is built.
        AdConstants.admob_ad = true;
        LinearLayout banner = settings().findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        AdConstants.admob_ad = false;
        banner = settings().findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void showsVersionAndOpensAboutAndPrivacyPolicy() {
        VPNSettings settings = settings();
        assertEquals("V1.2", text(settings, R.id.app_version));
        settings.findViewById(R.id.tv_aboutus).performClick();
        assertEquals(VPNAbout.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_privacy_policy).performClick();
        // The policy opens as a VIEW intent on its page.
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://example.com/privacy-policy", policy.getDataString());
    }

    @Test
    public void aboutShowsTheAppAndItsUpArrowFinishes() {
        VPNAbout about = Robolectric.buildActivity(VPNAbout.class).setup().get();
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        // The home menu item goes to onSupportNavigateUp, which finishes the activity.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void faqListsItsEntries() {
        VPNFAQs faqs = Robolectric.buildActivity(VPNFAQs.class).setup().get();
        // The FAQ layout uses the framework list id, and its adapter holds three question entries.
        ListView list = faqs.findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString().startsWith("How do I connect?"));
    }
}
