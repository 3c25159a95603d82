package com.anchorfree.hydrasdk;

import com.anchorfree.hydrasdk.api.data.ServerCredentials;

/**
 * Stand-in (VPN SDK, not served): the live session.
 */
public class SessionInfo {
    private final ServerCredentials credentials;

    SessionInfo(ServerCredentials credentials) {
        this.credentials = credentials;
    }

    public ServerCredentials getCredentials() {
        return credentials;
    }
}
