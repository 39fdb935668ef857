/*
 * Each constant pairs a metrics server environment with its base URL; @JvmField exposes url to
 * Java as a plain field.
 */
package com.motorola.spaces.sharedprefs.model

enum class MetricsServer(
    @JvmField val url: String,
) {
    TEST("https://metrics-server.example/beta/"),
    DEVELOPMENT("https://metrics-dev-server.example/"),
    STAGING("https://metrics-stag-api.example/"),
    PRODUCTION("https://metrics-server.example/");
}
