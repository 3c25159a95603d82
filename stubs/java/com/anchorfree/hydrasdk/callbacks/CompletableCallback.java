package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Stand-in (VPN SDK, not served).
 */
public interface CompletableCallback {
    void complete();

    void error(HydraException e);
}
