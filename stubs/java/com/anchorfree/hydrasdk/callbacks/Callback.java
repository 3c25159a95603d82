package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Stand-in (VPN SDK, not served).
 */
public interface Callback<T> {
    void success(T result);

    void failure(HydraException e);
}
