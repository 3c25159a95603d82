/*
 * Runs the splash flow once and prints the result instead of asserting it. SplashTest.await drives
 * the main looper until the splash reacts. If the splash opened a screen, that screen is built,
 * and texts walks its view tree to list what it shows.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a test, and no surefire default name: the README's start. It starts VPNSplash as the launcher
 * intent does, against the ad-configuration server on this machine, lets the main looper run until
 * the splash has its answer, starts the screen it opens and prints what is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        VPNSplash splash = Robolectric.buildActivity(VPNSplash.class, launcher).setup().get();
        View empty = splash.findViewById(R.id.empty_view);
        // Either a started screen or a shown empty view ends the wait; if neither comes within
        // about 10 s, await fails with "timed out".
        SplashTest.await(() -> shadowOf(splash).peekNextStartedActivity() != null || empty.isShown());
        // Null here means it was the empty view that ended the wait.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("Splash: no ad configuration (offline or no answer), shows " + texts(empty, new ArrayList<>()));
            return;
        }
        System.out.println("Splash: ad configuration read, opens " + next.getComponent().getShortClassName());
        // The new screen gets the same intent the splash started. asSubclass throws if the named
        // class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs what the new screen posted during setup, before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("In front: " + screen.getLocalClassName() + " " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    /**
     * Walks the tree depth-first, parents before children, and adds only shown views with text.
     * Buttons count because they are TextViews. The loop runs zero times for a view that is not a
     * ViewGroup.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
