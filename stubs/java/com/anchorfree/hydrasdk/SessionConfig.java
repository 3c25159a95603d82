package com.anchorfree.hydrasdk;

import com.anchorfree.hydrasdk.dns.DnsRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (VPN SDK, not served): what a session is started with.
 */
public class SessionConfig {
    final String reason;
    final String virtualLocation;
    final List<DnsRule> dnsRules;

    private SessionConfig(Builder builder) {
        reason = builder.reason;
        virtualLocation = builder.virtualLocation;
        dnsRules = builder.dnsRules;
    }

    public static class Builder {
        private String reason = "";
        private String virtualLocation = "";
        private final List<DnsRule> dnsRules = new ArrayList<>();

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder withVirtualLocation(String virtualLocation) {
            this.virtualLocation = virtualLocation;
            return this;
        }

        public Builder addDnsRule(DnsRule rule) {
            dnsRules.add(rule);
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
