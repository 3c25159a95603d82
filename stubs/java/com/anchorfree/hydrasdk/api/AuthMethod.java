package com.anchorfree.hydrasdk.api;

/**
 * Stand-in (VPN SDK, not served): how a user logs in.
 */
public class AuthMethod {
    private final String type;

    private AuthMethod(String type) {
        this.type = type;
    }

    public static AuthMethod anonymous() {
        return new AuthMethod("anonymous");
    }

    public String getType() {
        return type;
    }
}
