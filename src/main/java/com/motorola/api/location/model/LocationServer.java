/*
 * Enumerates three location-server environments, each fixed at construction to a base URL that
 * getUrl returns unchanged.
 */
package com.motorola.api.location.model;

public enum LocationServer {
    DEVELOPMENT("https://locationserver.example/dev/"),
    STAGING("https://locationserver.example/stg/"),
    PRODUCTION("https://locationserver.example/");

    private final String url;

    LocationServer(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
