/*
 * Runs once per process before any activity. It sets up the preference store that the screens read
 * and write, then starts OneSignal and the VPN SDK on the application context.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite;

import android.app.Application;
import android.content.ContextWrapper;

import com.anchorfree.hydrasdk.HydraSdk;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Sets up what the screens rely on before they open: the preferences, OneSignal push (so
 * OneSignal.setSubscription takes effect) and the VPN SDK.
 */
public class VPNApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first so that every later Prefs call, here and in the screens, has a store to use.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        OneSignal.startInit(this).init();
        HydraSdk.init(this);
    }
}
