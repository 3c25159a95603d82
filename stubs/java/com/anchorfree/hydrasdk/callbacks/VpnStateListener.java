package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * Stand-in (VPN SDK, not served).
 */
public interface VpnStateListener {
    void vpnStateChanged(VPNState vpnState);

    void vpnError(HydraException e);
}
