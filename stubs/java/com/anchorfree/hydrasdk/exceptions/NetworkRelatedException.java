package com.anchorfree.hydrasdk.exceptions;

/**
 * Stand-in (VPN SDK, not served).
 */
public class NetworkRelatedException extends HydraException {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
