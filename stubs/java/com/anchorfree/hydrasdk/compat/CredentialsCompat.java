package com.anchorfree.hydrasdk.compat;

import com.anchorfree.hydrasdk.api.data.ServerCredentials;

/**
 * Stand-in (VPN SDK, not served).
 */
public class CredentialsCompat {
    public static String getServerCountry(ServerCredentials credentials) {
        return credentials.country;
    }
}
