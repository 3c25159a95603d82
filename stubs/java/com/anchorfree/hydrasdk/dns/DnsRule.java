package com.anchorfree.hydrasdk.dns;

import java.util.List;

/**
 * Stand-in (VPN SDK, not served): domains whose DNS look-ups bypass the VPN.
 */
public class DnsRule {
    private final List<String> domains;

    private DnsRule(List<String> domains) {
        this.domains = domains;
    }

    public static class Builder {
        public static Builder bypass() {
            return new Builder();
        }

        public DnsRule fromDomains(List<String> domains) {
            return new DnsRule(domains);
        }
    }
}
