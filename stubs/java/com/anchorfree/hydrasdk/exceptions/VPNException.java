package com.anchorfree.hydrasdk.exceptions;

/**
 * Stand-in (VPN SDK, not served): a VPN failure with its code, such as 191 for traffic exceeded.
 */
public class VPNException extends HydraException {
    private final int code;

    public VPNException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
