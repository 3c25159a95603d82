package com.anchorfree.hydrasdk.api.data;

/**
 * Stand-in (VPN SDK, not served): the server a session runs through.
 */
public class ServerCredentials {
    public final String country;

    public ServerCredentials(String country) {
        this.country = country;
    }
}
