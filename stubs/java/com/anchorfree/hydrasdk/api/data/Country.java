package com.anchorfree.hydrasdk.api.data;

/**
 * Stand-in (VPN SDK, not served): a server location, by country code.
 */
public class Country {
    private final String country;

    public Country(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
