/*
 * Robolectric tests of the splash screen's ad-configuration call and of the wizard it can open.
 * Each test starts AdServer on the fixed port named in the system property, builds VPNSplash, and
 * then calls await, which sleeps and idles the main looper until the next screen has started or
 * the empty view is back. data() rewrites the served 9.json into a temporary folder, so one stored
 * answer can carry another ad type. Results are checked through the static fields of AdConstants
 * and the "firstTime" preference, and the server is stopped after every test.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad.AdConstants;
import com.pixplicity.easyprefs.library.Prefs;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The URL in the property below and every AdServer.start here both use this port, so the two
     * must agree.
     */
    private static final int PORT = 18089;

    static {
        // This runs while the class initializes, so the URL is in place before any test builds an
        // activity.
        System.setProperty("adserver.url", "http://127.0.0.1:" + PORT + "/");
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in tests that start no server, which is why stopServer checks it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 releases the port at once, so the next test can bind the same one.
            server.stop(0);
        }
    }

    /** Lets the main looper run, while the ad-configuration call runs, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s. Idling after each sleep runs what the
        // background call posted to the main thread. If the condition already holds, the loop is
        // skipped.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The screen that the splash opens once the server answers. */
    static Intent nextScreen(Activity splash) throws InterruptedException {
        // peek leaves the intent in place while waiting; getNextStartedActivity then takes it off.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * adType replaces the quoted token whole, so it must carry its own quotes, as in
     * "\"facebook\"". The returned folder is what AdServer serves, and a request for app id 9
     * reads 9.json there.
     */
    private Path data(String adType) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/adserver/9.json"))).replace("\"admob\"", adType);
        Files.write(folder.getRoot().toPath().resolve("9.json"), json.getBytes());
        return folder.getRoot().toPath();
    }

    @Test
    public void admobAnswerOnFirstRunOpensWizard() throws Exception {
        server = AdServer.start(PORT, Paths.get("stubs/adserver"));
        VPNSplash splash = Robolectric.buildActivity(VPNSplash.class).setup().get();

        assertEquals(VPNWizard.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(AdConstants.admob_ad);
        assertEquals("ca-app-pub-3940256099942544~3347511713", AdConstants.app_id);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdConstants.interstitial_id);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherNetworkAnswerAfterFirstRunOpensHome() throws Exception {
        server = AdServer.start(PORT, data("\"facebook\""));
        // Marks the first run as done, so the splash opens VPNHome rather than VPNWizard.
        Prefs.putBoolean("firstTime", true);
        // A known value that shows a non-admob answer leaves app_id as it was, while
        // interstitial_id still changes.
        AdConstants.app_id = "kept";
        VPNSplash splash = Robolectric.buildActivity(VPNSplash.class).setup().get();

        assertEquals(VPNHome.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertFalse(AdConstants.admob_ad);
        assertEquals("kept", AdConstants.app_id);
        assertEquals("IMG_16_9_APP_INSTALL#000000000000000_000000000000002", AdConstants.interstitial_id);
    }

    @Test
    public void offlineFailedOrRefusedCallShowsEmptyViewAndReloadRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash shows the empty view at once.
        shadowOf(cm).setActiveNetworkInfo(null);
        VPNSplash splash = Robolectric.buildActivity(VPNSplash.class).setup().get();
        View empty = splash.findViewById(R.id.empty_view);
        View reload = splash.findViewById(R.id.reload);
        assertEquals(View.VISIBLE, empty.getVisibility());

        reload.performClick(); // no server: the call fails
        // The click hides the empty view before the call answers; await then sees it shown again
        // once the call fails.
        assertEquals(View.GONE, empty.getVisibility());
        await(() -> empty.getVisibility() == View.VISIBLE);

        // The temporary folder is still empty in this test, so the request for app 9 gets 404.
        server = AdServer.start(PORT, folder.getRoot().toPath()); // holds no app 9: 404
        reload.performClick();
        await(() -> empty.getVisibility() == View.VISIBLE);
        // Neither failed call started a screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // AdServer reads the file on each request, so the running server now answers 200 without a
        // restart.
        data("\"admob\"");
        reload.performClick();
        assertEquals(VPNWizard.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void wizardSetsFirstTimeAndOpensHome() {
        VPNWizard wizard = Robolectric.buildActivity(VPNWizard.class).setup().get();
        wizard.findViewById(R.id.start).performClick();

        assertTrue(Prefs.getBoolean("firstTime", false));
        assertEquals(VPNHome.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }
}
