package com.anchorfree.hydrasdk.api.response;

/**
 * Stand-in (VPN SDK, not served): a logged-in user.
 */
public class User {
}
