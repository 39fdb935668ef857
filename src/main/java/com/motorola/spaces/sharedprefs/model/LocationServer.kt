/*
 * Each constant pairs a location server environment with its base URL; @JvmField exposes url to
 * Java as a plain field.
 */
package com.motorola.spaces.sharedprefs.model

enum class LocationServer(
    @JvmField val url: String,
) {
    TEST("https://locationserver.example/beta/"),
    DEVELOPMENT("https://locationserver.example/dev/"),
    STAGING("https://locationserver.example/stg/"),
    PRODUCTION("https://locationserver.example/");
}
