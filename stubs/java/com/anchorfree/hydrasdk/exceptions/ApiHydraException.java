package com.anchorfree.hydrasdk.exceptions;

/**
 * Stand-in (VPN SDK, not served): the backend refused; the content names why.
 */
public class ApiHydraException extends HydraException {
    private final String content;

    public ApiHydraException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
