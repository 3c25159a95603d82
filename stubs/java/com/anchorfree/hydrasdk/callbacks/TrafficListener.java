package com.anchorfree.hydrasdk.callbacks;

/**
 * Stand-in (VPN SDK, not served): bytes sent and received since the session began.
 */
public interface TrafficListener {
    void onTrafficUpdate(long txBytes, long rxBytes);
}
