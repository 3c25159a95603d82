package com.anchorfree.hydrasdk.vpnservice;

/**
 * Stand-in (VPN SDK, not served).
 */
public enum VPNState {
    IDLE, CONNECTING_PERMISSIONS, CONNECTING_CREDENTIALS, CONNECTING_VPN, CONNECTED, PAUSED
}
