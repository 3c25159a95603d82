package com.anchorfree.hydrasdk.exceptions;

/**
 * Stand-in (VPN SDK, not served).
 */
public class HydraException extends Exception {
    public HydraException(String message) {
        super(message);
    }
}
