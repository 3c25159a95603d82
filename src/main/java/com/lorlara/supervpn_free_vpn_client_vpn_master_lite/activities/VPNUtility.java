/*
 * Stateless static helpers: a connectivity check and two formatters for byte counts.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Helpers of the screens: the network check and the byte figures of the traffic views.
 */
public class VPNUtility {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Human-readable size: decimal units (kB, MB) when si is true, binary units (KiB, MiB) when
     * false. For example 1536 gives "1.5 KiB".
     */
    public static String easyRead(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp counts whole units. For 3145728 bytes in binary units the log ratio is 2.0, so the
        // prefix is Mi and 3145728/1024² = 3.0, giving "3.0 MiB". Values below one unit return
        // early, so exp is at least 1 and charAt never sees -1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    /**
     * Bytes as a megabyte figure with two decimals; the caller appends "Mb".
     */
    public static String byteCounter(long bytes) {
        // Always divides by 1024². For example, 1536 + 3145728 bytes gives 3.0015, printed as
        // 3.00.
        return String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0));
    }
}
