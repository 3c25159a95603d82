package com.anchorfree.hydrasdk.api.response;

/**
 * Stand-in (VPN SDK, not served): a logged-in user.
 */
public class User {
    private final String accessToken;
    private final String subscriber;

    public User(String accessToken, String subscriber) {
        this.accessToken = accessToken;
        this.subscriber = subscriber;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSubscriber() {
        return subscriber;
    }
}
