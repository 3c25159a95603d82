package com.anchorfree.hydrasdk.api;

/**
 * Stand-in (VPN SDK, not served): how a user logs in.
 */
public class AuthMethod {

    public static AuthMethod anonymous() {
        return new AuthMethod();
    }
}
